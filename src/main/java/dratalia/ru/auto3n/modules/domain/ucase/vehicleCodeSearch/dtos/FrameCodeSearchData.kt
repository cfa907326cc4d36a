/*
 * Carries a frame code and its ssd value as one search input.
 */
package dratalia.ru.auto3n.modules.domain.ucase.vehicleCodeSearch.dtos

data class FrameCodeSearchData(val frame: String, val ssd: String) : VehicleCodeSearchData()
