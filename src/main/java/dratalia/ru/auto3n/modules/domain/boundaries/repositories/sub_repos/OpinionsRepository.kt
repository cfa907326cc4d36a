/*
 * Fetches product reviews and a product score by brand and oem.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos

import io.reactivex.Single

import dratalia.ru.auto3n.modules.domain.boundaries.entities.reviews.EBaseReview
import dratalia.ru.auto3n.modules.domain.boundaries.entities.score.EProductScore

interface OpinionsRepository {
    /**
     * The four filters default to null and the paging defaults to skip 0 and limit 50, so a call
     * with no arguments passes four nulls, 0 and 50.
     */
    fun getReviews(
        productId: Long? = null,
        detailId: Long? = null,
        brand: String? = null,
        oem: String? = null,
        skip: Int = 0,
        limit: Int = 50
    ): Single<List<EBaseReview>>
    fun getProductScore(brand: String,oem: String): Single<EProductScore>
}
