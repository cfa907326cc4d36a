/*
 * Holds one postal address with geographic ids and coordinates for Jackson JSON binding. Every
 * field is nullable with a default, and an address counts as empty only when it equals the
 * all-default instance.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.shop.profile

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Jackson writes and reads the object wrapped as {"AddressInfo": {...}} and skips unrecognised
 * JSON keys instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("AddressInfo")
data class AddressInfoDTO(
  val area: String? = "",
  val areaId: Int? = 0,
  val country: String? = "",
  val countryCode: String? = "",
  val countryId: Int? = 1,
  val zipCode: Int? = 0,
  val address: String? = "",
  val main: Boolean? = false,
  val type: String? = "",
  val house: String? = "",
  val houseId: Int? = 0,
  val settlement: String? = "",
  val settlementId: Int? = 0,
  val directions: String? = "",
  val street: String? = "",
  val streetId: Int? = 0,
  val streetCanonical: String? = "",
  val streetShort: String? = "",
  val name: String? = "",
  val comment: String? = "",
  val id: Int? = 0,
  val region: String? = "",
  val regionId: Int? = 0,
  val apartment: String? = "",
  val empty: Boolean? = false,
  val selectedAgentId: String? = "",
  val latitude: Double? = 0.0,
  val longitude: Double? = 0.0,
  val geoPrecision: Int? = 0
) {
  /**
   * Relies on data-class equality, so a field set to null counts as filled. For example,
   * AddressInfoDTO(area = null) is not empty, while AddressInfoDTO(countryId = 1) is, since 1 is
   * the default.
   */
  fun isEmpty(): Boolean = this == AddressInfoDTO()
  fun isNotEmpty(): Boolean = isEmpty().not()
}
