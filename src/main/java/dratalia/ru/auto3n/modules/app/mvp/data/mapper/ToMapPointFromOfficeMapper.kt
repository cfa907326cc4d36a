package dratalia.ru.auto3n.modules.app.mvp.data.mapper

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.map.EMapPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.map.Mapper
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.map.MapPointM

class ToMapPointFromOfficeMapper : Mapper<EOffice, EMapPoint> {

    override fun map(from: EOffice): EMapPoint {
        // regionId takes the agency's suggestedAgentId. location holds latitude, then longitude,
        // in that order.
        val mapPoint = MapPointM(
            id = from.point.id,
            regionId = from.agency.suggestedAgentId,
            location = doubleArrayOf(from.point.latitude, from.point.longitude)
        )
        // Each new map point starts with exactly this one office.
        mapPoint.addOffice(from)
        return mapPoint
    }

}
