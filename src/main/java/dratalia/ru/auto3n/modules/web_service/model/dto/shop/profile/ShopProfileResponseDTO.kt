/*
 * Holds a shop profile read from JSON by Jackson. The profile sits under a single wrapper key
 * naming its type, and unknown keys are skipped. Every field is nullable with a default, so keys
 * left out of the payload become empty strings, zeros, false or empty lists. Addresses and contact
 * records map to their own classes.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.shop.profile

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Extra keys in the payload are ignored instead of failing deserialization, so fields added on the
 * sending side do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
/**
 * Together with WRAPPER_OBJECT and NAME ids, this makes the expected shape {"ShopProfile": {...}},
 * with all fields nested inside that one key.
 */
@JsonTypeName("ShopProfile")
data class ShopProfileResponseDTO(
    val zipCode: String?= "",
    val agentId: Int? = 0,
    val cashPayment: Boolean? = false,
    val addresses: List<AddressInfoDTO>? = emptyList(),
    val mobileLocationURL: String? = "",
    val phoneAllowed: Boolean? = false,
    val records: List<ContactRecord>? = emptyList(),
    val latitude: Double? = 0.0,
    val locationURL: String? = "",
    val score: Double? = 0.0,
    val bodyText: String? = "",
    val sellerCounteragentName: String? = "",
    val reviewCount: Int? = 0,
    val returnAllowed: Boolean? = false,
    val disabled: Boolean? = false,
    val id: Long? = 0L,
    val previewText: String? = "",
    val cardPayment: Boolean? = false,
    val longitude: Double? = 0.0,
    val sellerCounteragentId: Int? = 0,
    val transportationPointId: Int? =0,
    val contactName: String? = "",
    val workTime: String? = "",
    val emailAllowed: Boolean? = false,
    val openingAllowed: Boolean? = false,
    val previewImageUrl: String? = "",
    val name: String? = "",
    val mediaIds: List<String>? = emptyList()
)
