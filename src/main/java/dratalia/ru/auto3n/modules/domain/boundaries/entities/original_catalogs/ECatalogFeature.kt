/*
 * Read-only catalog feature contract that exposes only a name string.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.original_catalogs

interface ECatalogFeature {

    val name: String
}
