/*
 * Sends user events through an unbounded replay subject. sendEvent pushes to it, and get returns
 * it subscribed on the computation scheduler. Every subscriber, whenever it joins, receives all
 * events sent so far in order.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.bus.user

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.domain.boundaries.entities.offices.EOffice
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.BusFactory

class UserBus : BusFactory.BaseBus<UserEvent>
{
    override val subject: ReplaySubject<UserEvent> = ReplaySubject.create()
    private var observable: Observable<UserEvent>

    init
    {
        observable = subject.subscribeOn(Schedulers.computation())
    }

    override fun get(): Observable<UserEvent> = observable
    override fun sendEvent(event: UserEvent)
    {
        subject.onNext(event)
    }

    /**
     * The defaults form an empty snapshot with a blank token and no user or office, which
     * UserChangedEvent carries when built without arguments.
     */
    data class UserData(val token: String = "", val user: UsersManager.User? = null, val office: EOffice? = null)
}
