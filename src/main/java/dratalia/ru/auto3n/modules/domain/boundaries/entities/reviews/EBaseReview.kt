/*
 * Common read-only review fields shared by the article, product, shop and generic review
 * interfaces.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.reviews

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity
import java.util.Date

interface EBaseReview : Entity {
    /**
     * Text fields are non-null Strings, so implementations must always supply a value.
     */
    val adminComment: String
    val advantages: String
    val canComment: Boolean
    val commentsCount: Int
    val createdAt: Date
    val deletedSingle: Boolean
    val disabled: Boolean
    val dislikesCount: Int
    val editable: Boolean
    val id: Int
    val likesCount: Int
    /**
     * Media are referenced only by string identifiers.
     */
    val mediaIds: List<String>
    val name: String
    val own: Boolean
    val ownDislike: Boolean
    val ownLike: Boolean
    val personName: String
    /**
     * The review score is an Int, unlike the Double score in EProductScore.
     */
    val score: Int
    val shortcomings: String
    val text: String
}
