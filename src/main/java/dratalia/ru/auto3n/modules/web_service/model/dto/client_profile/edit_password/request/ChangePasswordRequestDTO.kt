package dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.edit_password.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Sent as {"ChangePasswordRequest": {"oldPassword": ..., "newPassword": ...}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ChangePasswordRequest")
data class ChangePasswordRequestDTO(
    val oldPassword: String = "",
    val newPassword: String = ""
)
