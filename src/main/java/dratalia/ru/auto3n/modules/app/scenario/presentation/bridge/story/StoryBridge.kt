/*
 * Process-wide event bus: send pushes StoryEvent objects into one shared PublishSubject, and
 * stream hands them to subscribers on the Android main thread.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events.StoryEvent

object StoryBridge {

    /**
     * A PublishSubject replays nothing, so a subscriber sees only events sent after it subscribed.
     */
    private val bridge: PublishSubject<StoryEvent> = PublishSubject.create()

    fun send(event: StoryEvent) {
        bridge.onNext(event)
    }

    fun stream(): Observable<StoryEvent> {
        return bridge
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { println() }
            .doOnError { println() }
    }
}
