/*
 * Describes a pickup or delivery location: its carrier id, address text and coordinates,
 * navigation hints, opening hours, phones, and flags for opening, returns and payment methods. It
 * does not extend Entity. The nullable deliveryPoint holds another instance of the same type, and
 * because it can be null the nesting can stop.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.prices

import dratalia.ru.auto3n.modules.domain.boundaries.entities.common.EAddressInfo

interface EDeliveryPoint {
    val transportCompanyId: Int
    val deliveryPoint: EDeliveryPoint?
    val deliveryMethodName: String
    val id: Int
    val name: String
    val addressInfo: EAddressInfo?
    val address: String
    val latitude: Double
    val longitude: Double
    val outDoorNavigation: String
    val inDoorNavigation: String
    val directions: String
    val metroStation: String
    val house: String
    val workTime: String
    val phones: String
    val openingAllowed: Boolean
    val returnAllowed: Boolean
    val cashPayment: Boolean
    val cardPayment: Boolean
}
