/*
 * Per-tag event bus for vehicle events. sendEvent pushes into a PublishSubject, and get returns a
 * stream that keeps only events whose tag equals this bus's tag, delivered on the Android main
 * thread. Subscribers miss any event sent before they subscribed.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.vehicle.bus

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.BusFactory

class VehiclesBus(val tag: String = "") : BusFactory.BaseBus<VehiclesEvent> {
    override val subject: PublishSubject<VehiclesEvent> = PublishSubject.create()

    private var preparedObservable: Observable<VehiclesEvent> =
        subject
            .filter { it.tag == tag }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun get(): Observable<VehiclesEvent> = preparedObservable

    override fun sendEvent(event: VehiclesEvent) {
        subject.onNext(event)
    }


}
