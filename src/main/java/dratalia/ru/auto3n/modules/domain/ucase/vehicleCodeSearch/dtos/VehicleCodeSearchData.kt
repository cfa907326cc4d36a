/*
 * Sealed base for search inputs, letting a when cover every subclass.
 */
package dratalia.ru.auto3n.modules.domain.ucase.vehicleCodeSearch.dtos

sealed class VehicleCodeSearchData
