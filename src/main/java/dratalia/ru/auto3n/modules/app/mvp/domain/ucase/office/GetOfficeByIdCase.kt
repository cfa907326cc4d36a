/*
 * Builds a stream that reads the saved office point and agency from the file repository, asks the
 * web repository for a phone using the request's agency id and the saved settlement's id, and
 * combines these with the settlement into one ResponseOffice. set must be called before
 * buildObservable, because the phone request reads the lateinit request data and throws if it is
 * still unset.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.EAgency
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.ESettlement
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.EPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.ETransportationPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.FileRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.resp.ResponseOffice

class GetOfficeByIdCase(back: Scheduler, main: Scheduler, private val web: WebRepository, private val file: FileRepository) : UCase<ResponseOffice, RequestOffice>(back, main) {

    private lateinit var data : RequestOffice

    override fun set(data: RequestOffice) {
        this.data = data
    }

    private fun mapToOffice(points: List<ETransportationPoint>): Pair<EPoint?, EAgency?> {
        for(point in points){
            for(ag in point.agencies){
                if(ag.suggestedAgentId == data.agencyId && point.id == data.pointId){
                   return Pair(point, ag)
                }
            }
        }
        return Pair(null, null)
    }

    private fun getSettlement(): Observable<ESettlement> =
        file.getSettlement().toObservable()


    private fun getPhone() : Observable<String> {
        // The settlement id is known only after the file read, so the phone request is chained
        // with flatMap, with one phone call for each settlement emitted.
        return getSettlement().flatMap {
            web.getPhone(data.agencyId, it.id)
        }
    }

    private fun getOffice(): Observable<Pair<EPoint, EAgency>> {
        return file.getOffice().map {
            Pair(it.point, it.agency)
        }.toObservable()
    }

    override fun buildObservable(): Observable<out ResponseOffice> {
        // zip pairs emissions by position, so a response appears only after the office, the phone
        // and the settlement have each emitted. getSettlement is subscribed once for the phone and
        // once more for the response.
        return Observable.zip(
            getOffice(),
            Observable.zip(getPhone(), getSettlement(), { phone, settlement ->
                Pair(phone, settlement)
            }),
            { office, pair ->
                ResponseOffice(office.first, office.second, pair.second, pair.first)
            }
        )
    }
}
