/*
 * Loads documents from the web repository and splits each emitted list by type into STS and UIN
 * lists, passed alongside the full list.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines

import io.reactivex.Observable
import io.reactivex.Scheduler
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EDocument
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.resp.ResponseDocuments

class GetDocumentsCase(
    back: Scheduler,
    main: Scheduler,
    private val web: WebRepository
) : UCase<ResponseDocuments, Unit>(back, main) {

    override fun buildObservable(): Observable<out ResponseDocuments> {
        // The list is filtered twice, once per type; a document of any other type appears only in
        // the third, unfiltered argument.
        return web.getDocuments().map { ResponseDocuments(pullSTS(it), pullReceipt(it), it) }
    }

    private fun pullSTS(list: List<EDocument>): List<EDocument> {
        return list.filter { it.type == EDocument.Type.STS }
    }

    private fun pullReceipt(list: List<EDocument>): List<EDocument> {
        return list.filter { it.type == EDocument.Type.UIN }
    }
}
