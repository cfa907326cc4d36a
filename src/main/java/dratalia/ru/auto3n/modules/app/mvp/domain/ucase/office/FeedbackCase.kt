/*
 * Builds feedback data for the current office. It reads the stored office and settlement from
 * local files and pairs them in a partial ResponseFeedback. It then asks the web repository for a
 * phone using the agency's suggested agent id and the settlement id, and rebuilds the response
 * with that value added.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.ESettlement
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.FileRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.resp.ResponseFeedback

class FeedbackCase(back: Scheduler, main: Scheduler,
                   private val web: WebRepository,
                   private val file: FileRepository) : UCase<ResponseFeedback, Unit>(back, main) {

    override fun buildObservable(): Observable<out ResponseFeedback> {
        // zip waits for both file reads. If either one fails, the whole stream fails and no web
        // call is made.
        return Single.zip(file.getOffice(), file.getSettlement(),
            BiFunction<EOffice, ESettlement, ResponseFeedback> { office, settlement -> ResponseFeedback(settlement, office) })
            .flatMapObservable { resp ->
                web.getPhone(resp.office.agency.suggestedAgentId, resp.settlement.id)
                    .map { s ->
                        ResponseFeedback(resp.settlement, resp.office, s)
                    }
            }
    }
}
