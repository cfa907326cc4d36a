/*
 * Converts a domain transportation point into the presentation Office. Allowed agencies are copied
 * into Agency objects, every point field goes into a TransportationPoint, and the first agency
 * becomes the office's agency.
 */
package dratalia.ru.auto3n.data.mappers

import dratalia.ru.auto3n.domain.entity.delivery.DeliveryTransportationPointInfo
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.agency.Agency
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.office.Office
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.point.TransportationPoint

object OfficeMapper {

    fun mapDeliveryTransportationPointInfoToOffice(point: DeliveryTransportationPointInfo): Office {
        val agencies = ArrayList<Agency>()
        // Agency order is kept, so the first allowed agency in the source ends up selected below.
        point.agenciesAllowed.forEach {
            val agency = Agency(
                it.agencyAgentId,
                it.agencyName,
                it.suggestedAgentId,
                it.suggestedAgentName,
                it.companyName,
                it.contactPhone
            ).apply {
                // The score is not a constructor parameter, so it is set after construction and
                // converted to Float.
                score = it.score.toFloat()
            }
            agencies.add(agency)
        }
        // Fields are passed by position except isApr, so their order must follow the
        // TransportationPoint constructor.
        val transportationPoint = TransportationPoint(
            point.id,
            point.name,
            point.address,
            point.latitude,
            point.longitude,
            point.phones,
            point.worktime,
            point.cardPayment,
            point.cashPayment,
            point.settlementId,
            point.settlementName,
            point.settlementType,
            point.transportCompanyId,
            point.transportCompanyName,
            point.transportCompanyType,
            agencies,
            isApr = point.isApr
        )

        // With no allowed agencies a default Agency() is used, so the Office always has an agency.
        val agency = transportationPoint.agencies.firstOrNull() ?: Agency()

        return Office(transportationPoint, agency)
    }
}
