package dratalia.ru.auto3n.modules.web_service.model.dto.address.response.house

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

/**
 * DTO списка домов.
 *
 * @property data Список домов.
 */
@JsonTypeName("ListInfo")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonIgnoreProperties(ignoreUnknown = true)
data class HousesListResponseDTO(
    val data: List<HouseItemDTO> = emptyList()
) : BaseList()
