/*
 * Fetches one review from the comments service by a stored id and maps it into a ReviewEntity. The
 * two schedulers go to the base Interactor. The caller must call set before the observable is
 * built, because buildObservable reads the field at that moment.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.Interactor
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToReviewEntityFromProductReview
import dratalia.ru.auto3n.modules.web.api.CommentsService

/**
 * Тянет один отзыв по его id.
 */
class ReviewByIdCase(
        async: Scheduler,
        main: Scheduler,
        private val netStory: CommentsService
) : Interactor<ReviewEntity, Long>(async, main) {
    /**
     * Stays 0 until set is called.
     */
    private var id: Long = 0

    override fun set(data: Long) {
        this.id = data
    }

    private val mapperToReviewEntity = ToReviewEntityFromProductReview()

    /**
     * The id is read when this method runs, so a later set does not change an observable already
     * built.
     */
    override fun buildObservable(): Observable<out ReviewEntity> = netStory
            .getProductReviewById(id = id, credentials = NetDummy.credentials())
            .map { mapperToReviewEntity.map(it) }
}
