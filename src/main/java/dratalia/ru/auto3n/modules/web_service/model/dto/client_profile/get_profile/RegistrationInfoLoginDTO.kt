package dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.get_profile

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * One login of the client, read as {"RegistrationInfoLogin": {...}}; verified tells whether the
 * phone or e-mail was confirmed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("RegistrationInfoLogin")
data class RegistrationInfoLoginDTO(
    val principal: String? = "",
    val principalType: String? = "",
    val verified: Boolean? = false
)
