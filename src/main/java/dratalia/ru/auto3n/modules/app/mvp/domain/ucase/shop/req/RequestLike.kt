/*
 * Mirrors RequestDislike's fields, yet instances of the two types never compare equal.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.req

data class RequestLike(
    val asReview: Boolean,
    val id: Long
)
