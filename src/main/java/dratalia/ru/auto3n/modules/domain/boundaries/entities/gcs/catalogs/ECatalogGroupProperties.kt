/*
 * Read-only catalog group properties: an alias plus meta title, description and keywords strings.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs

interface ECatalogGroupProperties {

    val alias: String

    val metaDescription: String

    val metaKeywords: String

    val metaTitle: String
}
