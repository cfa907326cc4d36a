/*
 * Sends a dislike for one review or comment to CommentsService and emits the updated record as a
 * domain entity. A caller first stores a DislikeDTO with set. buildObservable then uses its
 * asReview flag to pick the review or comment endpoint and the matching mapper. Both schedulers go
 * unchanged to Interactor.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases

import io.reactivex.Observable
import io.reactivex.Scheduler
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.NotInitializedException
import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.DislikeDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.RecordEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.Interactor
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToCommentEntityFromCommentSimple
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToReviewEntityFromReview
import dratalia.ru.auto3n.modules.web.api.CommentsService

class DoDislikeCase(
        async: Scheduler,
        main: Scheduler,
        private val net: CommentsService
) : Interactor<RecordEntity, DislikeDTO>(async, main) {

    /**
     * Holds the DTO from the latest set, and every later build reuses it.
     */
    private lateinit var data: DislikeDTO
    private val mapperToReviewEntity: ToReviewEntityFromReview = ToReviewEntityFromReview()
    private val mapperToCommentEntity: ToCommentEntityFromCommentSimple = ToCommentEntityFromCommentSimple()


    override fun set(data: DislikeDTO) {
        this.data = data
    }

    override fun buildObservable(): Observable<out RecordEntity> {
        // If set was never called, the stream fails with NotInitializedException instead of
        // reading the unset field; the supplier creates the exception only when it is needed.
        if (!::data.isInitialized) return Observable.error { NotInitializedException() }
        // Both branches fit Observable<out RecordEntity>; asReview true calls dislikeReview, and
        // false calls dislikeComment.
        return if (data.asReview) netAsReview() else netAsComment()
    }

    private fun netAsReview(): Observable<ReviewEntity> {
        // The response is mapped to a ReviewEntity before toObservable, so subscribers never see
        // the raw network type.
        return net.dislikeReview(NetDummy.credentials(), data.id)
                .map (mapperToReviewEntity::map)
                .toObservable()
    }

    private fun netAsComment(): Observable<CommentEntity> {
        return net.dislikeComment(NetDummy.credentials(), data.id)
                .map(mapperToCommentEntity::map)
                .toObservable()
    }
}
