/*
 * Turns a points request into one ResponsePoints: the offices found near a location, their
 * grouping into map points, the office treated as the user's own, and a settlement with
 * coordinates. buildObservable fetches transportation points, expands them into offices and picks
 * the own office via makeFValue and makeOfficesAndMarkBy. It then groups those offices into map
 * points with makeSValue. Separately it picks a settlement from the stored settlement, the
 * selected service office or a fixed fallback, loads its coordinates, and zips that into the
 * result. set must run before buildObservable, because request is read while the chain is built or
 * run.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.flatMapIterable

import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.models.data.pojo.AddressInfo
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Area
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Country
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.House
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Region
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement as AddressSettlement
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Street
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToMapPointFromOfficeMapper
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToOfficeFromServiceOfficeMapper
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToOfficesFromTransportationPointMapper
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.ESettlement
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.location.ECoordinatesLocation
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.location.ESettlementLocation
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.ETransportationPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.enums.CompanyType
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.FileRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestPoints
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestPointsAsDefault
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestPointsAsPricing
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.resp.ResponsePoints
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.address.Settlement
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.office.Office
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.point.TransportationPoint
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.web.api.DocumentsService
import dratalia.ru.auto3n.modules.web.model.dto.common.AddressInfoDTO
import dratalia.ru.auto3n.modules.web.model.dto.offices.ServiceOfficeDTO

/**
 * back and main go to UCase. The mappers turn offices into map points and points into offices;
 * web, file and net are the remote, local and documents-service sources this case reads from.
 */
