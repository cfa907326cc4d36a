/*
 * Expands one ETransportationPoint into one Office per agency, each pairing the same point with a
 * different agency in the agencies' order, so a point with no agencies yields an empty list.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.mapper

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.ETransportationPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.map.Mapper
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.office.Office

class ToOfficesFromTransportationPointMapper: Mapper<ETransportationPoint, List<EOffice>> {
    override fun map(from: ETransportationPoint): List<EOffice> {
        val offices = arrayListOf<EOffice>()
        from.agencies.forEach { agency ->
            offices.add(Office(from, agency))
        }
        return offices
    }
}
