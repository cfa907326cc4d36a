/*
 * Maps two banner kinds to lowercase string codes, such as "hyperlink".
 */
package dratalia.ru.auto3n.domain.entity.shop

enum class BannerType(val type: String) {
    PRODUCT_CATEGORY("product_category"),
    HYPERLINK("hyperlink")
}
