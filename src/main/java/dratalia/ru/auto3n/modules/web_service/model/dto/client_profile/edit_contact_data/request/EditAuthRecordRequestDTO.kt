package dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.edit_contact_data.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/*****************/
/***** REQUEST ****/
/*****************/

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("EditAuthRecordRequest")
data class EditAuthRecordRequestDTO(
                                    @JsonProperty("principal") val principal: String,           // Старый логин пользователя (тип указан в параметре principalType)
                                    @JsonProperty("newPrincipal") val newPrincipal: String,     // Новый логин пользователя (тип указан в параметре principalType)
                                    @JsonProperty("principalType") val principalType: String? = null   // Тип логина
                                    )
