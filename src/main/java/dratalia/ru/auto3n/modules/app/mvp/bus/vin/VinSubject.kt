/*
 * Shared singleton bus; PublishSubject delivers only events emitted after subscription.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.vin

import io.reactivex.subjects.PublishSubject

object VinSubject {
    val bus: PublishSubject<Event> = PublishSubject.create()
}
