/*
 * Behaves exactly like WebRepositoryImplGetTransportationPoints1. It forwards the deliveries DTO
 * to the injected ToTransportationPointsMapper and returns its point list.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToTransportationPointsMapper
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.ETransportationPoint
import dratalia.ru.auto3n.modules.web.model.dto.agents.DeliveriesDTO

internal class WebRepositoryImplGetTransportationPoints2(private val mapper: ToTransportationPointsMapper) : (DeliveriesDTO) -> List<ETransportationPoint> {

    override fun invoke(deliveries: DeliveriesDTO): List<ETransportationPoint> {
        return mapper.map(from = deliveries)
    }
}
