/*
 * Immutable record of one pickup point: address and coordinates, hours, contacts, navigation
 * hints, allowed payment, return and opening options, plus nested address details.
 */
package dratalia.ru.auto3n.domain.entity.office

/**
 * Only house and deliveryMethodName may be omitted; both default to null.
 */
data class DeliveryPoint(
    val id: Long,
    val address: String,
    val workTime: String,
    val transportCompanyId: Long,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val phones: String,
    val inDoorNavigation: String,
    val outDoorNavigation: String,
    val metroStation: String,
    val directions: String,
    val house: String? = null,
    val cardPayment: Boolean,
    val cashPayment: Boolean,
    val returningAllowed: Boolean,
    val openingAllowed: Boolean,
    val addressInfo: AddressInfo,
    val deliveryMethodName: String? = null
)
