/*
 * Loads transportation points for the current request, turns them into offices and map markers,
 * and attaches the stored settlement. `set` must run before `buildObservable`, because building
 * reads `request` right away through `getTransportationPoints` and `asSettlement`. Data flows from
 * `makeFValue` into `makeSValue`, and the result is then zipped with the settlement. `makeFValue`
 * fetches points, pairs them with the stored office, copies the matching agency's data onto that
 * office, then flattens the points into offices and marks the stored one. `makeSValue` groups
 * those offices into markers by point id or exact position.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.flatMapIterable
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToMapPointFromOfficeMapper
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToOfficesFromTransportationPointMapper
import dratalia.ru.auto3n.modules.app.mvp.domain.InvalidDataException
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.ESettlement
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.location.ECoordinatesLocation
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.location.ESettlementLocation
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.ETransportationPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.FileRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestPoints
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestPointsAsDefault
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestPointsAsPricing
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.resp.ResponsePoints
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.address.Settlement
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.point.TransportationPoint

/**
 * The schedulers go straight to UCase; the mappers and repositories are only used while the chain
 * is built and run.
 */
class RequestPointsCase(
        back: Scheduler,
        main: Scheduler,
        private val mapperToMapPoint: ToMapPointFromOfficeMapper,
        private val mapperToOffices: ToOfficesFromTransportationPointMapper,
        private val web: WebRepository,
        private val file: FileRepository
) : UCase<ResponsePoints, RequestPoints>(back, main) {

    /**
     * Reading this before `set` throws UninitializedPropertyAccessException; each `set` replaces
     * it, and later builds use the newest value.
     */
    private lateinit var request: RequestPoints

    override fun set(data: RequestPoints) {
        request = data
    }

    override fun buildObservable(): Observable<out ResponsePoints> {
        // Each step upstream emits at most once, so zipWith yields at most one ResponsePoints and
        // ends when either side completes without emitting.
        val requestToUse =
                makeFValue()
                        .flatMap { fValue ->
                            makeSValue(fValue.offices)
                                    // 2 combine them and make nice
                                    .map { sValue ->
                                        ResponsePoints(
                                                fValue.office,
                                                fValue.offices,
                                                sValue.mapPoints,
                                                sValue.coordinates,
                                                fValue.points,
                                                Settlement()
                                        )
                                    }
                        }
                        // 3 zip with settlement
                        .zipWith(file.getSettlement().flatMapObservable {
                            // The stored settlement only supplies the id; the settlement returned
                            // by the web call is the one that lands in the response.
                            web.getSettlementWithCoordinates(it.id)
                        }, BiFunction<ResponsePoints, ESettlement, ResponsePoints> { resp, settlement ->
                            ResponsePoints(
                                    resp.office,
                                    resp.offices,
                                    resp.mapPoints,
                                    if (resp.offices.isNotEmpty()) {
                                        // The coordinates here are the marker positions gathered
                                        // by `makeSValue`.
                                        resp.coordinates
                                    } else {
                                        // With no offices the marker coordinates would be empty,
                                        // so the settlement's own coordinates become the single
                                        // entry.
                                        setOf(settlement.coordinates)
                                    },
                                    resp.points,
                                    settlement
                            )
                        })

        return requestToUse
    }

    private fun makeFValue(): Observable<FValue> {
        // 1 first of all:
        // copy phone, price and company name of the matching agency to the stored office
        return getTransportationPoints()
                .zipWith(file.getOffice().toObservable(), BiFunction<List<ETransportationPoint>, EOffice, Pair<List<ETransportationPoint>, EOffice>> { points, office ->
                    var shouldStop = false
                    // The scan stops at the first agency whose suggestedAgentId and agencyAgentId
                    // both equal the stored office's; later matches are ignored.
                    for (point in points) {
                        for (agency in point.agencies) {
                            if (!shouldStop && agency.suggestedAgentId == office.agency.suggestedAgentId &&
                                    agency.agencyAgentId == office.agency.agencyAgentId) {
                                // The stored office is changed in place, so the same updated
                                // object is later compared and put into FValue.
                                office.agency.contactPhone = agency.contactPhone
                                office.agency.setPriceMin(agency.priceMin.toDouble())
                                (office.point as TransportationPoint).setTransportCompanyName(point.transportCompanyName)
                                // break only leaves the inner loop; the flag makes the outer loop
                                // stop too.
                                shouldStop = true
                                break
                            }
                        }
                        if (shouldStop) break
                    }
                    // If nothing matched, the office passes through unchanged.
                    Pair(points, office)
                })
                // and then make offices from points and mark the stored one
                .flatMap { makeOfficesAndMarkBy(it.first, it.second) }
    }

    /**
     * collect always emits exactly one SValue, so an empty list gives empty markers and
     * coordinates rather than no emission. Example: A at point 1 (55.0, 37.0), B at point 2 (55.0,
     * 37.0) and C at point 3 (56.0, 38.0) give two markers, because B joins A's marker on equal
     * position.
     */
    private fun makeSValue(offices: List<EOffice>): Observable<SValue> {
        return Observable.fromIterable(offices)
                // group to points with their offices
                .collect(
                        { SValue(hashSetOf(), hashSetOf()) },
                        { value, office ->
                            val pointId = office.point.id
                            // DoubleArray uses identity equality, so the hash set cannot merge
                            // equal positions; the scan below does the merging.
                            val point = doubleArrayOf(office.point.latitude, office.point.longitude)
                            val mapPoints = value.mapPoints
                            val coordinates = value.coordinates
                            var addNew = true
                            // Linear scan per office. Positions match only on exact double
                            // equality, with no tolerance.
                            for (storedPoint in mapPoints) {
                                if (storedPoint.pointId == pointId ||
                                        storedPoint.position[0] == point[0] && storedPoint.position[1] == point[1]) {
                                    addNew = false
                                    // The office joins the first marker that matches its id or its
                                    // position.
                                    storedPoint.addOffice(office)
                                    break
                                }

                            }
                            if (addNew) {
                                // Coordinates and markers grow together, with one entry per new
                                // marker.
                                coordinates.add(point)
                                // The marker is built from the first office of its group; later
                                // offices are added via addOffice.
                                mapPoints.add(mapperToMapPoint.map(office))
                            }
                        })
                .toObservable()
    }

    /**
     * Each point maps to a list of offices. Those lists are flattened in point order and collected
     * into one list, so one FValue is emitted even when there are no points.
     */
    private fun makeOfficesAndMarkBy(points: List<ETransportationPoint>, office: EOffice): Observable<FValue> {
        return Observable.fromIterable(points)
                .map(mapperToOffices::map)
                .flatMapIterable()
                .map { eOffice ->
                    // mark if it is origin
                    if (eOffice == office) {
                        // The check uses EOffice equality, so every office equal to the stored one
                        // is marked, not only the first.
                        eOffice.setOwn(true)
                    }
                    eOffice
                }
                .collect({ ArrayList<EOffice>() }, { offices, eOffice -> offices.add(eOffice) })
                .map { offices -> FValue(office, offices, points) }
                .toObservable()
    }

    private fun getTransportationPoints(): Observable<List<ETransportationPoint>> {
        // Copying the field into a local val lets `when` smart-cast it; otherwise the stored
        // settlement and its radius are used.
        return when (val location = request.location) {
            is ESettlementLocation -> asSettlement(location.settlementId, location.radius)
            is ECoordinatesLocation -> asCoordinates(location.latitude, location.longitude, location.radius)
            else -> file.getSettlement()
                    .map {
                        // An empty stored settlement fails the stream with InvalidDataException
                        // instead of sending a request with its id.
                        if (it.isEmpty()) throw InvalidDataException
                        else it
                    }
                    .flatMapObservable {
                        asSettlement(it.id, it.radius)
                    }
        }
    }

    /**
     * The local val shadows the field so the smart cast works. The `when` has no else, so it
     * compiles only if these two types cover every RequestPoints.
     */
    private fun asSettlement(settlementId: Long, radius: Int) = when (val request = request) {
        is RequestPointsAsDefault -> web.getTransportationPoints(settlementId, radius)
        is RequestPointsAsPricing -> web.getTransportationPointsWithPrices(settlementId, radius, request.brand, request.oem)
    }

    private fun asCoordinates(latitude: Double, longitude: Double, radius: Int) =
            Single.create<Array<Double>> {}.flatMapObservable {
                // Same request-type switch as `asSettlement`, given the emitted array instead of a
                // settlement id.
                when (val request = request) {
                    is RequestPointsAsDefault -> web.getTransportationPoints(it)
                    is RequestPointsAsPricing -> web.getTransportationPointsWithPrices(it, request.brand, request.oem)
                }
            }
}
