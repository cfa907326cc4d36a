/*
 * Fetches fines for a single request, choosing the web call by the request's subtype, and splits
 * the GIBDD fines into paid and unpaid lists tagged with STS or RECEIPT. set must be called first,
 * or buildObservable throws NotInitializedException.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine.PenaltyType
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine.Type
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req.RequestFines
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req.RequestReceiptAnonymousFines
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req.RequestReceiptAuthorizedFines
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req.RequestSTSAnonymousFines
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req.RequestSTSAuthorizedFines
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.resp.ResponseFines
import dratalia.ru.auto3n.modules.app.scenario.domain.NotInitializedException

class GetFinesCase(back: Scheduler, main: Scheduler,
                   private val web: WebRepository) : UCase<ResponseFines, RequestFines>(back, main) {

    private var data: RequestFines? = null

    /**
     * Both STS requests are tagged STS and both receipt requests RECEIPT; zipping with that
     * single-item Observable means only the first list the call emits becomes a response.
     */
    override fun buildObservable(): Observable<out ResponseFines> {
        val data = data ?: throw NotInitializedException()

        return Observable.just(data).flatMap {
            // As an expression this when must cover every request subtype, so a new subtype needs
            // a branch both here and in the type mapping.
            when(it) {
                is RequestSTSAnonymousFines -> web.getFinesByAnonymousSTS(it.value)
                is RequestSTSAuthorizedFines -> web.getFinesByAuthorizedSTS(it.value)
                is RequestReceiptAnonymousFines -> web.getFinesByAnonymousReceipt(it.value)
                is RequestReceiptAuthorizedFines -> web.getFinesByAuthorizedReceipt(it.value)
            }
        }.zipWith(Observable.just(when (data) {
                    is RequestSTSAnonymousFines, is RequestSTSAuthorizedFines -> Type.STS
                    is RequestReceiptAnonymousFines, is RequestReceiptAuthorizedFines -> Type.RECEIPT
                }),
                BiFunction<List<EFine>, Type, ResponseFines> { list, type -> separate(type, list) })
    }

    override fun set(data: RequestFines) {
        this.data = data
    }


    private fun separate(type: Type, list: List<EFine>): ResponseFines {
        val unpaid = ArrayList<EFine>()
        val paid = ArrayList<EFine>()

        list.forEach { fine ->
            when (fine.penaltyType) {
                // A fine pending payment counts as paid whatever its status, and every other GIBDD
                // fine counts as unpaid; fines of other penalty types are dropped. For example, a
                // pending GIBDD fine, a GIBDD fine that is not pending and a non-GIBDD fine give
                // one paid and one unpaid.
                PenaltyType.GIBDD -> if (fine.isPendingPayment()) paid.add(fine) else unpaid.add(fine)
                else -> {
                }
            }
        }

        return ResponseFines(type, paid, unpaid)
    }
}
