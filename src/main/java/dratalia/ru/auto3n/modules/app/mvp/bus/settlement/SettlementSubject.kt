/*
 * Single shared settlement bus passing settlement Event values, such as EventChanged or
 * EventChangedAs, only to current subscribers.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.settlement

import io.reactivex.subjects.PublishSubject

object SettlementSubject {

    val bus: PublishSubject<Event> = PublishSubject.create()
}
