/*
 * Describes a delivery point: address, coordinates, phones, work hours, payment options,
 * settlement, transport company and allowed agencies.
 */
package dratalia.ru.auto3n.domain.entity.delivery

/**
 * Every field has a default; isSelected is the only var, so changing it alters equals and
 * hashCode.
 */
data class DeliveryTransportationPointInfo(
    val id: Long = 0,
    val name: String = "",
    val address: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val phones: String = "",
    val worktime: String = "",
    val cardPayment: Boolean = false,
    val cashPayment: Boolean = false,
    val settlementId: Long = 0,
    val settlementName: String = "",
    val settlementType: String = "",
    val transportCompanyId: Long = 0,
    val transportCompanyName: String = "",
    val transportCompanyType: String = "",
    val agenciesAllowed: List<DeliveryAgencyAllowedInfo> = emptyList(),
    var isSelected: Boolean = false,
    val isApr: Boolean = false,
)
