/*
 * Immutable data model implementing ECatalogGroupProperties that holds a catalog group's meta
 * description, title, keywords and alias, each defaulting to an empty string.
 */
package dratalia.ru.auto3n.modules.screens.data.models.gcs.catalogs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.ECatalogGroupProperties

data class CatalogGroupProperties(
    override val metaDescription: String = "",
    override val metaTitle: String = "",
    override val alias: String = "",
    override val metaKeywords: String = ""
) : ECatalogGroupProperties
