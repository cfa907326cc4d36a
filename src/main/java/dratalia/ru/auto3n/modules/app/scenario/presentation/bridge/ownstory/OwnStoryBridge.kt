/*
 * Relays OwnStoryEvent values from send() to every current subscriber of stream() on the Android
 * main thread, through one shared subject held by this singleton.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events.OwnStoryEvent

object OwnStoryBridge {

    /**
     * A PublishSubject replays nothing, so events sent before a subscriber attaches never reach
     * it.
     */
    private val bridge = PublishSubject.create<OwnStoryEvent>()

    fun send(event: OwnStoryEvent) = bridge.onNext(event)

    fun stream(): Observable<OwnStoryEvent> = bridge
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnComplete {
            println()
        }
        .doOnError {
            println()
        }

}
