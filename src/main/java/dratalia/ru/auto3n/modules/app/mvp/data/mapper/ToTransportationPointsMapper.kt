/*
 * Converts a deliveries response into transportation points, one per entry of its data list and in
 * the same order. Fields are copied without defaults, with worktime going into workTime. Each
 * point gets a new list of Agency objects built from that entry's allowed agencies.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.mapper

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.ETransportationPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.map.Mapper
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.agency.Agency
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.point.TransportationPoint
import dratalia.ru.auto3n.modules.web.model.dto.agents.DeliveriesDTO

class ToTransportationPointsMapper :
        Mapper<DeliveriesDTO, List<ETransportationPoint>> {

    override fun map(from: DeliveriesDTO): List<ETransportationPoint> {
        return mutableListOf<ETransportationPoint>().apply {
            // An empty data list yields an empty result.
            from.data.forEach {
                add(TransportationPoint(
                        id = it.id,
                        name = it.name,
                        address = it.address,
                        latitude = it.latitude,
                        longitude = it.longitude,
                        phones = it.phones,
                        workTime = it.worktime,
                        cardPayment = it.cardPayment,
                        cashPayment = it.cashPayment,
                        settlementId = it.settlementId,
                        settlementName = it.settlementName,
                        settlementType = it.settlementType,
                        transportCompanyId = it.transportCompanyId,
                        transportCompanyName = it.transportCompanyName,
                        transportCompanyType = it.transportCompanyType,
                        agenciesAllowed = mutableListOf<Agency>().apply {
                            // Here it is the agency item, which shadows the delivery entry of the
                            // outer loop; the six constructor arguments follow Agency's positional
                            // order.
                            it.agenciesAllowed.forEach {
                                add(Agency(
                                        it.agencyAgentId,
                                        it.agencyName,
                                        it.suggestedAgentId,
                                        it.suggestedAgentName,
                                        it.companyName,
                                        it.contactPhone
                                ).apply {
                                    // it is still the agency item because apply does not rebind
                                    // it. Inside run, this is the score value and score resolves
                                    // to the Agency property, so a null score leaves Agency's own
                                    // default unchanged.
                                    it.score?.run {
                                        score = this
                                    }
                                })
                            }
                        },
                        isApr = it.isApr
                ))
            }
        }
    }
}
