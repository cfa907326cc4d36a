/*
 * Fetches the details of one marketing action for an agent from the web repository and wraps them
 * in a result object. Callers must call setData before buildObservable, because buildObservable
 * reads the lateinit data field and Kotlin throws UninitializedPropertyAccessException if it is
 * unset.
 */
package dratalia.ru.auto3n.modules.domain.ucase.marketing

import io.reactivex.Observable
import io.reactivex.Scheduler
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.WebRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.marketing.dto.MarketingActionDetailsData
import dratalia.ru.auto3n.modules.domain.ucase.marketing.dto.MarketingActionDetailsDataResult

class MarketingActionDetailsCase(
    uiScheduler: Scheduler,
    asyncScheduler: Scheduler,
    private val web: WebRepository
) : UCase<MarketingActionDetailsDataResult, MarketingActionDetailsData>(uiScheduler, asyncScheduler) {

    /**
     * Each setData call replaces the stored ids, and the next build uses the latest ones.
     */
    private lateinit var data: MarketingActionDetailsData

    override fun setData(data: MarketingActionDetailsData) {
        this.data = data
    }

    /**
     * The ids are read when this method runs, so later setData calls affect only later builds.
     */
    override fun buildObservable(): Observable<out MarketingActionDetailsDataResult> =
        web.getMarketingInfo(data.agentId, data.marketingActionId)
            .map {
                MarketingActionDetailsDataResult(it)
            }
}
