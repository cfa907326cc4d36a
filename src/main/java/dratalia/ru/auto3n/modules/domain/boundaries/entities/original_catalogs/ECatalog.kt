/*
 * Read-only catalog contract: brand, code, name and image strings, a models flag, and lists of
 * features and extensions.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.original_catalogs

interface ECatalog {

    val brand: String
    val code: String
    val name: String
    val image: String
    val models: Boolean

    val features: List<ECatalogFeature>
    val extensions: List<ECatalogExtension>
}
