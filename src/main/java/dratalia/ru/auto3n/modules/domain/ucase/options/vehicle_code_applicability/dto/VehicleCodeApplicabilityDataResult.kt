/*
 * Holds whether the repository reported the product type as supported.
 */
package dratalia.ru.auto3n.modules.domain.ucase.options.vehicle_code_applicability.dto

data class VehicleCodeApplicabilityDataResult(val supported: Boolean)
