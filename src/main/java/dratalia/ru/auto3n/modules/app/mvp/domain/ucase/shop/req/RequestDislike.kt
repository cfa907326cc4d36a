/*
 * Immutable dislike request holding a target id and the asReview flag.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.req

data class RequestDislike(
    val asReview: Boolean,
    val id: Long
)
