/*
 * An ORDER row that wraps one BalanceOrderModel, formatting its number, date, status and price for
 * display and writing the checked flag straight back to that model.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.item

import android.text.Spanned
import android.text.SpannedString

import java.util.Date

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceOrderModel
import dratalia.ru.auto3n.modules.app.utils.DateUtil

class ItemOrder(private val model: BalanceOrderModel) : Item() {
    override val type: Type
        get() = Type.ORDER

    /**
     * Changes the model itself, so anything else holding the same BalanceOrderModel sees the new
     * checked state.
     */
    fun setChecked(isChecked: Boolean) {
        model.isChecked = isChecked
    }

    fun getTitle(): Spanned = SpannedString("№${model.orderNumber} от ${DateUtil.asType02(model.createdAt)}")
    fun getStatus(): Spanned = SpannedString(model.orderStatusName)
    fun getPrice(): Spanned = SpannedString("${model.orderPrice} ₽")

    /**
     * Both parts must be present: an empty number or a creation date at or before the epoch, such
     * as a default Date(0), hides the title.
     */
    fun hasTitle() = model.orderNumber.isNotEmpty() && model.createdAt > Date(0L)
    fun hasStatus() = model.orderStatusName.isNotEmpty()
    fun isChecked() = model.isChecked
}
