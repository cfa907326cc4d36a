package dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.edit_name.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/******************/
/***** RESPONSE ****/
/******************/
// Между тем название сообщения ответа содержит название запроса, хотя из самой структуры видно, что это именно сообщение ответа.


@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("EditClientNameRequest")
data class EditClientNameResponseDTO(
                                    @JsonProperty("result") val result: Int? =0
                                    )
