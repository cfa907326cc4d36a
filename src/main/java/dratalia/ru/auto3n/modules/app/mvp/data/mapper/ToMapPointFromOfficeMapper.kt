/*
 * Turns one office entity into a map point placed at the office's point and holding that office.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.mapper

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.map.EMapPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.map.Mapper
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.map.MapPointM

class ToMapPointFromOfficeMapper : Mapper<EOffice, EMapPoint> {

    override fun map(from: EOffice): EMapPoint {
        // agencyId takes the agency's suggestedAgentId. position holds latitude, then longitude,
        // in that order.
        val mapPoint = MapPointM(
            pointId = from.point.id,
            agencyId = from.agency.suggestedAgentId,
            position = doubleArrayOf(from.point.latitude, from.point.longitude)
        )
        // The source office is attached only here; the constructor call above passes just the ids
        // and position.
        mapPoint.addOffice(from)
        return mapPoint
    }

}
