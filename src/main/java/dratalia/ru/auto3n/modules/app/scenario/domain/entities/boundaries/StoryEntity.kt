/*
 * Describes a set of reviews with a shared score. It offers lookup of reviews and records by id or
 * image path, collapse and expand of a record's comments, merging with older reviews and sorting.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries

interface StoryEntity : Entity {

    /**
     * Unlike the other members, score is var, so it can be set after creation.
     */
    var score: Float

    val size: Int

    val reviews: List<ReviewEntity>

    val sizeOfReviews: Int

    fun hasOwnReview(): Boolean

    fun hasRecord(record: RecordEntity): Boolean

    fun hasImages(): Boolean

    fun openRecordByImageAt(path: String): Int

    fun openRecordById(id: Long): Int

    fun openReviewById(id: Long)

    fun getReviewAt(id: Long): ReviewEntity?

    fun getCommentAt(id: Long, reviewId: Long): CommentEntity?

    fun minimize(record: RecordEntity): Int

    fun maximize(record: RecordEntity): List<CommentEntity>

    /**
     * mergeWith and sortAs both return a StoryEntity, so calls can be chained; sortAs falls back
     * to NEW when given no argument.
     */
    fun mergeWith(old: List<out ReviewEntity>): StoryEntity

    fun sortAs(type: SortType = SortType.NEW): StoryEntity

    fun hasOwnCommentAt(record: RecordEntity): Boolean

    fun hasOwnCommentAtLevel(record: RecordEntity): Boolean

    fun getSizeOfCommentsAt(record: RecordEntity): Int

    fun getCommentsAt(record: RecordEntity): List<CommentEntity>

    val allMedias: List<MediaImageEntity>

    enum class SortType {
        NEW,
        USEFUL,
        ASCENDING,
        DESCENDING
    }

}
