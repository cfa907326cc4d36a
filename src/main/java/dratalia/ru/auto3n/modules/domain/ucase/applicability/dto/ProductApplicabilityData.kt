/*
 * Carries the oem, catalog and ssd strings together as one value.
 */
package dratalia.ru.auto3n.modules.domain.ucase.applicability.dto

data class ProductApplicabilityData(
    val oem: String = "",
    val catalog: String = "",
    val ssd: String = ""
)
