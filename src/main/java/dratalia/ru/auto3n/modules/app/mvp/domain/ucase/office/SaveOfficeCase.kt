/*
 * Fetches the transportation points of a settlement, chooses one agency and point from them,
 * merges the pair into an office, saves it through the file repository, and then emits a single
 * true. set must be called before the observable is built, because the request is read from the
 * lateinit field. A point id of 0 starts a fallback search; any other id needs an exact match.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office

import android.content.res.Resources
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import dratalia.ru.auto3n.modules.app.mvp.data.merger.AgencyAndPointToOfficeMerger
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.EAgency
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.ETransportationPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.enums.CompanyType
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.FileRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestOffice

class SaveOfficeCase(
    back: Scheduler,
    main: Scheduler,
    private val mergerAgencyAndPoint: AgencyAndPointToOfficeMerger,
    private val web: WebRepository,
    private val file: FileRepository
) : UCase<Boolean, RequestOffice>(back, main) {

    /**
     * Reading this before set throws UninitializedPropertyAccessException.
     */
    private lateinit var request: RequestOffice

    override fun set(data: RequestOffice) {
        request = data
    }

    override fun buildObservable(): Observable<out Boolean> {
        return web.getTransportationPoints(
            request.settlementId,
            75
        )
            .flatMapCompletable { list ->
                if (request.pointId == 0L)
                    setOfficeAsFirstBy(request.agencyId, list)
                else
                    setOfficeBy(request.agencyId, request.pointId, list)
            }
            .andThen(Observable.just(true))
    }

    /**
     * The search runs in this order. A matching agency at an AUTO3N courier, pick-up or region
     * plugin point wins at once. Otherwise the first matching agency at any other point is used.
     * Otherwise the first agency of the first point is used, whatever its agent id. For agency 5
     * with points [X: other type, Y: pick-up], Y is chosen.
     */
    private fun setOfficeAsFirstBy(agencyId: Long, list: List<ETransportationPoint>): Completable {
        return Single.create<EOffice> { emitter ->
            var agencyRet: EAgency? = null
            var pointRet: ETransportationPoint? = null
            for (point in list) {
                for (agency in point.agencies) {
                    if (agency.suggestedAgentId == agencyId) {
                        when (point.companyType) {
                            CompanyType.AUTO3N_COURIER,
                            CompanyType.AUTO3N_PICK_UP,
                            CompanyType.AUTO3N_REGION_COURIER_PLUGIN -> {
                                emitter.onSuccess(mergerAgencyAndPoint.merge(agency, point))
                                return@create
                            }
                            else -> {
                                // Both are set on the same first match, so the fallback agency and
                                // point come from one point.
                                if (agencyRet == null) agencyRet = agency
                                if (pointRet == null) pointRet = point
                            }
                        }
                    }
                }
            }
            if(agencyRet != null && pointRet != null) emitter.onSuccess(mergerAgencyAndPoint.merge(agencyRet, pointRet))
            else {
                if(list.isNotEmpty() && list.first().agencies.isNotEmpty()) {
                    // This last fallback does not check agencyId.
                    emitter.onSuccess(mergerAgencyAndPoint.merge(list.first().agencies.first(), list.first()))
                } else
                    emitter.onError(Resources.NotFoundException())
            }
        }
            .flatMapCompletable { file.setOffice(it) }
    }

    private fun setOfficeBy(
        agencyId: Long,
        pointId: Long,
        list: List<ETransportationPoint>
    ): Completable {
        return Single.create<EOffice> {
            var isOfficeSaved = false
            loop@ for (point in list) {
                for (agency in point.agencies) {
                    // Both the agent id and the point id must match; the labeled break leaves both
                    // loops, so success is emitted once.
                    if (agency.suggestedAgentId == agencyId && point.id == pointId) {
                        it.onSuccess(mergerAgencyAndPoint.merge(agency, point))
                        isOfficeSaved = true
                        break@loop
                    }
                }
            }
            // No match, including an empty list, fails with NotFoundException and nothing is
            // saved.
            if (!isOfficeSaved) {
                it.onError(Resources.NotFoundException())
            }
        }.flatMapCompletable { office -> file.setOffice(office) }
    }
}
