/*
 * Data class for a user's registration record: id, name, address, contact and login lists,
 * activity flags, discount and bonus setting. Every property has a default, so Kotlin also gives
 * it a no-argument constructor, and a bare instance has id 0, empty lists, all flags false and
 * discount 0.
 */
package dratalia.ru.auto3n.data.network.profile

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web.model.dto.profile.RegistrationInfoAddressDTO
import dratalia.ru.auto3n.modules.web.model.dto.profile.RegistrationInfoContactDTO
import dratalia.ru.auto3n.modules.web.model.dto.profile.RegistrationInfoLoginDTO
import dratalia.ru.auto3n.modules.web.model.dto.profile.RegistrationInfoNameDTO

/**
 * If the JSON has fields that match no property, they are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
  use = JsonTypeInfo.Id.NAME,
  include = JsonTypeInfo.As.WRAPPER_OBJECT
)
/**
 * With NAME and WRAPPER_OBJECT, the JSON for this class is wrapped in an outer object keyed by
 * this name, e.g. {"RegistrationInfo": {"id": 5}}.
 */
@JsonTypeName("RegistrationInfo")
data class RegistrationInfoDTO(
  val id: Long = 0,
  val name: RegistrationInfoNameDTO = RegistrationInfoNameDTO(),
  val address: RegistrationInfoAddressDTO = RegistrationInfoAddressDTO(),
  val principals: List<RegistrationInfoContactDTO> = emptyList(),
  val logins: List<RegistrationInfoLoginDTO> = emptyList(),
  val activeUser: Boolean = false,
  val activeContract: Boolean = false,
  val personalDiscount: Int = 0,
  val bonusSystemEnabled: Boolean = false
)
