/*
 * Office model pairs a transportation point and an agency with delivery days and price, where -1
 * means unset; emptiness, ownership and identity all come from the point and the agency.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.office

import java.util.Objects

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.EAgency
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.ETransportationPoint
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.agency.Agency
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.point.TransportationPoint

class Office(
    override var point: ETransportationPoint = TransportationPoint(),
    override var agency: EAgency = Agency(),
    override val deliveryDays: Int = -1,
    override val deliveryPrice: Int = -1
) : EOffice {

    /**
     * Empty if either the point or the agency is empty, so a point without an agency counts as
     * empty.
     */
    override fun isEmpty(): Boolean {
        return point.isEmpty() || agency.isEmpty()
    }

    override fun isNotEmpty(): Boolean {
        return point.isNotEmpty() && agency.isNotEmpty()
    }

    /**
     * Sets the same ownership flag on both the point and the agency.
     */
    override fun setOwn(own: Boolean) {
        point.isOwn = own
        agency.isOwn = own
    }

    /**
     * Equal when point id and agency suggestedAgentId match; delivery days and price are ignored,
     * and hashCode hashes the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is EOffice) {
            return (point.id == other.point.id &&
                    agency.suggestedAgentId == other.agency.suggestedAgentId)
        }
        return false
    }

    override fun hashCode(): Int {
        return Objects.hash(
            point.id,
            agency.suggestedAgentId
        )
    }
}
