/*
 * Holds a product type read from JSON: its ids, name and VIN applicability flag.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.products.type

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown keys are skipped, and no wrapper key is used.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class  GcsProductTypeDTO(
    val id: Long = 0L,
    val externalId: Long = 0L,
    val name: String = "",
    val vinApplicabilitySupported: Boolean = false
)
