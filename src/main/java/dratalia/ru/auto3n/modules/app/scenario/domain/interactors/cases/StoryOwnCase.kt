/*
 * Loads the user's own reviews and comments and publishes them as one StoryOwnEntity, first from
 * an in-memory cache and then from the network. Reviews and comments are fetched separately,
 * sorted newest-first, and then given an isLocked flag, which is taken from the disabled state of
 * the related shop profile in WebRepository. The two results are zipped into a StoryOwnImpl, which
 * replaces the cache and is emitted before the stream completes.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.subscribeBy
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToReviewEntityFromReviewNew
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.StoryOwnEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations.ShopReviewImpl
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations.StoryOwnImpl
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.Interactor
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToCommentEntityFromComment
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToReviewEntityFromReview
import dratalia.ru.auto3n.modules.web.api.CommentsService
import dratalia.ru.auto3n.modules.web.model.dto.reviews.PProductReviewDTO
import dratalia.ru.auto3n.modules.web.model.dto.reviews.ShopReviewDTO

class StoryOwnCase(
        async: Scheduler,
        main: Scheduler,
        private val net: CommentsService,
        internal val web: WebRepository
) : Interactor<StoryOwnEntity, Unit>(async, main) {

    private val mapperToReviewEntity = ToReviewEntityFromReview()
    private val mapperToCommentEntity = ToCommentEntityFromComment()

    /**
     * Used both for the review list and for single shop reviews fetched while flagging comments.
     */
    private val mapperToReviewEntityNew = ToReviewEntityFromReviewNew()

    /**
     * Starts empty and is replaced only after a successful zip, so a later subscription can show
     * the last result at once.
     */
    private var cache: StoryOwnEntity = StoryOwnImpl()

    /**
     * A subscriber can receive two items: the cached entity, if it is not empty, and then the
     * fresh network result.
     */
    override fun buildObservable() =
            Observable.create<StoryOwnEntity> { emitter ->
                // cache
                if (cache.isNotEmpty) emitter.onNext(cache)

                // net
                val netReviewsObservable = newNetReviews().map(::sortReviewsByDate).flatMap(::prepareHasInReviewFlag)
                val netCommentsObservable = netComments().map(::sortCommentsByDate).flatMap(::prepareHasInCommentsFlag)

                // zipWith pairs the first reviews list with the first comments list. Binding the
                // subscription to the emitter means disposing downstream also cancels both network
                // chains.
                emitter.setDisposable(netReviewsObservable
                        .zipWith(netCommentsObservable) { reviews, comments -> StoryOwnImpl(reviews, comments) }
                        .subscribeBy(
                                onError = { if (!emitter.isDisposed) emitter.onError(it) },
                                onNext = {
                                    cache = it
                                    emitter.onNext(it)
                                    emitter.onComplete()
                                }
                        ))
            }

    /**
     * Only ShopReviewImpl items trigger a profile lookup; all other reviews pass through
     * unchanged. Each review is changed in place. If its lookup fails, the review is still
     * returned, keeping whatever isLocked value it already had.
     */
    internal fun prepareHasInReviewFlag(reviews: List<ReviewEntity>) : Observable<List<ReviewEntity>> {
        return Observable.fromIterable(reviews).flatMap { review ->
            when (review) {
                is ShopReviewImpl -> {
                    web.getShopProfileById(review.shopProfileId.toLong())
                            .map {
                                if (!it.isDisabled) {
                                    review.isLocked = false
                                }
                                else {
                                    review.isLocked = true
                                }
                                review
                            }
                            .onErrorReturn { review }
                }
                else -> Observable.just(review)
            }
        }.toList().toObservable()
    }

    /**
     * A comment on a shop review needs two chained calls: first the review by reviewId, to learn
     * its shopProfileId, and then that shop profile. A failure in either call returns the comment
     * with its isLocked value unchanged.
     */
    internal fun prepareHasInCommentsFlag(comments: List<CommentEntity>) : Observable<List<CommentEntity>> {
        return Observable.fromIterable(comments).flatMap { comment ->
            when (comment.type) {
                CommentEntity.CommentType.COMMENT_ON_SHOP_REVIEW -> net.getShopReviewById(NetDummy.credentials(), comment.reviewId).map(mapperToReviewEntityNew::map)
                        .flatMap { web.getShopProfileById(it.shopProfileId.toLong()) }
                        .map {
                            if (!it.isDisabled) {
                                comment.isLocked = false
                            }
                            else {
                                comment.isLocked = true
                            }
                            comment
                        }
                        .onErrorReturn { comment }
                else -> Observable.just(comment)
            }
        }.toList().toObservable()
    }

    /**
     * sortedByDescending returns a new list and is stable, so records with equal createdAt keep
     * their relative order.
     */
    internal fun sortReviewsByDate(records: List<ReviewEntity>) = records.sortedByDescending { it.createdAt }

    internal fun sortCommentsByDate(records: List<CommentEntity>) = records.sortedByDescending { it.createdAt }

    private fun netReviews() =
            net.reviewsOwn(NetDummy.credentials(), Int.MAX_VALUE).map {
                it.data.map { mapperToReviewEntity.map(it) }
            }

    /**
     * Only product and shop review DTOs are kept. Each own review is inserted at index 0, so own
     * reviews end up first in reverse arrival order. For example, A(own), B, C(own) becomes [C, A,
     * B].
     */
    private fun newNetReviews() =
            net.getListOfReview(NetDummy.credentials(), Int.MAX_VALUE).map {
                val list = mutableListOf<ReviewEntity>()
                it.data.forEach {
                    if (it is PProductReviewDTO || it is ShopReviewDTO) {
                        val map = mapperToReviewEntityNew.map(it)
                        // own reviews go first
                        if (map.isOwn) list.add(0, map)
                        else list.add(map)
                    }
                }
                list
            }

    private fun netComments() =
            net.commentsOwn(NetDummy.credentials(), Int.MAX_VALUE).toObservable().map {
                val list = mutableListOf<CommentEntity>()
                it.data.forEach {
                    // Comments whose reviewType is anything other than these two strings are
                    // dropped.
                    if (it.reviewType == "ShopReview" || it.reviewType == "ProductReview") {
                        list.add(mapperToCommentEntity.map(it))
                    }
                }
                list
            }
}
