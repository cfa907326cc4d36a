/*
 * CatalogsData request keyed by modification id; the original-catalogs flag defaults to false.
 */
package dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos

data class CatalogsByModificationIdData(
    val modificationId: Long,
    val hasOriginalCatalogs: Boolean = false
) : CatalogsData()
