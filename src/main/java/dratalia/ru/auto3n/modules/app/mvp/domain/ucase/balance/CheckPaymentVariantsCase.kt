/*
 * Merges three web calls into one ResponseBalancePaymentVariants. The plain payment variants and
 * the mobile payments are zipped first, giving a list of names with the plain strings followed by
 * each mobile payment's type. That interim response is then zipped with the denied variants, which
 * are copied in next to the names and the mobile payments.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.balance

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.balance.resp.ResponseBalancePaymentVariants
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.MobilePayment

class CheckPaymentVariantsCase(
        back: Scheduler,
        main: Scheduler,
        private val web: WebRepository)
    : UCase<ResponseBalancePaymentVariants, Unit>(back, main) {

    override fun buildObservable(): Observable<ResponseBalancePaymentVariants> {
        return web.getPaymentVariants()
                .zipWith(web.getPhonesPaymentVariants(), BiFunction
                { t1: List<String>, t2: List<MobilePayment> ->
                    val models = ArrayList<String>()
                    // Plain variants come first and mobile payment types follow, and duplicates
                    // are not removed, so for example ["card"] plus types ["mts"] gives ["card",
                    // "mts"].
                    models.addAll(t1)
                    t2.mapTo(models) { it.type }
                    // The denied list is not passed here; the next zip builds a new response that
                    // adds it.
                    return@BiFunction ResponseBalancePaymentVariants(models, mobilePayments = t2)
                })
                .zipWith(web.getDeniedPaymentVariants(), BiFunction { t1, t2: List<String> ->
                    ResponseBalancePaymentVariants(t1.paymentVariants, t2, t1.mobilePayments)
                })
    }
}
