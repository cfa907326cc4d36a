/*
 * Extends EPoint with an address split into settlement, street, house and zip code, plus
 * navigation text, a delivery method name and opening and returning flags.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point

interface EDeliveryPoint : EPoint {
    val deliveryMethodName: String

    val directions: String

    val house: String

    val inDoorNavigation: String

    val outDoorNavigation: String

    val settlement: String

    val settlementId: Int

    val street: String

    val streetId: String

    val zipCode: String

    val isOpeningAllowed: Boolean

    val isReturningAllowed: Boolean
}
