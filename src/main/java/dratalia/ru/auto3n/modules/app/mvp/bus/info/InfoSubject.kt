/*
 * A singleton PublishSubject for info events that never replays past events.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.info

import io.reactivex.subjects.PublishSubject

object InfoSubject {
    val bus: PublishSubject<Event> = PublishSubject.create()
}
