/*
 * An ON_ACCOUNT row that reads and writes the account money on the shared BalanceModel rather than
 * keeping its own copy.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.item

import android.text.Spanned
import android.text.SpannedString

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceModel

class ItemOnAccount(private val model: BalanceModel) : Item() {
    /**
     * Rebuilt on every read, so a value set through setBalance appears the next time the row is
     * bound.
     */
    val balance: Spanned
        get() = SpannedString("${model.moneyOnAccount} ₽")

    override val type: Type
        get() = Type.ON_ACCOUNT

    fun setBalance(value: Int) {
        model.moneyOnAccount = value
    }

    /**
     * Zero and negative amounts both count as having no balance.
     */
    fun hasBalance(): Boolean {
        return model.moneyOnAccount > 0
    }
}
