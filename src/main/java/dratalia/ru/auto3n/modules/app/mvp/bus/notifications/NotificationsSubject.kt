/*
 * Single shared notification bus; a PublishSubject delivers each Event only to observers
 * subscribed at the time it is emitted.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.notifications

import io.reactivex.subjects.PublishSubject

object NotificationsSubject {

    val bus: PublishSubject<Event> = PublishSubject.create()
}
