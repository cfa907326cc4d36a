/*
 * Sends a complaint about either a review or a comment to the comments service and turns the reply
 * into a ComplaintEntity. The caller must hand over the request through set before buildObservable
 * runs, because that method reads the stored data to choose the endpoint. Each branch sends
 * NetDummy credentials, the target id and the text wrapped in RequestComplaintDTO, then maps the
 * reply with the matching mapper.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.CreateComplaintDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ComplaintEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.Interactor
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToComplaintCommentFromCommentComplaint
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToComplaintReviewFromReviewComplaint
import dratalia.ru.auto3n.modules.web.api.CommentsService
import dratalia.ru.auto3n.modules.web.model.dto.RequestComplaintDTO

class CreateComplaintCase(
        async: Scheduler,
        main: Scheduler,
        private val net: CommentsService
) : Interactor<ComplaintEntity, CreateComplaintDTO>(async, main) {

    /**
     * Reading this before set has been called throws UninitializedPropertyAccessException; a later
     * set replaces it for the next build.
     */
    private lateinit var data: CreateComplaintDTO
    private var complaint: ComplaintEntity? = null

    private val mapperToComplaintReview = ToComplaintReviewFromReviewComplaint()
    private val mapperToComplaintComment = ToComplaintCommentFromCommentComplaint()

    override fun set(data: CreateComplaintDTO) {
        this@CreateComplaintCase.data = data
    }

    /**
     * isReview true uses the review endpoint and false the comment endpoint; converting the Single
     * gives an Observable that emits one entity or an error.
     */
    override fun buildObservable(): Observable<out ComplaintEntity> =
            (if (data.isReview) asReviewComplaint() else asCommentComplaint()).toObservable()

    private fun asReviewComplaint(): Single<ComplaintEntity> =
            net.complaintOnReview(NetDummy.credentials(), data.id, RequestComplaintDTO(data.text)).map { mapperToComplaintReview.map(it) }

    private fun asCommentComplaint(): Single<ComplaintEntity> =
            net.complaintOnComment(NetDummy.credentials(), data.id, RequestComplaintDTO(data.text)).map { mapperToComplaintComment.map(it) }
}
