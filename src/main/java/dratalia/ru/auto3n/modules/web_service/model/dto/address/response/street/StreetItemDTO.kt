package dratalia.ru.auto3n.modules.web_service.model.dto.address.response.street

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * DTO улицы
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Street")
data class StreetItemDTO(
    val name: String = "",
    val id: Int = 0,
    val shortName: String = "",
    val settlementId: Int = 0,
    val canonicalName: String = ""
)
