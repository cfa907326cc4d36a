/*
 * Holds one PublishSubject bus for reviews events. sendEvent pushes any ReviewsEvent into the
 * subject, and get hands out a single shared filtered stream that is delivered on the Android main
 * thread.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.reviews.bus

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import dratalia.ru.auto3n.modules.screens.presentation.base.bus.BusFactory

class ReviewsBus : BusFactory.BaseBus<ReviewsEvent> {

    override val subject: PublishSubject<ReviewsEvent> = PublishSubject.create<ReviewsEvent>()

    // Subscribers only receive refresh events
    private var preparedObservable: Observable<ReviewsEvent> = subject
        .filter { it is ReviewsRefreshEvent }
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Returns the same prepared Observable on every call. A PublishSubject gives late subscribers
     * no earlier events.
     */
    override fun get(): Observable<ReviewsEvent> = preparedObservable

    override fun sendEvent(event: ReviewsEvent) {
        subject.onNext(event)
    }
}
