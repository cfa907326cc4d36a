/*
 * CatalogsData request that carries only a maintenance modification code string.
 */
package dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos

data class OldCatalogsTOByModificationData(
    val maintenanceModificationCode: String
) : CatalogsData()
