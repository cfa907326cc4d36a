/*
 * A TO_PAYMENT row that stores its totals and visibility on the shared BalanceModel while keeping
 * a lock flag of its own.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.item

import android.text.Spanned
import android.text.SpannedString

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceModel

class ItemToPayment(private val model: BalanceModel,
                    private var locked: Boolean = false) : Item() {

    override val type: Type
        get() = Type.TO_PAYMENT

    /**
     * Visibility lives on the model, so it stays the same for every row built from that model.
     */
    fun setVisibile(visible: Boolean) {
        model.isOrdersVisible = visible
    }

    fun setPriceToPayment(value: Int) {
        model.moneyByOrders = value
    }

    fun getPriceToPayment(): Spanned = SpannedString("${model.moneyByOrders} ₽")

    fun getPriceToPaymentValue(): Int = model.moneyByOrders

    fun getOrdersSize(): Int = model.orders.size

    fun hasOrders(): Boolean = model.orders.isNotEmpty()

    fun isVisible() = model.isOrdersVisible

    fun lock() {
        locked = true
    }

    fun isLocked() = locked
}
