/*
 * Holds delivery point search results, a list of DeliveryPointDTO, as JSON wrapped under the key
 * DeliveryPointSearchResult.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.delivery_points

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import dratalia.ru.auto3n.modules.web_service.model.dto.offices.list.response.DeliveryPointDTO

/**
 * An absent list becomes an empty list, and unknown fields are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("DeliveryPointSearchResult")
data class DeliveryPointSearchResponseDTO(
    val other: List<DeliveryPointDTO> = listOf()
)
