/*
 * Comment creation payload holding an id, a name and a review id.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop

data class ShopCreateCommentDataset(
  val id: Long,
  val name: String,
  val reviewId: Long
) : Dataset()
