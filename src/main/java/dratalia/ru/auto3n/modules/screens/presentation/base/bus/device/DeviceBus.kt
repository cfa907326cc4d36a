/*
 * Device events reach subscribers through an unbounded replay subject: sendEvent pushes to it, and
 * get returns it subscribed on the computation scheduler, so late subscribers still receive
 * earlier events.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.bus.device

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.BusFactory

class DeviceBus : BusFactory.BaseBus<DeviceEvent>
{
    /**
     * Keeps every event ever sent, so memory grows with each sendEvent call.
     */
    override val subject: ReplaySubject<DeviceEvent> = ReplaySubject.create()
    private var observable: Observable<DeviceEvent>

    init
    {
        observable = subject.subscribeOn(Schedulers.computation())
    }

    override fun get(): Observable<DeviceEvent> = observable
    override fun sendEvent(event: DeviceEvent)
    {
        subject.onNext(event)
    }
}
