/*
 * Sends activity-tracking data about a product card or a marketing action through the tracker
 * repository. Callers first store a payload with setProductData, setPromoData or setData. The two
 * typed setters map their entity to a TrackerDataDTO and then go through setData. buildObservable
 * sends whichever payload was stored last.
 */
package dratalia.ru.auto3n.modules.domain.ucase.tracker

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EMarketingActionDetail
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.ActivityTrackerMappers
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.ActivityTrackerRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.web_service.model.dto.activity_tracking.TrackerDataDTO

class ActivityTrackerCase(
    uiScheduler: Scheduler,
    asyncScheduler: Scheduler,
    private val web: ActivityTrackerRepository,
    private val mappers: ActivityTrackerMappers
) : UCase<Any, TrackerDataDTO>(uiScheduler, asyncScheduler) {

    /**
     * Holds one payload, and each setter overwrites it. Because it is lateinit, calling
     * buildObservable before any setter throws.
     */
    private lateinit var data: TrackerDataDTO

    fun setProductData(source: EProduct) {
        setData(mappers.mapProductCard(source))
    }

    fun setPromoData(source: EMarketingActionDetail) {
        setData(mappers.mapMarketingAction(source))
    }

    public override fun setData(data: TrackerDataDTO) {
        this.data = data
    }

    override fun buildObservable(): Observable<out Any> {
        return web.sendTrackerData(data).toObservable()
    }

}
