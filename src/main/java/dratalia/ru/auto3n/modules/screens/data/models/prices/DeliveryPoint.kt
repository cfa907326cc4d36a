/*
 * Wraps a delivery-point DTO as EDeliveryPoint, reading each field on demand and replacing nulls
 * with "", 0, 0.0 or false. Nested DTOs are wrapped in DeliveryPoint or AddressInfo on every read,
 * so each access builds a fresh wrapper.
 */
package dratalia.ru.auto3n.modules.screens.data.models.prices

import dratalia.ru.auto3n.modules.domain.boundaries.entities.prices.EDeliveryPoint
import dratalia.ru.auto3n.modules.web_service.model.dto.offices.list.response.DeliveryPointDTO

data class DeliveryPoint(
    val raw: DeliveryPointDTO = DeliveryPointDTO()
): EDeliveryPoint {

    /**
     * Returns null when the DTO holds no nested point. Otherwise it wraps one level, and deeper
     * levels are reached only by reading this property again on the result.
     */
    override val deliveryPoint: DeliveryPoint? get() = raw.deliveryPoint?.let { DeliveryPoint(it) }
    override val address: String get() = raw.address ?: ""
    override val latitude: Double get() = raw.latitude ?: 0.0
    override val longitude: Double get() = raw.longitude ?: 0.0
    override val name: String get() = raw.name ?: ""
    override val id: Int get() = raw.id ?: 0
    override val workTime: String get() = raw.workTime ?: ""
    override val transportCompanyId: Int get() = raw.transportCompanyId ?: 0
    override val metroStation: String get() = raw.metroStation ?: ""
    override val deliveryMethodName: String get() = raw.deliveryMethodName ?: ""
    override val phones: String get() = raw.phones ?: ""
    override val inDoorNavigation: String get() = raw.inDoorNavigation ?: ""
    override val outDoorNavigation: String get() = raw.outDoorNavigation ?: ""
    override val directions: String get() = raw.directions ?: ""
    override val house: String get() = raw.house ?: ""
    override val cardPayment: Boolean get() = raw.cardPayment ?: false
    override val cashPayment: Boolean get() = raw.cashPayment ?: false
    override val returnAllowed: Boolean get() = raw.returnAllowed ?: false
    override val openingAllowed: Boolean get() = raw.openingAllowed ?: false
    /**
     * Uses AddressInfo's DTO-based constructor, so that wrapper's local fallback fields stay at
     * their defaults.
     */
    override val addressInfo: AddressInfo? get() = raw.addressInfo?.let { AddressInfo(it) }

}
