/*
 * CatalogsData request by brand, where the code is optional as well.
 */
package dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos

data class CatalogsByVehicleSSDData(val brand: String,
                                    val code: String = ""
) : CatalogsData()
