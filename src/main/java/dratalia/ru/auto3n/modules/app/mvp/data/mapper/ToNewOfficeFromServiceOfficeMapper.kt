/*
 * Converts a legacy ServiceOffice into an EOffice through an intermediate DataOffice. map only
 * delegates to mapperToOfficeFromOld, which runs the two private steps in order: the first builds
 * a DataPoint and a DataAgency from the legacy fields, the second reads that DataOffice into an
 * Office made of a new ServicePoint and a ServiceAgency.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.mapper

import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice
import dratalia.ru.auto3n.modules.app.models.mappers.Mapper
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.office.DataAgency
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.office.DataOffice
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.office.DataPoint
import dratalia.ru.auto3n.modules.domain.boundaries.entities.agency.EAgency
import dratalia.ru.auto3n.modules.domain.boundaries.entities.offices.EOffice
import dratalia.ru.auto3n.modules.domain.boundaries.entities.points.EPoint
import dratalia.ru.auto3n.modules.screens.data.models.offices.Office
import dratalia.ru.auto3n.modules.screens.data.models.offices.ServiceAgency
import dratalia.ru.auto3n.modules.screens.data.models.offices.ServicePoint

class ToNewOfficeFromServiceOfficeMapper : Mapper<ServiceOffice, EOffice> {
    override fun map(value: ServiceOffice): EOffice {
        return mapperToOfficeFromOld(value)
    }

    private fun mapperToOfficeFromOld(old: ServiceOffice): EOffice {
        return mapperToOfficeFromData(mapperToDataOfficeFromOld(old))
    }

    private fun mapperToDataOfficeFromOld(old: ServiceOffice): DataOffice {
        // Stays null when the legacy office has no delivery point, and DataOffice then receives a
        // default DataPoint().
        var dataPoint: DataPoint? = null
        // Null strings become empty, a missing settlement or settlement id becomes 0L, and both
        // ids pass through toLong.
        old.deliveryPoint?.also { point ->
            dataPoint = DataPoint(
                point.id.toLong(),
                point.name ?: "",
                0,
                point.phone ?: "",
                point.address ?: "",
                point.workingHours ?: "",
                point.latitude,
                point.longitude,
                0L,
                old.settlement?.id?.toLong() ?: 0L,
                point.isCardPayment,
                point.isCashPayment,
                "",
                old.settlement?.name ?: "",
                "",
                point.transportCompanyId.toLong(),
                "",
                ""
            )
        }
        // The agency part always exists, built from old.name, localMarketId, companyName and
        // officeId, with fixed zeros and empty strings elsewhere.
        return DataOffice(
            dataPoint ?: DataPoint(),
            DataAgency(
                0,
                0,
                old.name,
                old.localMarketId,
                old.companyName ?: "",
                "",
                "",
                old.officeId,
                ""
            )
        )
    }

    private fun mapperToOfficeFromData(data: DataOffice): EOffice {
        val point: EPoint = ServicePoint()
        // Of the DataAgency, only suggestedAgentId and suggestedAgentName are read here.
        val agency: EAgency = ServiceAgency(
            agentId = data.agency.suggestedAgentId,
            agentName = data.agency.suggestedAgentName
        )
        return Office(point, agency)
    }

}
