/*
 * Identifies a brand by an Int id and a name, and is nested inside EProductBrands.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.products_search

interface EProductBrandInfo {
    val id: Int
    val name: String
}
