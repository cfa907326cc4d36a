/*
 * Availability filter used by FiltersSettingsDTO: an optional flag, a region id and
 * marketing-action ids, each null unless set.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs.attributes

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class FiltersAvailabilityDTO(
    val available: Boolean? = null,
    val region: Long? = null,
    val marketingAction: List<Long>? = null
)
