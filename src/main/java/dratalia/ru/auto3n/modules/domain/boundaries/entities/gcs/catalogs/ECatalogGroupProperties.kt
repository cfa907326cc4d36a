package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs

/**
 * Each getter returns a non-null String, so callers need no null checks.
 */
interface ECatalogGroupProperties {

    fun getAlias(): String

    fun getMetaDescription(): String

    fun getMetaKeywords(): String

    fun getMetaTitle(): String
}
