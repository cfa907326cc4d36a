package dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.get_profile

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The client's profile, read as {"RegistrationInfo": {...}}. Any part may be absent or null;
 * the mappers turn such parts into empty values.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("RegistrationInfo")
data class ClientProfileDTO(
    val id: Int? = 0,
    val name: RegistrationInfoNameDTO? = null,
    val address: RegistrationInfoAddressDTO? = null,
    val principals: List<RegistrationInfoContactDTO>? = emptyList(),
    val logins: List<RegistrationInfoLoginDTO>? = emptyList(),
    val activeUser: Boolean? = false,
    val activeContract: Boolean? = false,
    val personalDiscount: Double? = 0.0,
    val bonusSystemEnabled: Boolean? = false
)
