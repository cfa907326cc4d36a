/*
 * Sends a notification profile to WebRepository and wraps the reply in a
 * ResponseNotificationProfile. The caller must pass the request through set before the stream is
 * built.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.notifications

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.notifications.req.RequestNotificationProfile
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.notifications.resp.ResponseNotificationProfile

class SaveNotificationProfileCase(
    back: Scheduler,
    main: Scheduler,
    private val web: WebRepository
) : UCase<ResponseNotificationProfile, RequestNotificationProfile>(back, main) {

    /**
     * Holds the latest request passed to set; reading it before set is called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: RequestNotificationProfile

    override fun set(data: RequestNotificationProfile) {
        this.data = data
    }

    /**
     * There is no defer here, so data is read and the repository method is called when this runs.
     */
    override fun buildObservable(): Observable<out ResponseNotificationProfile> {
        return web
            .pushNotificationProfile(
                data.notificationsProfile
            )
            .map {
                ResponseNotificationProfile(it)
            }
    }

}
