package dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.edit_contact_data.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/******************/
/***** RESPONSE ****/
/******************/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("EditAuthRecordResult")
data class EditAuthRecordResponseDTO(
                                    @JsonProperty("result") val result: Int = 0         // Результат
                                    )
