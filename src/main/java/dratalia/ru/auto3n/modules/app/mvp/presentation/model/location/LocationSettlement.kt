/*
 * A location given by a settlement id and a radius.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.location

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.location.ESettlementLocation

class LocationSettlement(
        override val radius: Int,
        override val settlementId: Long
) : ESettlementLocation {
    /**
     * It is empty when either the radius or the settlement id is zero or negative. isNotEmpty
     * negates this, so exactly one of the two checks is true.
     */
    override fun isEmpty() = radius <= 0 || settlementId <= 0
    override fun isNotEmpty() = radius > 0 && settlementId > 0
}
