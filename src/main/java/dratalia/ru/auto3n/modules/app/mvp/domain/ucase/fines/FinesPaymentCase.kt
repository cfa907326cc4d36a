/*
 * Pays a fine: the request saved by set is mapped to payment info, sent through the web
 * repository, and the reply wrapped as a commission response, so set must come first.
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

class FinesPaymentCase(
    back: Scheduler,
    main: Scheduler,
    private val web: WebRepository,
    private val mapperToPaymentInfo: ToPaymentInfoMapper
) : UCase<ResponseCommission, RequestPayment>(back, main) {

    /**
     * Null until set is called; each later build reuses the last request given.
     */
    private var request: RequestPayment? = null

    override fun set(data: RequestPayment) {
        request = data
    }

    override fun buildObservable(): Observable<out ResponseCommission> {
        // The null check runs when this method is called, so a missing request throws here rather
        // than reaching subscribers as an error.
        return Observable
            .just(request ?: throw NotInitializedException())
            .map { mapperToPaymentInfo.map(it) }
            .flatMap { web.pay(it) }
            .map { ResponseCommission(it) }
    }
}
