/*
 * Carries the product type id whose vehicle code applicability is queried.
 */
package dratalia.ru.auto3n.modules.domain.ucase.options.vehicle_code_applicability.dto

data class VehicleCodeApplicabilityData(val productTypeId: Long)
