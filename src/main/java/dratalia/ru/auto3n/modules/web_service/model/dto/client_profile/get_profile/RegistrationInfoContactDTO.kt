package dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.get_profile

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * One contact of the client (a phone or an e-mail), read as {"RegistrationInfoContact": {...}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("RegistrationInfoContact")
data class RegistrationInfoContactDTO(
    val principal: String? = "",
    val principalType: String? = "",
    val name: String? = ""
)
