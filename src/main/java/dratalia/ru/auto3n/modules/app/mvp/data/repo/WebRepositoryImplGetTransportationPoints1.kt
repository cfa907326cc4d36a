/*
 * Turns a DeliveriesDTO into a list of ETransportationPoint by delegating to the
 * ToTransportationPointsMapper supplied at construction. The class adds no filtering or ordering
 * of its own.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToTransportationPointsMapper
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.ETransportationPoint
import dratalia.ru.auto3n.modules.web.model.dto.agents.DeliveriesDTO

internal class WebRepositoryImplGetTransportationPoints1(private val mapper: ToTransportationPointsMapper) : (DeliveriesDTO) -> List<ETransportationPoint> {

    override fun invoke(deliveries: DeliveriesDTO): List<ETransportationPoint> {
        return mapper.map(from = deliveries)
    }
}
