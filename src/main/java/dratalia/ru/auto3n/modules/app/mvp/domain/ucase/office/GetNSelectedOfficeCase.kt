/*
 * Fetches the selected service office over the network and turns it into a domain office entity in
 * two steps. First the companion's map converts the DTO into a ServiceOffice, then the injected
 * mapper turns that into an EOffice. The companion also converts the nested address DTO, copying
 * each id and linking every address level to its parent's id.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.app.models.data.pojo.AddressInfo
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Area
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Country
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.House
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Region
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Street
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToOfficeFromServiceOfficeMapper
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.web.api.DocumentsService
import dratalia.ru.auto3n.modules.web.model.dto.common.AddressInfoDTO
import dratalia.ru.auto3n.modules.web.model.dto.offices.ServiceOfficeDTO

class GetNSelectedOfficeCase(
    async: Scheduler, main: Scheduler,
    private val mapper: ToOfficeFromServiceOfficeMapper,
    private val net: DocumentsService
) : UCase<EOffice, Unit>(async, main) {

    override fun buildObservable(): Observable<out EOffice> {
        // The request yields a single value, which becomes an Observable only after both mapping
        // steps.
        return net.selectedServiceOffice(NetDummy.credentials())
            .map { map(it) }
            .map { mapper.map(it)!! }
            .toObservable()
    }
        companion object {
            /**
             * Copies the delivery point fields one by one into a fresh DeliveryPointInfo,
             * converting ids to Int. It then wraps that info together with the top-level office
             * fields.
             */
            fun map(from: ServiceOfficeDTO): ServiceOffice {
                val deliveryPoint = from.deliveryPoint
                val suggested = from.suggested
                val selected = from.selected
                val name = from.name
                val id = from.id

                val info = DeliveryPointInfo().also {
                    it.name = deliveryPoint.name
                    it.address = deliveryPoint.address
                    it.addressInfo = mapAddressInfo(deliveryPoint.addressInfo)
                    it.workingHours = deliveryPoint.workTime
                    it.latitude = deliveryPoint.latitude
                    it.longitude = deliveryPoint.longitude
                    // Delivery point ids become Int here, while the office id below becomes Long.
                    it.id = deliveryPoint.id.toInt()
                    it.transportCompanyId = deliveryPoint.transportCompanyId.toInt()
                    it.deliveryMethodName = deliveryPoint.deliveryMethodName
                    it.phone = deliveryPoint.phones
                    it.setCardPayment(deliveryPoint.cardPayment)
                    it.setCashPayment(deliveryPoint.cashPayment)
                }

                // companyName is assigned after construction rather than passed to the
                // constructor.
                return ServiceOffice(suggested, selected, name, id.toLong(), info).also { it.companyName = from.companyName }
            }

            private fun mapAddressInfo(dto: AddressInfoDTO): AddressInfo {
                val info = AddressInfo()
                with(info) {
                    // An empty zip code becomes 0; any other value is parsed, so "123456" gives
                    // 123456.
                    zipCode = if (dto.zipCode.isNotEmpty()) dto.zipCode.toInt() else 0
                    country = Country(dto.countryId.toInt(), dto.country, dto.countryCode)
                    // Each level stores its parent's id: region points to the country, area and
                    // settlement both point to the region, and street points to the settlement.
                    region = Region(dto.regionId.toInt(), dto.region, dto.countryId.toInt())
                    area = Area(dto.areaId.toInt(), dto.area, dto.regionId.toInt())
                    settlement = Settlement(dto.settlementId.toInt(), dto.settlement, dto.regionId.toInt())
                    street = Street(dto.streetId.toInt(), dto.street, dto.settlementId.toInt())
                    house = House(dto.house, dto.houseId)
                }
                return info
            }
        }
}
