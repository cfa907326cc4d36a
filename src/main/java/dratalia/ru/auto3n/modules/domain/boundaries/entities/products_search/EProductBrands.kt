/*
 * Pairs a brand's EProductBrandInfo with an Int count in search results.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.products_search

interface EProductBrands {
    val count: Int
    val brand: EProductBrandInfo
}
