/*
 * Computes a payment commission: the request stored by set is mapped to payment info, sent to
 * web.preparePayment, and the result is wrapped in ResponseCommission. set must be called before
 * buildObservable.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToPaymentInfoMapper
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req.RequestPayment
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.resp.ResponseCommission
import dratalia.ru.auto3n.modules.app.scenario.domain.NotInitializedException

class CalcCommissionCase(
    back: Scheduler,
    main: Scheduler,
    private val web: WebRepository,
    private val mapperToPaymentInfo: ToPaymentInfoMapper
) : UCase<ResponseCommission, RequestPayment>(back, main) {

    private var request: RequestPayment? = null

    override fun set(data: RequestPayment) {
        request = data
    }

    /**
     * The null check runs when this method builds the chain, not on subscribe, so a missing
     * request throws NotInitializedException directly from this call.
     */
    override fun buildObservable(): Observable<ResponseCommission> {
        return Observable
            .just(request ?: throw NotInitializedException())
            .map { mapperToPaymentInfo.map(it) }
            .flatMap { web.preparePayment(it) }
            .map { ResponseCommission(it) }
    }
}
