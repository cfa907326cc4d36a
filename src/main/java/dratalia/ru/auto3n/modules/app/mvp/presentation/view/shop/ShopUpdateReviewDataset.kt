/*
 * Holds a review id, a score, three text fields and a list of string ids.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop

data class ShopUpdateReviewDataset(val reviewId:Int,val score:Int,val text:String,val advantages:String,val shortcomings:String,val ids:List<String>):Dataset()
