/*
 * Builds one StoryEntity for a shop: the requested shop profile's reviews are fetched with own
 * reviews moved to the front, each review's comments are fetched and sorted oldest first, and the
 * collected reviews are paired with the shop profile's rating. set must be called before the
 * observable is built, because every step reads the stored request. The assembled story is then
 * sorted by the request's sort type and merged with any old reviews the request carries.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop

import io.reactivex.Observable
import io.reactivex.Observable.create
import io.reactivex.Observable.error
import io.reactivex.Observable.fromIterable
import io.reactivex.Observable.just
import io.reactivex.Scheduler
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToEShopProfileMapper
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopProfile
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.req.RequestShopProfile
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.NotInitializedException
import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.ProductStoryDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.StoryEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations.StoryImpl
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToCommentEntityFromComment
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToReviewEntityFromReview
import dratalia.ru.auto3n.modules.web.api.ShopService

class GetShopStoryCase(
    private val async: Scheduler,
    private val main: Scheduler,
    private val net: ShopService
) : UCase<StoryEntity, RequestShopProfile>(async, main) {

    /**
     * Written by set and read by every network and post-processing step.
     */
    private lateinit var request: RequestShopProfile

    private val mapperToReviewEntity = ToReviewEntityFromReview()

    private val mapperToCommentEntity = ToCommentEntityFromComment()

    override fun set(data: RequestShopProfile) {
        request = data
    }

    override fun buildObservable(): Observable<out StoryEntity> {
        // Without a prior set, the stream fails with NotInitializedException instead of throwing
        // from the lateinit access.
        if (!::request.isInitialized) return error { NotInitializedException() }
        return preparation()
            .map(::sort)
            .map(::merge)
            .doOnError {
                println()
            }
    }

    private fun getShopProfile(shopId: Long): Observable<EShopProfile> {
        return net.getShopProfileByShopId(shopId).map {
            ToEShopProfileMapper().map(it)
        }
    }

    /**
     * zipWith emits only once both sides have emitted, and onlyRating emits a single story, so one
     * story results, carrying the reviews and the profile's rating; a failure on either side fails
     * the whole stream.
     */
    private fun preparation(): Observable<out StoryEntity> =
        onlyRating().zipWith(
            getShopProfile(request.shopProfileId)
        ) { st, pr -> StoryImpl(st.reviews, pr.rating) }


    private fun onlyRating(): Observable<StoryEntity> =
        create<StoryEntity> { emitter ->
            val list = mutableListOf<ReviewEntity>()
            // Handing the inner subscription to the emitter means disposing the outer stream also
            // cancels the pending review and comment requests.
            emitter.setDisposable(netReviews()
                .flatMap { fromIterable(it) }
                .flatMap { netCommentsAt(it) }
                .subscribeOn(async)
                .observeOn(main)
                .subscribe(
                    {
                        // Reviews accumulate here on the main scheduler, and the list is emitted
                        // whole only after every comment request has completed.
                        list.add(it)
                    },
                    {
                        emitter.onError(it)
                    },
                    {
                        emitter.onNext(StoryImpl(list))
                        emitter.onComplete()
                    }
                ))
        }

    // Own reviews go first
    private fun netReviews(): Observable<List<ReviewEntity>> =
        net.getReviews(
            NetDummy.credentials(),
            request.shopProfileId
        ).flatMap {
            val list = mutableListOf<ReviewEntity>()
            it.data.forEach { dto ->
                with(mapperToReviewEntity.map(dto)) {
                    // Inserting at index 0 puts each own review ahead of the others, so own
                    // reviews A then B end up as B, A, followed by the rest in arrival order.
                    if (isOwn) list.add(0, this)
                    else list.add(this)
                }
            }
            just(list)
        }

    private fun netCommentsAt(review: ReviewEntity): Observable<ReviewEntity> =
        net.getComments(NetDummy.credentials(), review.id)
            .map {
                val list = mutableListOf<CommentEntity>()
                it.forEach { dto -> list.add(mapperToCommentEntity.map(dto)) }
                // The same review object is mutated and returned, with its comments ordered by
                // ascending createdAt.
                review.comments = list.sortedBy { comment -> comment.createdAt }; review
            }
            .doOnError {
                println()
            }

    private fun sort(story: StoryEntity): StoryEntity =
        when (request.sortType) {
            ProductStoryDTO.SortType.NEW -> story.sortAs(StoryEntity.SortType.NEW)
            ProductStoryDTO.SortType.USEFUL -> story.sortAs(StoryEntity.SortType.USEFUL)
            ProductStoryDTO.SortType.ASCENDING -> story.sortAs(StoryEntity.SortType.ASCENDING)
            ProductStoryDTO.SortType.DESCENDING -> story.sortAs(StoryEntity.SortType.DESCENDING)
            else -> story
        }

    private fun merge(story: StoryEntity): StoryEntity {
        // With no old reviews in the request, the story is returned as built; otherwise mergeWith
        // combines it with them.
        if (request.oldReviews == null) return story
        else return story.mergeWith(request.oldReviews!!)
    }
}
