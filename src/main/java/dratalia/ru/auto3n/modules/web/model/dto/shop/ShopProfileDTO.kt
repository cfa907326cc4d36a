package dratalia.ru.auto3n.modules.web.model.dto.shop

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import dratalia.ru.auto3n.modules.web.model.dto.common.AddressInfoDTO

/**
 * DTO для работы с профилем магазина.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ShopProfile")
@JsonIgnoreProperties(ignoreUnknown = true)
data class ShopProfileDTO(
    val id: Long? = 0L,
    val name: String? = "",
    val agentId: Long? = 0L,
    val sellerCounteragentId: Long? = 0L,
    val sellerCounteragentName: String? = "",
    val bodyText: String? = "",
    val cardPayment: Boolean? = false,
    val cashPayment: Boolean? = false,
    val openingAllowed: Boolean? = false,
    val returnAllowed: Boolean? = false,
    val disabled: Boolean? = false,
    val latitude: Double? = 0.0,
    val longitude: Double? = 0.0,
    val locationURL: String? = "",
    val mobileLocationURL: String? = "",
    val previewText: String? = "",
    val previewImageUrl: String? = "",
    val workTime: String? = "",
    val zipCode: String? = "",
    val transportationPointId: Long? = 0L,
    val mediaIds: List<String>? = emptyList(),
    val addresses: List<AddressInfoDTO>? = emptyList(),
    val records: List<ContactRecordDTO>? = emptyList(),
    val contactName: String?= "",
    val emailAllowed: Boolean?= false,
    val phoneAllowed: Boolean?= false,
    val score: Double? = 0.0,
    val reviewCount: Int? = 0
)
