package dratalia.ru.auto3n.modules.web_service.model.dto.address.response.area

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * DTO элемента адреса: район.
 *
 * @property regionId ID региона.
 * @property name Название района.
 * @property id Идентификатор района.
 */
@JsonTypeName("Area")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonIgnoreProperties(ignoreUnknown = true)
data class AreaItemDTO(
    val regionId: Int = 0,

    val name: String = "",

    val id: Int = 0
)
