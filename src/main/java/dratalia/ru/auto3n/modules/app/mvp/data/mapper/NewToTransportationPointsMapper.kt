/*
 * Turns one service office DTO into a list holding a single transportation point. Every agency
 * under the delivery point becomes an Agency, and that list is attached as agenciesAllowed to the
 * TransportationPoint built from the delivery point's own fields.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.mapper

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.ETransportationPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.map.Mapper
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.agency.Agency
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.point.TransportationPoint
import dratalia.ru.auto3n.modules.web.model.dto.offices.ServiceOfficeDTO

class NewToTransportationPointsMapper : Mapper<ServiceOfficeDTO, List<ETransportationPoint>> {

    /**
     * Reads from.deliveryPoint and its addressInfo throughout; agencies are built before the point
     * so the finished list can be passed into its constructor.
     */
    override fun map(from: ServiceOfficeDTO): List<ETransportationPoint> {
        // Agencies keep the DTO's order; an empty agency list gives a point with an empty
        // agenciesAllowed.
        val toList = ArrayList<Agency>()
        for (dto in from.deliveryPoint.agencies) {
            val agency = Agency(
                id = dto.agencyAgentId,
                name = dto.agencyName,
                suggestedAgentId = dto.suggestedAgentId,
                suggestedAgentName = dto.suggestedAgentName,
                companyName = dto.companyName,
                phone = dto.contactPhone
            )
            // score is assigned only when the DTO has one, so a null score leaves the Agency's own
            // value in place.
            dto.score?.also { agency.score = it }
            toList.add(agency)
        }
        // The two unnamed empty strings follow transportCompanyId by position. Named arguments
        // before them must stay in declared order or this stops compiling. A null type becomes an
        // empty settlementType.
        val transportationPoint = TransportationPoint(
            id = from.deliveryPoint.id,
            name = from.deliveryPoint.name,
            address = from.deliveryPoint.address,
            latitude = from.deliveryPoint.latitude,
            longitude = from.deliveryPoint.longitude,
            phones = from.deliveryPoint.phones,
            workTime = from.deliveryPoint.workTime,
            cardPayment = from.deliveryPoint.cardPayment,
            cashPayment = from.deliveryPoint.cashPayment,
            settlementId = from.deliveryPoint.addressInfo.settlementId,
            settlementName = from.deliveryPoint.addressInfo.settlement,
            settlementType = from.deliveryPoint.addressInfo.type ?: "",
            transportCompanyId = from.deliveryPoint.transportCompanyId,
            "",
            "",
            agenciesAllowed = toList
        )
        // The list always holds exactly one point, whatever the number of agencies.
        val data = ArrayList<ETransportationPoint>()
        data.add(transportationPoint)
        return data
    }

}
