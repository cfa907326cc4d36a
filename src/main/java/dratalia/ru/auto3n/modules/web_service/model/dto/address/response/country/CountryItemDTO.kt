package dratalia.ru.auto3n.modules.web_service.model.dto.address.response.country

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * DTO элемента списка стран.
 *
 * @property id ID страны.
 * @property name Название страны.
 */
@JsonTypeName("Country")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonIgnoreProperties(ignoreUnknown = true)
data class CountryItemDTO(
    val id: Int = 0,

    val name: String = ""
)
