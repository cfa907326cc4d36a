/*
 * A singleton PublishSubject for fines events, so late subscribers miss earlier posts.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.fines

import io.reactivex.subjects.PublishSubject

object FinesSubject {
    val bus: PublishSubject<Event> = PublishSubject.create()
}
