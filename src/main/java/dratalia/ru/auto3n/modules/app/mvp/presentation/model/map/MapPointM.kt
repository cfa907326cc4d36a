/*
 * A map marker for one point and agency that collects the offices shown there. It derives a price
 * and an ownership flag from those offices. Offices arrive through addOffice, and price and hasOwn
 * read the list on every call. Their results therefore depend on which offices were added and in
 * what order.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.map

import java.util.Objects

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.map.EMapPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice

class MapPointM(override val pointId: Long,
                override val agencyId: Long,
                override val position: DoubleArray) : EMapPoint {

    private val officesList = mutableListOf<EOffice>()

    /**
     * Takes priceMin from the first agency of the first office's point, and is 0 with no offices
     * or no agencies. For offices [A, B], where A's point has agencies priced 300 then 200, the
     * price is 300.
     */
    override val price: Int
        get() {
            if (officesList.isNotEmpty()) {
                officesList.first().point.agencies.also { agencies ->
                    if (agencies.isNotEmpty())
                        return agencies.first().priceMin
                }
            }
            return 0
        }

    /**
     * True if any office has both its point and its agency marked as own, and false when there are
     * no offices.
     */
    override fun hasOwn(): Boolean {
        for (office in officesList)
            if (office.point.isOwn && office.agency.isOwn)
                return true

        return false
    }

    override val offices: List<EOffice>
        get() = officesList

    override fun addOffice(office: EOffice) {
        officesList.add(office)
    }

    /**
     * Compares the id and the first two position entries, so position must hold at least two
     * values. Values that are not MapPointM fall back to identity equality.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is MapPointM -> id == other.id && position[0] == other.position[0] && position[1] == other.position[1]
            else -> super.equals(other)
        }
    }

    /**
     * Hashes the same three values that equals compares, so equal markers get equal hashes.
     */
    override fun hashCode(): Int {
        return Objects.hash(id, position[0], position[1])
    }
}
