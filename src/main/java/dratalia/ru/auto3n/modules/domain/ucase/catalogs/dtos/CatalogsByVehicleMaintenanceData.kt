/*
 * CatalogsData request by brand, where the code may be left at its default.
 */
package dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos

data class CatalogsByVehicleMaintenanceData(
    val brand: String,
    val code: String = ""
) : CatalogsData()
