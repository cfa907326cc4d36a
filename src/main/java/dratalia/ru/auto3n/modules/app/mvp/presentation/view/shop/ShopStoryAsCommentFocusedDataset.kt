/*
 * Shop story payload for a focused comment, with Int ids and a shop name.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop

data class ShopStoryAsCommentFocusedDataset(
  val shopId: Int,
  val commentId: Int,
  val shopName: String
) : Dataset()
