/*
 * Review fields for a shop; every one is required except mediasInfo, defaulting to empty.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.req

data class RequestShopReview(
    val id: Int,
    val name: String,
    val text: String,
    val advantages: String,
    val shortcomings: String,
    val ids: List<String>,
    val score: Int,
    val mediasInfo: List<String> = emptyList()
)
