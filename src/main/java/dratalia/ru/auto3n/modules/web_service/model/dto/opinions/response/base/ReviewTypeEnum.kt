/*
 * Kinds carried in each review subtype's type field. UNIDENTIFIED is the default for generic
 * Review entries.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base

enum class ReviewTypeEnum{
    ARTICLE,
    SHOP,
    PRODUCT,
    UNIDENTIFIED
}
