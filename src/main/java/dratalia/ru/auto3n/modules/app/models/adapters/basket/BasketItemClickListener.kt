/*
 * Declares the callbacks a basket list row uses to report user actions to its owner, identifying
 * the row either by adapter position or by its BasketItemProduct.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.basket

import android.widget.ImageButton

import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemProduct

interface BasketItemClickListener {
    fun setNewQuantity(quantity: Int, position: Int)
    fun onItemClicked(position: Int)
    fun usedInfoBtnClicked(basketItem: BasketItemProduct)
    fun transportaionDisabledClicked(imageBtn: ImageButton)
    fun checkBoxChecked(checked: Boolean, basketItem: BasketItemProduct)
}
