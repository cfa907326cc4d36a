/*
 * Fetches the service office currently selected for the credentials from DocumentsService and
 * converts it into the app's ServiceOffice model. buildObservable makes the request and routes the
 * response through map. map copies the top-level fields, builds a DeliveryPointInfo, and nests an
 * AddressInfo assembled from the flat address fields of the DTO. The case takes no input, so its
 * parameter type is Unit and it overrides no set.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases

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
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.Interactor
import dratalia.ru.auto3n.modules.web.api.DocumentsService
import dratalia.ru.auto3n.modules.web.model.dto.offices.ServiceOfficeDTO

class GetSelectedOfficeCase (
        async : Scheduler,
        main : Scheduler,
        private val net: DocumentsService
) : Interactor<ServiceOffice, Unit>(async, main) {

    /**
     * The response passes through this class's own map before toObservable, so subscribers receive
     * a ServiceOffice, never the DTO.
     */
    override fun buildObservable(): Observable<out ServiceOffice> {
        return net.selectedServiceOffice(NetDummy.credentials())
                .map(::map)
                .toObservable()
    }

    /**
     * Public and referenced as ::map. It reads only its argument and changes no state of the case.
     * The first four constructor arguments are suggested, selected, name and the id converted with
     * toLong.
     */
    fun map(from: ServiceOfficeDTO): ServiceOffice {
        return ServiceOffice(
                from.suggested,
                from.selected,
                from.name,
                from.id.toLong(),
                DeliveryPointInfo().apply {
                    name = from.deliveryPoint.name
                    address = from.deliveryPoint.address
                    workingHours = from.deliveryPoint.workTime
                    latitude = from.deliveryPoint.latitude
                    longitude = from.deliveryPoint.longitude
                    // The delivery point's id and transport company id are converted with toInt,
                    // while the office id above uses toLong.
                    id = from.deliveryPoint.id.toInt()
                    transportCompanyId = from.deliveryPoint.transportCompanyId.toInt()
                    deliveryMethodName = from.deliveryPoint.deliveryMethodName
                    // The DTO's phones value is assigned to phone unchanged, and workTime becomes
                    // workingHours.
                    phone = from.deliveryPoint.phones
                    isCardPayment = from.deliveryPoint.cardPayment
                    isCashPayment = from.deliveryPoint.cashPayment
                    // Each address component takes its own id and name plus the id of the
                    // component that contains it. Area and settlement carry regionId, region
                    // carries countryId, and street carries settlementId.
                    addressInfo = AddressInfo().apply {
                        area = Area(
                                from.deliveryPoint.addressInfo.areaId.toInt(),
                                from.deliveryPoint.addressInfo.area,
                                from.deliveryPoint.addressInfo.regionId.toInt()
                        )
                        country = Country(
                                from.deliveryPoint.addressInfo.countryId.toInt(),
                                from.deliveryPoint.addressInfo.country,
                                from.deliveryPoint.addressInfo.countryCode)
                        // House is the only component whose id, houseId, is passed without
                        // conversion.
                        house = House(
                                from.deliveryPoint.addressInfo.house,
                                from.deliveryPoint.addressInfo.houseId
                        )
                        region = Region(
                                from.deliveryPoint.addressInfo.regionId.toInt(),
                                from.deliveryPoint.addressInfo.region,
                                from.deliveryPoint.addressInfo.countryId.toInt()
                        )
                        // Besides regionId, Settlement also receives the region name.
                        settlement = Settlement(
                                from.deliveryPoint.addressInfo.settlementId.toInt(),
                                from.deliveryPoint.addressInfo.settlement,
                                from.deliveryPoint.addressInfo.region,
                                from.deliveryPoint.addressInfo.regionId.toInt()
                        )
                        street = Street(
                                from.deliveryPoint.addressInfo.streetId.toInt(),
                                from.deliveryPoint.addressInfo.street,
                                from.deliveryPoint.addressInfo.settlementId.toInt()
                        )
                    }

                }
        ).apply {
            // companyName is not a constructor argument, so it is assigned on the built
            // ServiceOffice afterwards.
            companyName = from.companyName
        }
    }
}
