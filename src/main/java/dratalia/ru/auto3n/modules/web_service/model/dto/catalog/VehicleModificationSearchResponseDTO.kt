package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * DTO представляющий описание "Модификация автомобиля" поиск
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleModificationSearchResult")
data class VehicleModificationSearchResponseDTO(
        val groups: List<VehicleModificationGroupDTO>? = listOf()
)
