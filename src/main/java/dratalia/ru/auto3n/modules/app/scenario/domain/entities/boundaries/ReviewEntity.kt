/*
 * Extends a record with review fields; the product, brand, oem, shop, article and detail members
 * default to zero or an empty string unless an implementation overrides them.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries

interface ReviewEntity : RecordEntity {
    val productId: Long
        get() = 0

    val brand: String
        get() = ""

    val oem: String
        get() = ""

    val shopProfileId: Int
        get() = 0

    val articleId: Int
        get() = 0

    val detailId: Long
        get() = 0

    val advantages: String

    val shortcomings: String

    val productName: String

    val score: Int

    val mediasIds: List<String>

    val type: ReviewType

    var isLocked: Boolean

    fun canComment(): Boolean

    /**
     * Mirrors CommentEntity.CommentType: UNKNOWN plus product, shop and article.
     */
    enum class ReviewType {
        UNKNOWN,
        PRODUCT,
        SHOP,
        ARTICLE
    }
}
