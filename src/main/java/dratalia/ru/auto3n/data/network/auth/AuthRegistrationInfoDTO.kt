/*
 * Jackson model of a user's registration profile, wrapped in an object keyed "RegistrationInfo".
 * It combines name, address, contact principals and logins with account flags, a personal discount
 * and a bonus setting.
 */
package dratalia.ru.auto3n.data.network.auth

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import dratalia.ru.auto3n.modules.web.model.dto.profile.RegistrationInfoAddressDTO
import dratalia.ru.auto3n.modules.web.model.dto.profile.RegistrationInfoContactDTO
import dratalia.ru.auto3n.modules.web.model.dto.profile.RegistrationInfoLoginDTO
import dratalia.ru.auto3n.modules.web.model.dto.profile.RegistrationInfoNameDTO

/**
 * When the constructor is called without the nullable nested fields, they default to fresh empty
 * objects or empty lists. An explicit null still stays null, so readers must handle it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("RegistrationInfo")
data class AuthRegistrationInfoDTO (
        val id: Long = 0,
        val name: RegistrationInfoNameDTO? = RegistrationInfoNameDTO(),
        val address: RegistrationInfoAddressDTO? = RegistrationInfoAddressDTO(),
        val principals: List<RegistrationInfoContactDTO>? = emptyList(),
        val logins: List<RegistrationInfoLoginDTO>? = emptyList(),
        val activeUser: Boolean = false,
        val activeContract: Boolean = false,
        val personalDiscount: Int = 0,
        val bonusSystemEnabled: Boolean = false
)
