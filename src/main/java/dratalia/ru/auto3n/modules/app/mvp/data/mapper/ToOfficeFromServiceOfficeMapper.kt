/*
 * Converts a ServiceOffice into an EOffice in two stages: mapperToDataOfficeFromOld first packs it
 * into a DataOffice holding a DataPoint and a DataAgency, then mapperToOfficeFromData turns that
 * pair into a presentation Office made of a TransportationPoint and an Agency. No state is kept
 * between calls. Although the return type is nullable, the shown path always ends in a constructed
 * Office.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.mapper

import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice
import dratalia.ru.auto3n.modules.app.models.mappers.Mapper
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.office.DataAgency
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.office.DataOffice
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.office.DataPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.agency.Agency
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.office.Office
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.point.TransportationPoint

class ToOfficeFromServiceOfficeMapper: Mapper<ServiceOffice, EOffice?> {
    override fun map(value: ServiceOffice): EOffice? = mapperToOfficeFromOld(value)

    private fun mapperToOfficeFromOld(from: ServiceOffice): EOffice? = mapperToOfficeFromData(
        from = mapperToDataOfficeFromOld(from)
    )

    private fun mapperToDataOfficeFromOld(from: ServiceOffice): DataOffice {
        // The point is built only when deliveryPoint is present; ids are widened to Long, and
        // settlement id and name come from from.settlement, giving 0L and empty text when the
        // settlement or that value is null. The remaining slots get fixed 0, 0L or empty values.
        val point = from.deliveryPoint?.let {dp ->
            DataPoint(
                dp.id.toLong(),
                dp.name,
                0,
                dp.phone,
                dp.address,
                dp.workingHours,
                dp.latitude,
                dp.longitude,
                0L,
                from.settlement?.id?.toLong() ?: 0L,
                dp.isCardPayment,
                dp.isCashPayment,
                "",
                from.settlement?.name ?: "",
                "",
                dp.transportCompanyId.toLong(),
                "",
                ""
            )
        }
        // Only from.name, localMarketId, companyName (empty when null) and officeId come from the
        // source, in the third, fourth, fifth and eighth positions; the other arguments are zero
        // or empty.
        val agency = DataAgency(
            0,
            0,
            from.name,
            from.localMarketId,
            from.companyName ?: "",
            "",
            "",
            from.officeId,
            ""
        )
        // A missing delivery point falls back to DataPoint() with its default values, so point is
        // never null here.
        return DataOffice(
            point = point ?: DataPoint(),
            agency = agency
        )
    }

    private fun mapperToOfficeFromData(from: DataOffice): EOffice? {
        val point = from.point
        val oldAgency = from.agency
        // The same Agency instance becomes the single entry of agenciesAllowed and the Office's
        // agency, so both refer to one object.
        val agency = Agency(
            id = oldAgency.agencyAgentId,
            name = oldAgency.agencyName,
            suggestedAgentId = oldAgency.suggestedAgentId,
            suggestedAgentName = oldAgency.suggestedAgentName,
            companyName = oldAgency.companyName,
            phone = oldAgency.contactPhone,
            priceMin = oldAgency.priceMin,
            priceMax = oldAgency.priceMax
        )
        val office = TransportationPoint(
            id = point.id,
            name = point.name,
            address = point.address,
            latitude = point.latitude,
            longitude = point.longitude,
            phones = point.phones,
            workTime = point.workTime,
            cardPayment = point.cardPayment,
            cashPayment = point.cashPayment,
            settlementId = point.settlementId,
            settlementName = point.settlementName,
            settlementType = point.settlementType,
            transportCompanyId = point.transportCompanyId,
            transportCompanyName = point.transportCompanyName,
            transportCompanyType = point.transportCompanyType,
            agenciesAllowed = listOf(agency)
        )
        return Office(
            point = office,
            agency = agency
        )
    }
}
