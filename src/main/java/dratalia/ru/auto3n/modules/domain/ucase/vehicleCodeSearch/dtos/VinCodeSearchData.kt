/*
 * Carries a VIN and its ssd value as one search input.
 */
package dratalia.ru.auto3n.modules.domain.ucase.vehicleCodeSearch.dtos

data class VinCodeSearchData(val vin: String, val ssd: String) : VehicleCodeSearchData()
