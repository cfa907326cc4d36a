package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.office.DataAgency
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.office.DataOffice
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.office.DataPoint
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.settlement.DataSettlement
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.ESettlement
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.address.Settlement as AddressSettlement
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.agency.Agency
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.office.Office
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.point.TransportationPoint

/*
 *
 * Converters from the old models to the new ones and vice versa
 *
 */

internal fun mapperToOldFromOffice(office: EOffice, isSuggested: Boolean): ServiceOffice {
    val point = office.point
    val agency = office.agency

    val deliveryPoint = DeliveryPointInfo()
    deliveryPoint.name = point.name
    deliveryPoint.address = point.address
    deliveryPoint.workingHours = point.workTime
    deliveryPoint.latitude = point.latitude
    deliveryPoint.longitude = point.longitude

    // Long.toInt keeps only the low 32 bits, so an id must fit in Int to survive the round trip
    // back through mapperToDataOfficeFromOld.
    deliveryPoint.id = point.id.toInt()
    deliveryPoint.transportCompanyId = point.transportCompanyId.toInt()
    deliveryPoint.deliveryMethodName = point.transportCompanyName
    deliveryPoint.phone = point.phones

    deliveryPoint.isCardPayment = point.hasCardPayment()
    deliveryPoint.isCashPayment = point.hasCashPayment()

    // The two flags passed here are always opposite: a suggested office is never marked as the
    // other kind, and vice versa.
    val officeService = ServiceOffice(isSuggested, !isSuggested, agency.agencyName, agency.suggestedAgentId, deliveryPoint)
    officeService.companyName = agency.companyName
    officeService.localMarketId = agency.agencyAgentId

    return officeService
}

/**
 * Converts through DataOffice, so point and agency fields that the old model does not carry come
 * back as zero or empty text.
 */
internal fun mapperToOfficeFromOld(old: ServiceOffice): EOffice {
    val office = mapperToDataOfficeFromOld(old)
    return mapperToOfficeFromData(office)
}

internal fun mapperToOfficeFromData(data: DataOffice): EOffice {
    val point = data.point
    val agency = data.agency

    // The same Agency instance is both listed inside the point and passed as the office's agency.
    val companyAgency = Agency(
      agency.agencyAgentId,
      agency.agencyName,
      agency.suggestedAgentId,
      agency.suggestedAgentName,
      agency.companyName,
      agency.contactPhone,
      agency.priceMin,
      agency.priceMax,
      true)

    val companyPoint = TransportationPoint(
      point.id,
      point.name,
      point.address,
      point.latitude,
      point.longitude,
      point.phones,
      point.workTime,
      point.cardPayment,
      point.cashPayment,
      point.settlementId,
      point.settlementName,
      point.settlementType,
      point.transportCompanyId,
      point.transportCompanyName,
      point.transportCompanyType,
      listOf(companyAgency),
      true)

    return Office(companyPoint, companyAgency)
}

internal fun mapperToDataOfficeFromOld(old: ServiceOffice): DataOffice {
    // The old model may have no delivery point. Fields it does not carry are filled with 0, 0L or
    // empty text.
    val deliveryPoint = if (old.deliveryPoint != null) {
        DataPoint(
          old.deliveryPoint.id.toLong(),
          old.deliveryPoint.name,
          0,
          old.deliveryPoint.phone,
          old.deliveryPoint.address,
          old.deliveryPoint.workingHours,
          old.deliveryPoint.latitude,
          old.deliveryPoint.longitude,
          0L,
          0L,
          old.deliveryPoint.isCardPayment,
          old.deliveryPoint.isCashPayment,
          "",
          "",
          "",
          old.deliveryPoint.transportCompanyId.toLong(),
          "",
          "")
    } else {
        null
    }

    val agency = DataAgency(
      0,
      0,
      old.name,
      old.localMarketId,
      old.companyName.orEmpty(),
      "",
      "",
      old.officeId,
      "")

    // A missing delivery point becomes a default DataPoint, so the result always holds a point,
    // never null.
    return DataOffice(deliveryPoint ?: DataPoint(), agency)
}

internal fun mapperToDataFromOffice(office: EOffice): DataOffice {
    // The cast throws ClassCastException if the office's point is any type other than
    // TransportationPoint.
    val tpoint = office.point as TransportationPoint
    val tagency = office.agency

    val point = DataPoint(
      tpoint.id, tpoint.name, tpoint.priceMin, tpoint.phones,
      tpoint.address, tpoint.workTime, tpoint.latitude,
      tpoint.longitude, tpoint.companyType.value, tpoint.settlementId,
      tpoint.hasCardPayment(), tpoint.hasCashPayment(), tpoint.undergrounds,
      tpoint.settlementName, tpoint.settlementType,
      tpoint.transportCompanyId, tpoint.transportCompanyName,
      tpoint.transportCompanyType)

    val tagency2 = DataAgency(
      tagency.priceMin, tagency.priceMax, tagency.agencyName,
      tagency.agencyAgentId, tagency.companyName,
      tagency.contactEmail, tagency.contactPhone, tagency.suggestedAgentId,
      tagency.suggestedAgentName)

    return DataOffice(point, tagency2)
}

internal fun mapperToSettlementFromOld(old: Settlement): ESettlement {
    // The old Settlement has no radius, so a fixed radius of 75 is used.
    return AddressSettlement(
      old.id.toLong(),
      old.name,
      old.areaId.toLong(),
      old.regionId.toLong(),
      75)
}

private fun mapToDataFromSettlement(settlement: ESettlement): DataSettlement {
    return DataSettlement(settlement.id, settlement.radius, settlement.name,
      settlement.areaId, settlement.regionId)
}

private fun mapToOldDataFromSettlement(settlement: ESettlement): Settlement {
    // The ids are narrowed with toInt, so values outside the Int range wrap instead of failing.
    val address = Settlement(settlement.id.toInt(), settlement.name)
    address.areaId = settlement.areaId.toInt()
    address.regionId = settlement.regionId.toInt()
    return address
}

private fun mapToSettlementFromData(data: DataSettlement): ESettlement {
    return AddressSettlement(
      data.id,
      data.name,
      data.areaId,
      data.regionId,
      data.radius)
}

/**
 * This builds the same result as mapperToSettlementFromOld, including the fixed radius of 75.
 */
private fun mapToSettlementFromOldSettlement(old: Settlement): ESettlement {
    return AddressSettlement(
      old.id.toLong(),
      old.name,
      old.areaId.toLong(),
      old.regionId.toLong(),
      75)
}
