package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * DTO представляющий описание "Параметры автомобиля" поиск
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleParametersSearchResult")
data class VehicleParametersSearchResponseDTO(
    val selectedByUserParameters: List<ParameterDTO> = listOf(),
    val selectedAutomaticallyParameters: List<ParameterDTO> = listOf(),
    val notSelectedParameters: List<ParameterDTO> = listOf()
)
