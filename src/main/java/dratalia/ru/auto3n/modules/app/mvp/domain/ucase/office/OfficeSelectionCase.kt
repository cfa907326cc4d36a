/*
 * Saves a chosen office to the file repository and, once the save completes, emits a single true
 * to report success. set must supply the request first.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.FileRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestOfficeSelection

class OfficeSelectionCase(back: Scheduler, main: Scheduler, private val file: FileRepository) : UCase<Boolean, RequestOfficeSelection>(back, main) {
    private var data: RequestOfficeSelection? = null

    override fun set(data: RequestOfficeSelection) {
        this.data = data
    }

    override fun buildObservable(): Observable<out Boolean> {
        // If set was never called, data stays null and buildObservable throws at once instead of
        // returning an error stream.
        data?.let {
            return file.setOffice(it.office).andThen(Observable.just(true))
        }
        throw RuntimeException("не проинициализировано значение")
    }

}
