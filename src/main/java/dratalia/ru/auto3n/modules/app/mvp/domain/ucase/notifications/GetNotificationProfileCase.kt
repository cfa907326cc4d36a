/*
 * Loads the notification profile from WebRepository and wraps each value it emits in a
 * ResponseNotificationProfile. It needs no input, so its parameter type is Unit.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.notifications

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.notifications.resp.ResponseNotificationProfile

class GetNotificationProfileCase(
    back: Scheduler,
    main: Scheduler,
    private val web: WebRepository
) : UCase<ResponseNotificationProfile, Unit>(back, main) {

    override fun buildObservable(): Observable<out ResponseNotificationProfile> {
        return Observable
                .defer {
                    web.fetchNotificationProfile()
                        .map {
                            ResponseNotificationProfile(it)
                        }
                }
    }

}
