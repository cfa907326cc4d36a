/*
 * Carries one item, its optional delivery and add-to-cart listener, and whether it was opened from
 * an order. fromOrder defaults to false.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.products

import android.view.View
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery

data class ProductInfoDataset(
    val oemItem: OEMItem,
    val deliveryDate: Delivery?,
    val onAddToCartListener: View.OnClickListener?,
    val fromOrder: Boolean = false
) : Dataset() {
    override fun isEmpty(): Boolean = oemItem == null
}
