/*
 * Carries tracking events to subscribers through a replaying subject, and passes product or
 * promotion entities on to the tracker use case. Events from sendEvent reach anyone who calls get,
 * including late subscribers. sendCommand does not touch the subject at all.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.bus.activity_tracking

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EMarketingActionDetail
import dratalia.ru.auto3n.modules.domain.ucase.tracker.ActivityTrackerCase
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.BusFactory

class ActivityTrackingBus(private val uCase: ActivityTrackerCase) : BusFactory.BaseBus<TrackActionEvent> {

    /**
     * Unbounded replay: a new subscriber first receives every earlier event, and all of them stay
     * in memory.
     */
    override val subject = ReplaySubject.create<TrackActionEvent>()

    override fun get(): Observable<TrackActionEvent> {
        return subject
                .subscribeOn(Schedulers.computation())
    }


    override fun sendEvent(event: TrackActionEvent) {
        subject.onNext(event)
    }

    /**
     * Loads the data into the matching setter before calling execute; any other Entity type is
     * silently ignored.
     */
    fun sendCommand(rawData: Entity) {
        if (rawData is EProduct) {
            uCase.setProductData(rawData)
            uCase.execute()
        } else if (rawData is EMarketingActionDetail) {
            uCase.setPromoData(rawData)
            uCase.execute()
        }
    }
}
