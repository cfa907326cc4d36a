/*
 * Removal request; field order is id then isReview, the reverse of RequestLike.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.req

data class RequestRemoveRecord(
    val id: Long,
    val isReview: Boolean
)
