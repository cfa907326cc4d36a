/*
 * Relays basket events through a BehaviorSubject, so a new subscriber first receives the latest
 * event sent.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.basket.bus

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.BusFactory

class BasketBus : BusFactory.BaseBus<BasketEvent> {
    override val subject: BehaviorSubject<BasketEvent> = BehaviorSubject.create()
    /**
     * Only subscribing and the replay of the cached event run on the computation scheduler; later
     * events arrive on the thread that calls sendEvent.
     */
    private val eventObservable: Observable<BasketEvent> = subject.subscribeOn(Schedulers.computation())

    override fun get(): Observable<BasketEvent> = eventObservable
    override fun sendEvent(event: BasketEvent) = subject.onNext(event)
}
