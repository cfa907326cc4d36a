/*
 * Replays catalog events to subscribers on the Android main thread and can rebuild the catalogs
 * cache from the repository. A REFRESH_CACHE command fetches the catalog list on the io scheduler,
 * wraps it in a Cache and publishes it as a CacheCatalogsEvent through the same subject. Because
 * the subject replays, subscribers who arrive later still receive every cache published so far.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.bus.catalogs

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.GCSRepository
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.BusFactory

class CatalogsBus(private val web: GCSRepository) : BusFactory.BaseBus<CatalogsEvent> {

    override val subject = ReplaySubject.create<CatalogsEvent>()

    enum class Command {
        NONE,
        REFRESH_CACHE
    }

    override fun get(): Observable<CatalogsEvent> {
        return subject
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
    }


    override fun sendEvent(event: CatalogsEvent) {
        subject.onNext(event)
    }

    /**
     * NONE does nothing. Each REFRESH_CACHE call starts a separate fetch, and its subscription is
     * not kept, so it cannot be cancelled from here.
     */
    fun sendCommand(command: Command) {
        when (command) {
            Command.REFRESH_CACHE -> web.getCatalogsMap()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        val cache = CatalogsEvent.Cache(it)
                        sendEvent(CacheCatalogsEvent(cache))
                    }, {
                        // On failure the stack trace is printed and no event is sent, so
                        // subscribers keep the last cache.
                        it.printStackTrace()
                    })
            else -> {
            }
        }
    }
}
