package dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.edit_name.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/*****************/
/***** REQUEST ****/
/*****************/
// Все поля являются опциональными

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("EditClientNameRequest")
data class EditClientNameRequestDTO(
                                    @JsonProperty("firstName") val firstName: String? = null,
                                    @JsonProperty("lastName") val lastName: String? = null,
                                    @JsonProperty("name") val name: String? = null,
                                    @JsonProperty("middleName") val middleName: String? = null
                                    )
