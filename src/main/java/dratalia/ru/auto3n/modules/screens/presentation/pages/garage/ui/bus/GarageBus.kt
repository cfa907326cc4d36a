/*
 * Event bus for GarageEvent: sendEvent pushes into a ReplaySubject, and get hands every caller one
 * shared observable.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.bus

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.BusFactory

class GarageBus : BusFactory.BaseBus<GarageEvent> {

    override val subject: ReplaySubject<GarageEvent> = ReplaySubject.create<GarageEvent>()
    /**
     * Subscribers receive events on the Android main thread; because the subject replays, a late
     * subscriber also gets every earlier event.
     */
    private var preparedObservable: Observable<GarageEvent> =
        subject
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

    override fun get(): Observable<GarageEvent> {
        return preparedObservable
    }

    override fun sendEvent(event: GarageEvent) {
        subject.onNext(event)
    }
}
