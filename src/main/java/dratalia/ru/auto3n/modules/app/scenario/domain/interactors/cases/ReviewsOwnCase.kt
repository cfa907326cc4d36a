/*
 * Loads reviews from the comments service, maps each one to a ReviewEntity and returns a single
 * list in which reviews flagged isOwn come before the rest. buildObservable hands off to
 * newReviewsOwn, which builds the list inside a map over the service response. oldReviewsOwn
 * applies the same ordering with a different mapper through flatMapObservable.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToReviewEntityFromReviewNew
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.Interactor
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations.ToReviewEntityFromReview
import dratalia.ru.auto3n.modules.web.api.CommentsService

/**
 * Тянет отзывы, собственные ставит в начало списка.
 */
class ReviewsOwnCase(
        async: Scheduler,
        main: Scheduler,
        private val netStory: CommentsService
) : Interactor<List<ReviewEntity>, Unit>(async, main) {

    private val mapperToReviewEntity = ToReviewEntityFromReview()
    private val mapperToReviewEntityNew = ToReviewEntityFromReviewNew()

    override fun buildObservable(): Observable<out List<ReviewEntity>> =
            newReviewsOwn()

    private fun oldReviewsOwn(): Observable<out List<ReviewEntity>> = netStory.reviewsOwn(credentials = NetDummy.credentials(), limit = Int.MAX_VALUE)
            .flatMapObservable {
                val list = mutableListOf<ReviewEntity>()
                for (reviewDto in it.data) {
                    val reviewEntity = mapperToReviewEntity.map(reviewDto)
                    if (reviewEntity.isOwn) {
                        list.add(0, reviewEntity)
                    } else {
                        list.add(reviewEntity)
                    }
                }
                Observable.just(list)
            }

    private fun newReviewsOwn(): Observable<out List<ReviewEntity>> {
        // Passing Int.MAX_VALUE as the limit asks for all reviews in one response, and the map
        // step runs once for each emitted response.
        return netStory.getListOfReview(credentials = NetDummy.credentials(), limit = Int.MAX_VALUE)
                .map {
                    // Each emission gets a fresh list, so results from separate responses never
                    // mix.
                    val list = mutableListOf<ReviewEntity>()
                    for (productReviewDto in it.data) {
                        val reviewEntity = mapperToReviewEntityNew.map(productReviewDto)
                        if (reviewEntity.isOwn) {
                            // Inserting at index 0 reverses the order of own reviews. For input
                            // A(own), B, C(own) the list grows as [A], [A,B], [C,A,B], while other
                            // reviews keep their response order.
                            list.add(0, reviewEntity)
                        } else {
                            list.add(reviewEntity)
                        }
                    }
                    list
                }
    }

}
