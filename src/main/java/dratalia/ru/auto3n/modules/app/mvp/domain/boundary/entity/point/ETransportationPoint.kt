/*
 * Adds settlement fields and company type to EPoint; settlementId is Long here but Int in
 * EDeliveryPoint.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point

interface ETransportationPoint : EPoint {
    val settlementId: Long

    val settlementName: String

    val settlementType: String

    val transportCompanyType: String

    val isPhysic: Boolean

    fun setTransportCompanyName(transportCompanyName: String)
}
