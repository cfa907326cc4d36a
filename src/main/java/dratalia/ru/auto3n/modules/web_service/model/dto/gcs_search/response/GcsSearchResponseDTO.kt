/*
 * Wraps the products returned by a search together with the fields inherited from BaseList.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

/**
 * Unknown JSON keys are skipped, and products defaults to an empty list, not null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GcsSearchResponseDTO(
    val products: List<GcsProductItemDTO> = listOf()
) : BaseList()
