/*
 * Holds one page of applicability records plus its total, skip and limit counts; unknown JSON
 * fields are skipped.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ApplicabilitiesDTO(
    val total: Int? = 0,
    val skip: Int? = 0,
    val limit: Int? = 0,
    val applicabilities: List<ApplicabilityDTO>? = emptyList()
)
