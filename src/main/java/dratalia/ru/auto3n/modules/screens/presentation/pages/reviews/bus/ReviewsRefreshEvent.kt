/*
 * Asks reviews subscribers to reload for an oem and brand. Both ids default to 0L.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.reviews.bus

data class ReviewsRefreshEvent(
    val oem: String,
    val brand: String,
    val detailId: Long = 0L,
    val productId: Long = 0L
) : ReviewsEvent()
