/*
 * Ignores the review and completes at once, for a step that must yield a CompletableSource.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import io.reactivex.Completable
import io.reactivex.CompletableSource
import dratalia.ru.auto3n.modules.web.model.dto.reviews.ReviewDTO

object CreateShopReviewCompletion : Function1<ReviewDTO, CompletableSource> {
    override fun invoke(review: ReviewDTO): CompletableSource {
        return Completable.complete()
    }
}
