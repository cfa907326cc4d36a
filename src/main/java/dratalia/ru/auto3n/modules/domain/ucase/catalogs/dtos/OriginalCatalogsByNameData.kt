/*
 * CatalogsData request that selects catalogs by a manufacturer name string.
 */
package dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos

data class OriginalCatalogsByNameData(
    val manufacturerName: String,
): CatalogsData()
