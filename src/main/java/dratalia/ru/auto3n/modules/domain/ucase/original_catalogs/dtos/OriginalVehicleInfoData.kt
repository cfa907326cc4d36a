/*
 * Groups three string identifiers, catalogId, vehicleId and ssd, into one immutable value.
 */
package dratalia.ru.auto3n.modules.domain.ucase.original_catalogs.dtos

data class OriginalVehicleInfoData(val catalogId: String, val vehicleId: String, val ssd: String)
