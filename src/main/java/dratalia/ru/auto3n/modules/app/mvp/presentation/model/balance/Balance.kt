/*
 * Holds one balance snapshot and copies it once, at construction, into an OldBalance for code that
 * uses that type. It also builds Russian display strings in rubles from the whole-number parts of
 * the amounts.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance

import dratalia.ru.auto3n.modules.app.models.data.pojo.Balance as OldBalance
import dratalia.ru.auto3n.modules.app.utils.extensions.EndPattern
import dratalia.ru.auto3n.modules.app.utils.extensions.asSpaced
import dratalia.ru.auto3n.modules.app.utils.extensions.endByAdjective
import dratalia.ru.auto3n.modules.app.utils.extensions.endByNoun

class Balance(
    private val value: Double,
    val accountingBalance: Double,
    private val holdValue: Double,
    val toPay: Double,
    val debt: Double,
    private val payableOrderSum: Double,
    private val payableOrderCount: Int,
    val createdAt: java.util.Date
) {
    /**
     * Filled only in init, from constructor vals, so its contents match this object.
     */
    val old = OldBalance()

    init {
        old.setBalance(value)
        old.setHoldValue(holdValue)
        old.setDebt(debt)
        old.setToPay(toPay)
        old.setPayableOrdersSum(payableOrderSum)
        old.setPayableOrdersCount(payableOrderCount)
        old.setDChangedAt(createdAt)
    }

    /**
     * The fraction is dropped: 1500.75 is shown as 1500 before asSpaced formats it.
     */
    fun formattedBalance() = "${this.value.toInt().asSpaced()} ₽"

    fun formattedDebt(): String {
        // The "Долг" text is built from toPay. It is empty when toPay is zero or less, so callers
        // can hide the label.
        return if (this.toPay > 0) {
            "Долг ${toPay.toInt().asSpaced()} ₽"
        } else {
            ""
        }
    }

    fun formattedNeedToPay(): String {
        // The "pay" text is built from debt, not toPay.
        return if (debt > 0) {
            "Необходимо оплатить ${debt.toInt().asSpaced()} ₽"
        } else {
            ""
        }
    }

    fun formattedNeedToPayBy(): String {
        // Both the sum and the count must be positive. The count is given to endByAdjective and
        // endByNoun with the base words.
        return if (this.payableOrderSum > 0 && this.payableOrderCount > 0) {
            "За ${payableOrderCount.asSpaced()} ${"новый".endByAdjective(payableOrderCount)} ${"заказ".endByNoun(payableOrderCount, EndPattern.OV_EMP_A)} ${payableOrderSum.toInt().asSpaced()} ₽"
        } else {
            ""
        }
    }

    fun getBalance() = value

    fun getPayableOrdersSum() = payableOrderSum.toInt()

    fun getPayableOrdersCount() = payableOrderCount
}
