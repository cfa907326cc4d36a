/*
 * Event bus for the filters screens. Events passed to sendEvent reach subscribers of get only when
 * their tag equals the bus tag, and they arrive on the Android main thread.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.bus

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import dratalia.ru.auto3n.modules.screens.presentation.base.bus.BusFactory

class FiltersBus(val tag: String = "") :
    BusFactory.BaseBus<FiltersEvent> {

    /**
     * A PublishSubject drops any event sent while nobody is subscribed, so subscribers must attach
     * before events are sent.
     */
    override val subject: PublishSubject<FiltersEvent> = PublishSubject.create()

    // Пропускаем только события с тегом этой шины
    private var preparedObservable: Observable<FiltersEvent> = subject
        .filter { it.tag == tag }
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())

    override fun get(): Observable<FiltersEvent> = preparedObservable

    override fun sendEvent(event: FiltersEvent) {
        subject.onNext(event)
    }
}
