/*
 * Single shared payment bus; a PublishSubject replays nothing, so observers must subscribe before
 * events are emitted.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.payment

import io.reactivex.subjects.PublishSubject

object PaymentSubject {

    val bus: PublishSubject<Event> = PublishSubject.create()
}
