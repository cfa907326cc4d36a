package dratalia.ru.auto3n.modules.web_service.model.dto.address.response.country

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

/**
 * DTO списка стран.
 *
 * @property data Список стран.
 */
@JsonTypeName("ListInfo")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonIgnoreProperties(ignoreUnknown = true)
data class CountriesListResponseDTO(
    val data: List<CountryItemDTO> = emptyList()
) : BaseList()
