/*
 * Pairs a list of reviews with a list of comments.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries

interface StoryOwnEntity : Entity {

    val reviews: List<ReviewEntity>

    val comments: List<CommentEntity>

    /**
     * Defaults to the two sizes summed, so 2 reviews and 3 comments give 5.
     */
    val total: Int
        get() = reviews.size + comments.size

}
