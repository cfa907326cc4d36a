/*
 * Runs one document operation chosen by the request passed to set: CREATE, UPDATE or REMOVE each
 * map the request's data to a DTO and call the matching web method, emitting its Boolean result.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToDocumentDTOMapper
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req.RequestDocumentOperation
import dratalia.ru.auto3n.modules.app.scenario.domain.NotInitializedException

class DocumentsCase(
    back: Scheduler,
    main: Scheduler,
    private val web: WebRepository,
    private val mapperToDocumentDTO: ToDocumentDTOMapper
) : UCase<Boolean, RequestDocumentOperation>(back, main) {

    private var document: RequestDocumentOperation? = null

    override fun set(data: RequestDocumentOperation) {
        document = data
    }

    override fun buildObservable(): Observable<Boolean> {
        val data = document ?: throw NotInitializedException()
        return when (data.operation) {
            // data.data is asserted non-null with !!, so a request whose data is null throws
            // NullPointerException for any operation, unlike a missing request, which gets
            // NotInitializedException.
            RequestDocumentOperation.Operation.CREATE -> web.createDocument(mapperToDocumentDTO.map(data.data!!))
            RequestDocumentOperation.Operation.UPDATE -> web.updateDocument(mapperToDocumentDTO.map(data.data!!))
            RequestDocumentOperation.Operation.REMOVE -> web.removeDocument(mapperToDocumentDTO.map(data.data!!))
        }.toObservable()
    }
}
