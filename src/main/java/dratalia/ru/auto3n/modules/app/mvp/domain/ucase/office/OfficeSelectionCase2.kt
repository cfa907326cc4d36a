/*
 * Changes the registered office through the web repository, then saves the same office to the file
 * repository, and emits true after both complete. set must supply the request first.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.FileRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestOfficeSelection

class OfficeSelectionCase2(back: Scheduler, main: Scheduler, private val web: WebRepository, private val file: FileRepository) : UCase<Boolean, RequestOfficeSelection>(back, main) {
    private var data: RequestOfficeSelection? = null

    override fun set(data: RequestOfficeSelection) {
        this.data = data
    }

    override fun buildObservable(): Observable<out Boolean> {
        data?.let {
            // andThen runs these steps in order, so the local save starts only after the web
            // change completes. A web failure ends the stream before anything is saved.
            return web.changeRegOffice(data!!.office)
                .andThen(file.setOffice(data!!.office))
                .andThen(Observable.just(true))
        }
        throw RuntimeException("не проинициализировано значение")
    }

}
