/*
 * Sends the document last passed to set to web.createDocument and emits its Boolean result, so set
 * must be called before buildObservable.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToDocumentDTOMapper
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req.RequestDocument
import dratalia.ru.auto3n.modules.app.scenario.domain.NotInitializedException

class CreateDocumentCase(
    back: Scheduler,
    main: Scheduler,
    private val web: WebRepository,
    private val mapperToDocumentDTO: ToDocumentDTOMapper
) : UCase<Boolean, RequestDocument>(back, main) {

    private var document: RequestDocument? = null

    override fun set(data: RequestDocument) {
        document = data
    }

    override fun buildObservable(): Observable<Boolean> {
        // Mapping and the null check run as soon as this method is called, so a missing document
        // throws here, and the web call's result is converted with toObservable.
        return web.createDocument(mapperToDocumentDTO.map(document ?: throw NotInitializedException())).toObservable()
    }
}
