package dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.get_profile

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Read as {"RegistrationInfoAddress": {...}}; the area comes under the key "location". Absent
 * parts become empty strings, while an explicit null stays null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("RegistrationInfoAddress")
data class RegistrationInfoAddressDTO(
    val country: String? = "",
    val region: String? = "",
    @JsonProperty("location") val area: String? = "",
    val settlement: String? = "",
    val street: String? = "",
    val house: String? = "",
    val apartment: String? = ""
)