class RequestPointsCase2(back: Scheduler, main: Scheduler,
                         private val mapperToMapPoint: ToMapPointFromOfficeMapper,
                         private val mapperToOffices: ToOfficesFromTransportationPointMapper,
                         private val web: WebRepository,
                         private val file: FileRepository,
                         private val net: DocumentsService) :
        UCase<ResponsePoints, RequestPoints>(back, main) {

    /**
     * Reading this before set has been called throws UninitializedPropertyAccessException.
     */
    private lateinit var request: RequestPoints

    /**
     * A later call replaces the stored request, and that request is used by whatever chain is
     * built or subscribed afterwards.
     */
    override fun set(data: RequestPoints) {
        request = data
    }

    /**
     * Each result zips the points branch with the settlement branch. In the final zip, when the
     * office list is empty, the coordinates are replaced by a single-element set holding the
     * settlement's coordinates. For example, no offices found gives a map with the settlement's
     * coordinates as its only position.
     */
    override fun buildObservable(): Observable<out ResponsePoints> {
        // With a user token, the selected service office DTO goes to makeFValue so an office of
        // that service center can be marked as own; without one, makeFValue gets null and reads
        // request right away.
        return (if (UsersManager.getInstance().focusedUser.userToken != null) net
                .selectedServiceOffice(NetDummy.credentials()).flatMapObservable { makeFValue(it) } else makeFValue())
                .flatMap { fValue ->
                    makeSValue(fValue.offices).map { sValue ->
                        @Suppress("UNCHECKED_CAST")
                        ResponsePoints(
                                fValue.office,
                                fValue.offices,
                                sValue.mapPoints,
                                sValue.coordinates as Set<DoubleArray>,
                                fValue.points,
                                Settlement())
                    }
                }
                .zipWith(file.getSettlement().zipWith(getSelectedOffice(),
                        BiFunction { settlement: ESettlement, office: EOffice ->
                            if (settlement.isEmpty() && office.isEmpty())
                                // Used when the stored settlement and the selected office are both
                                // empty; web.getSettlementWithCoordinates then receives id 1.
                                Settlement(1, "Москва", 0, 0, 75)
                            else
                                if (settlement.id > 0)
                                    // A stored settlement with a positive id wins over anything
                                    // taken from the selected office.
                                    return@BiFunction settlement
                                else {
                                    // This requires the selected office's point to be a
                                    // TransportationPoint; any other type makes the cast throw
                                    // ClassCastException and the stream fails.
                                    val settlementId = (office.point as TransportationPoint).settlementId
                                    val settlementName = (office.point as TransportationPoint).settlementName
                                    Settlement(settlementId, settlementName, 0, 0, 75)
                                }
                        } as BiFunction<ESettlement, EOffice, ESettlement>)
                        .flatMapObservable {
                            // The settlement loaded here replaces the empty Settlement() placed in
                            // ResponsePoints above.
                            web.getSettlementWithCoordinates(it.id)
                        },
                        BiFunction { resp: ResponsePoints, settlement: ESettlement ->
                            ResponsePoints(
                                    resp.office,
                                    resp.offices,
                                    resp.mapPoints,
                                    if (resp.offices.isNotEmpty()) resp.coordinates else setOf(settlement.coordinates),
                                    resp.points,
                                    settlement)
                        })
    }

    /**
     * The office from the file repository is enriched in place with contact phone, minimum price
     * and company name from the first agency in the points that has the same suggestedAgentId and
     * agencyAgentId. The pair then goes to makeOfficesAndMarkBy. serviceOffice defaults to null
     * when no user token is present.
     */
    private fun makeFValue(serviceOffice: ServiceOfficeDTO? = null): Observable<FValue> =
            getTransportationPoints()
                    .zipWith(file.getOffice().toObservable(),
                            BiFunction { points: List<ETransportationPoint>, office: EOffice ->
                                for (point in points)
                                    // Points are scanned in list order and agencies within each
                                    // point in order, so the earliest match across all points is
                                    // used.
                                    for (agency in point.agencies)
                                        if (agency.suggestedAgentId == office.agency.suggestedAgentId
                                                && agency.agencyAgentId == office.agency.agencyAgentId) {
                                            // These setters change the office emitted by
                                            // file.getOffice itself, not a separate object.
                                            office.agency.contactPhone = agency.contactPhone
                                            office.agency.setPriceMin(agency.priceMin.toDouble())
                                            (office.point as TransportationPoint)
                                                    .setTransportCompanyName(point.transportCompanyName)
                                            // The search stops at the first match, so any later
                                            // agencies with the same ids are ignored.
                                            return@BiFunction Pair(points, office)
                                        }
                                // With no match, the office goes on with its fields unchanged.
                                Pair(points, office)
                            } as BiFunction<List<ETransportationPoint>, EOffice, Pair<List<ETransportationPoint>, EOffice>>)
                    .flatMap { pair: Pair<List<ETransportationPoint>, EOffice> ->
                        makeOfficesAndMarkBy(serviceOffice, pair.first, pair.second)
                    }

    // Offices at the same point or at the same coordinates share one map point
    private fun makeSValue(offices: List<EOffice>): Observable<SValue> =
            Observable.fromIterable(offices)
                    .collect<SValue>(
                            { SValue(HashSet(), HashSet()) },
                            { value, office ->
                                val id: Long = office.point.id
                                // The array order is latitude then longitude, and it is compared
                                // with position[0] and position[1] by exact double equality.
                                // Coordinates that differ in any digit produce separate map
                                // points.
                                val coordinates = doubleArrayOf(office.point.latitude, office.point.longitude)
                                var groupped = false
                                // Linear search over the map points built so far. For example,
                                // offices at point 5, point 5 and point 7 at the first one's exact
                                // coordinates all end up in one map point.
                                for (point in value.mapPoints)
                                    if (point.pointId == id ||
                                            point.position[0] == coordinates[0] && point.position[1] == coordinates[1]) {
                                        point.addOffice(office)
                                        groupped = true
                                        break
                                    }
                                // Only an office that starts a new map point adds a coordinates
                                // array, so there is one array per map point.
                                if (!groupped) {
                                    value.coordinates.add(coordinates)
                                    value.mapPoints.add(mapperToMapPoint.map(office))
                                }
                            })
                    .toObservable()

    /**
     * Every point expands into its offices. An office equal to the stored one is marked own, and
     * then one office is chosen as FValue.office. The chosen office is the stored one unless its
     * point is empty and a service office is known.
     */
    private fun makeOfficesAndMarkBy(serviceOffice: ServiceOfficeDTO?, points: List<ETransportationPoint>,
                                     office: EOffice):
            Observable<FValue> =
            Observable.fromIterable(points)
                    .map { mapperToOffices.map(it) }
                    .flatMapIterable()
                    .map { it: EOffice ->
                        if (it == office)
                            // Equality here uses EOffice's equals, so every office equal to the
                            // stored one gets marked.
                            it.setOwn(true)
                        it
                    }
                    .collect({ mutableListOf<EOffice>() }, { list, item -> list.add(item) })
                    .map { l: MutableList<EOffice> ->
                        @Suppress("NAME_SHADOWING") var l = l
                        // With a service office, the collected list is copied into a new
                        // ArrayList; otherwise the collected list itself is passed on.
                        if (serviceOffice != null) l = ArrayList(l)
                        return@map l
                    }
                    .map { list ->
                        if (office.point.isEmpty() && serviceOffice != null)
                            // The first pass accepts only offices of the service center whose
                            // company type is AUTO3N_COURIER, AUTO3N_PICK_UP or
                            // AUTO3N_REGION_COURIER_PLUGIN.
                            for (eOffice in list)
                                if (eOffice.agency.suggestedAgentId == serviceOffice.id.toLong() &&
                                        serviceOffice.localMarketId.toLong() == eOffice.agency.agencyAgentId &&
                                        (eOffice.point.companyType == CompanyType.AUTO3N_COURIER ||
                                                eOffice.point.companyType == CompanyType.AUTO3N_PICK_UP ||
                                                eOffice.point.companyType == CompanyType.AUTO3N_REGION_COURIER_PLUGIN)) {
                                    // The first such office is both marked own and returned as the
                                    // response's office.
                                    eOffice.setOwn(true)
                                    return@map FValue(eOffice, list, points)
                                }
                        // The second pass runs only if the first found nothing. It drops the
                        // company-type condition, so any office with matching suggestedAgentId and
                        // localMarketId is taken.
                        if (office.point.isEmpty() && serviceOffice != null) {
                            for (eOffice in list) {
                                if (eOffice.agency.suggestedAgentId == serviceOffice.id.toLong() &&
                                        serviceOffice.localMarketId.toLong() == eOffice.agency.agencyAgentId) {
                                    eOffice.setOwn(true)
                                    return@map FValue(eOffice, list, points)
                                }
                            }
                        }
                        /*
                        Офис не от сервис центра, или не предоставит доставку АВТО3Н в localMarketId - рынке.
                         */
                        FValue(office, list, points)
                    }
                    .toObservable()

    /**
     * The location type picks the source of points. Any other location type falls back to a
     * settlement chosen by the same rules as in buildObservable, and that settlement's id and
     * radius are used.
     */
    private fun getTransportationPoints(): Observable<List<ETransportationPoint>> {
        // A local val lets the when branches smart-cast the location.
        val location = request.location
        return when (location) {
            is ESettlementLocation -> asSettlement(location.settlementId, location.radius)
            is ECoordinatesLocation -> asCoordinates(location.latitude, location.longitude, location.radius)
            else -> file.getSettlement().zipWith(getSelectedOffice(),
                    BiFunction { settlement: ESettlement, office: EOffice ->
                        if (settlement.isEmpty() && office.isEmpty())
                            // Same fallback settlement as in buildObservable when both stored
                            // values are empty.
                            Settlement(1, "Москва", 0, 0, 75)
                        else
                            if (settlement.id > 0)
                                return@BiFunction settlement
                            else {
                                // The same cast requirement holds here: a point of another type
                                // fails the stream.
                                val settlementId = (office.point as TransportationPoint).settlementId
                                val settlementName = (office.point as TransportationPoint).settlementName
                                Settlement(settlementId, settlementName, 0, 0, 75)
                            }
                    } as BiFunction<ESettlement, EOffice, ESettlement>)
                    .flatMapObservable {
                        // Points are requested for the resolved settlement's id and radius, with
                        // the endpoint chosen by the request type.
                        asSettlement(it.id, it.radius)
                    }
        }
    }

    /**
     * Converts a service-office DTO into a ServiceOffice with a filled DeliveryPointInfo.
     * getSelectedOffice calls it before ToOfficeFromServiceOfficeMapper turns the result into an
     * EOffice.
     */
    fun map(from: ServiceOfficeDTO): ServiceOffice {
        val point = from.deliveryPoint
        val suggested = from.suggested
        val selected = from.selected
        val name = from.name
        val id = from.id
        return ServiceOffice(suggested, selected, name, id.toLong(), DeliveryPointInfo()
                .apply {
                    this.name = point.name
                    this.address = point.address
                    // The address DTO is converted field by field by mapAddressInfo.
                    this.addressInfo = mapAddressInfo(point.addressInfo)
                    this.workingHours = point.workTime
                    this.latitude = point.latitude
                    this.longitude = point.longitude
                    this.id = point.id.toInt()
                    this.transportCompanyId = point.transportCompanyId.toInt()
                    this.deliveryMethodName = point.deliveryMethodName
                    this.phone = point.phones
                    this.setCardPayment(point.cardPayment)
                    this.setCashPayment(point.cashPayment)
                }).apply {
            this.companyName = from.companyName
        }
    }


    /**
     * An empty zip code becomes 0, while a non-numeric one makes toInt throw
     * NumberFormatException.
     */
    private fun mapAddressInfo(dto: AddressInfoDTO) = AddressInfo()
            .apply {
                this.zipCode = if (dto.zipCode.isNotEmpty()) dto.zipCode.toInt() else 0
                // Each address component stores its parent's id. The region carries the country
                // id, the area the region id, the settlement the region name and id, and the
                // street the settlement id.
                this.country = Country(dto.countryId.toInt(), dto.country, dto.countryCode)
                this.region = Region(dto.regionId.toInt(), dto.region, dto.countryId.toInt())
                this.area = Area(dto.areaId.toInt(), dto.area, dto.regionId.toInt())
                this.settlement = AddressSettlement(dto.settlementId.toInt(), dto.settlement, dto.region, dto.regionId.toInt())
                this.street = Street(dto.streetId.toInt(), dto.street, dto.settlementId.toInt())
                this.house = House(dto.house, dto.houseId)
            }

    /**
     * This field is read only when getSelectedOffice runs, after construction has finished.
     */
    private val mapper = ToOfficeFromServiceOfficeMapper()

    /**
     * Without a user token, this emits a new Office() and makes no network call.
     */
    private fun getSelectedOffice(): Single<EOffice> =
            if (UsersManager.getInstance().focusedUser.userToken != null)
                /**
                 * Chain: DTO to ServiceOffice by map, then to EOffice by the mapper.
                 */
                net.selectedServiceOffice(NetDummy.credentials()).map(::map).map(mapper::map)
            else Single.just(Office())

    /**
     * The when has no else branch, so as an expression it compiles only because these two request
     * types cover RequestPoints. Pricing requests also pass brand and oem.
     */
    private fun asSettlement(settlementId: Long, radius: Int): Observable<List<ETransportationPoint>> =
            when (val points = request) {
                is RequestPointsAsDefault -> web.getTransportationPoints(settlementId, radius)
                is RequestPointsAsPricing -> web.getTransportationPointsWithPrices(settlementId, radius,
                        points.brand, points.oem)
            }

    private fun asCoordinates(latitude: Double, longitude: Double, radius: Int): Observable<List<ETransportationPoint>> =
            // the emitter is never signalled, so nothing is emitted
            Single.create<Array<Double>> {

            }.flatMapObservable {
                // The endpoint is chosen by request type, as in asSettlement, but is given the
                // emitted coordinate array instead of an id and radius.
                when (val points = request) {
                    is RequestPointsAsDefault -> web.getTransportationPoints(it)
                    is RequestPointsAsPricing -> web.getTransportationPointsWithPrices(it, points.brand, points.oem)
                }
            }
}
