/*
 * Loads a product's review story: the score and review list are fetched together, then each
 * review's comments, and everything is gathered into one StoryImpl with the rating.
 * buildObservable then sorts that story by the requested order and merges any earlier reviews into
 * it. set must be called before buildObservable, because both that method and every request helper
 * read the shared data field.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases

import io.reactivex.Observable
import io.reactivex.Scheduler
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.NotInitializedException
import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.ProductStoryDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.StoryEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations.StoryImpl
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.Interactor
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToCommentEntityFromComment
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToReviewEntityFromReview
import dratalia.ru.auto3n.modules.web.api.CommentsService
import dratalia.ru.auto3n.modules.web.model.dto.score.ProductScoreDTO

class ProductStoryCase(private val async: Scheduler,
                       private val main: Scheduler,
                       private val net: CommentsService) : Interactor<StoryEntity, ProductStoryDTO>(async, main) {

    private lateinit var data: ProductStoryDTO


    private val mapperToReviewEntity = ToReviewEntityFromReview()

    private val mapperToCommentEntity = ToCommentEntityFromComment()


    override fun set(data: ProductStoryDTO) {
        // Keeps a copy with productId and detailId forced to 0, so netReviews will query by brand
        // and oem only.
        this.data = ProductStoryDTO(data.oem, data.brand, 0, 0, data.oldReviews, data.sortType)
    }


    override fun buildObservable(): Observable<out StoryEntity> {
        // Without set the lateinit field is unassigned, so the stream fails with
        // NotInitializedException instead of throwing when data is read.
        if (!isDataSet()) return Observable.error { NotInitializedException() }

        // Sorting runs on the freshly loaded story before the old reviews are merged in.
        return preparation()
                .map { sort(it) }
                .map { merge(it) }
                .doOnError { println() }
    }

    private fun isDataSet() = ::data.isInitialized


    private fun preparation(): Observable<StoryEntity> {
        // The closures share rating and list; list fills as each commented review arrives, and the
        // story is emitted once, on completion. Any failed reviews or comments request errors the
        // whole stream, so no partial story is emitted.
        return Observable.create<StoryEntity> { emitter ->
            var rating = 0f
            val list = mutableListOf<ReviewEntity>()

            // add comments for each review
            val inner = netRating()
                    .zipWith(netReviews()) { resRating, resReviews ->
                        rating = resRating
                        return@zipWith resReviews
                    }

                    .flatMap { Observable.fromIterable(it) }
                    .flatMap { review -> netCommentsAt(review) }

                    .subscribeOn(async)
                    .observeOn(main)
                    .subscribe(
                            {
                                list.add(it)
                            },
                            {
                                emitter.onError(it)
                            },
                            {
                                emitter.onNext(StoryImpl(list, rating))
                                emitter.onComplete()
                            }
                    )
            // Disposing the outer subscriber also cancels the inner network chain.
            emitter.setDisposable(inner)
        }
    }

    private fun netRating(): Observable<Float> {
        return net.productScore(NetDummy.credentials(), data.brand, data.oem)
                .onErrorReturnItem(ProductScoreDTO(data.brand, data.oem, 0f))
                .map { it.score }
                .toObservable()
    }


    private fun netReviews(): Observable<List<ReviewEntity>> {
        return when {
            data.productId <= 0 && data.detailId <= 0 -> {
                net.reviews(NetDummy.credentials(), data.brand, data.oem)
            }

            else -> {
                // A non-positive id is sent as null, leaving it out of the filter.
                val productId = if(data.productId <= 0) null else data.productId
                val detailId = if(data.detailId <= 0) null else data.detailId
                net.reviews(NetDummy.credentials(), data.brand, data.oem, productId, detailId)
            }
        }.flatMapObservable { reviewsDTO ->

            val list = arrayListOf<ReviewEntity>()

            for (reviewDTO in reviewsDTO.data) {
                val reviewEntity = mapperToReviewEntity.map(reviewDTO)

                // Reviews with isOwn true go to the front; the rest keep their response order.
                if (reviewEntity.isOwn == true) list.add(0, reviewEntity)
                else list.add(reviewEntity)
            }

            Observable.just(list)
        }
    }

    fun netCommentsAt(review: ReviewEntity): Observable<ReviewEntity> {
        return net.comments(NetDummy.credentials(), review.id)
                .map { commentsDTO ->
                    val comments = arrayListOf<CommentEntity>()
                    for (commentDTO in commentsDTO) {
                        comments.add(mapperToCommentEntity.map(commentDTO))
                    }
                    // The fetched review object is updated in place with its comments, oldest
                    // first by createdAt, and then emitted.
                    review.comments = comments.sortedWith(compareBy { it.createdAt })

                    review
                }
                .doOnError { println() }
                .toObservable()
    }


    /**
     * Converts the request's sort type to the entity's own enum; any other value leaves the story
     * in fetch order.
     */
    fun sort(story: StoryEntity) =
            when (data.sortType) {
                ProductStoryDTO.SortType.NEW -> story.sortAs(StoryEntity.SortType.NEW)
                ProductStoryDTO.SortType.USEFUL -> story.sortAs(StoryEntity.SortType.USEFUL)
                ProductStoryDTO.SortType.ASCENDING -> story.sortAs(StoryEntity.SortType.ASCENDING)
                ProductStoryDTO.SortType.DESCENDING -> story.sortAs(StoryEntity.SortType.DESCENDING)
                else -> story
            }



    /**
     * Old reviews are merged only when the request carried some.
     */
    fun merge(story: StoryEntity) =
            if (data.oldReviews != null) story.mergeWith(data.oldReviews!!)
            else story


}
