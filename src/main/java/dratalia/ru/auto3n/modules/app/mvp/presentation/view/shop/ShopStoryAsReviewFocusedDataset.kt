/*
 * Shop story payload for a focused review, with Int ids and a shop name.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop

data class ShopStoryAsReviewFocusedDataset(
  val shopId: Int,
  val reviewId: Int,
  val shopName: String
) : Dataset()
