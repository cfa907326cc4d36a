/*
 * A REPLENISH_ACCOUNT row that edits the amount and payment variant on the shared BalanceModel and
 * derives its warning and enable states from them.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.item

import android.text.Spanned
import android.text.SpannedString

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceModel

class ItemReplenishAccount(private val isLocked: Boolean,
                           private val model: BalanceModel) : Item() {

    override val type: Type
        get() = Type.REPLENISH_ACCOUNT

    fun setPayVariant(payVariant: BalanceModel.PayVariant) {
        model.paymentVariant = payVariant
    }

    fun setPrice(value: Int) {
        model.moneyToReplenish = value
    }

    fun getPrice(): Spanned = SpannedString(model.moneyToReplenish.toString())

    fun hasWarning(): Boolean {
        // Only card payments warn, and only strictly above the limit: 100000 gives no warning,
        // 100001 does.
        return model.moneyToReplenish > 100000 && model.paymentVariant == BalanceModel.PayVariant.BY_CARD
    }

    fun canReplenish(): Boolean {
        // Sets the minimum amount: 9 is refused, 10 is allowed.
        return model.moneyToReplenish >= 10
    }

    /**
     * Fixed at construction; no method changes it.
     */
    fun isDeactivated(): Boolean {
        return isLocked
    }
}
