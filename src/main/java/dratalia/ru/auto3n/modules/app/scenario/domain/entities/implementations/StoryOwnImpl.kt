/*
 * Holds two fixed lists, reviews and comments, each empty by default, and reports emptiness across
 * both of them.
 */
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
    override val isEmpty: Boolean get() = reviews.isEmpty() && comments.isEmpty()

    /**
     * Always the negation of isEmpty, true once either list has an entry.
     */
    override val isNotEmpty: Boolean get() = reviews.isNotEmpty() || comments.isNotEmpty()
}
