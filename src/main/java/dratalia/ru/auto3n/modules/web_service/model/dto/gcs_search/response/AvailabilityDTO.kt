/*
 * Carries one availability entry parsed from a search response, with every field nullable and
 * defaulting to null.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AvailabilityDTO(

	val lastAvailabilityDate: String? = null,

	val regionId: Long? = null,

	val available: Boolean? = null,

	val marketingActionIds: Any? = null,

	val id: Long? = null,

	val currencyCode: Long? = null,

	val actualityDate: String? = null
)
