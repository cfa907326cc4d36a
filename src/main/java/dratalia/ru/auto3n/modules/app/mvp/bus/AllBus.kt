/*
 * A singleton bus that carries EventAllBus events between parts of the app.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus

import io.reactivex.subjects.PublishSubject

object AllBus {
    /**
     * PublishSubject replays nothing, so subscribers see only the events sent after they
     * subscribe.
     */
    val bus: PublishSubject<EventAllBus> = PublishSubject.create()
}
