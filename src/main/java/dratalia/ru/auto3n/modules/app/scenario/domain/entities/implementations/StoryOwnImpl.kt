package dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.StoryOwnEntity

internal class StoryOwnImpl(
    reviews: List<ReviewEntity> = emptyList(),
    comments: List<CommentEntity> = emptyList()
) : StoryOwnEntity {
    override val reviews: List<ReviewEntity> = reviews
    override val comments: List<CommentEntity> = comments
    /**
     * Empty only when both reviews and comments are empty. isNotEmpty is the exact negation.
     */
    override fun isEmpty(): Boolean = reviews.isEmpty() && comments.isEmpty()

    override fun isNotEmpty(): Boolean = reviews.isNotEmpty() || comments.isNotEmpty()
}
