/*
 * Wraps a BalanceOperationModel and turns its fields into Spanned texts for an operation row, plus
 * flags that say which optional parts to show.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.history.adapter.item

import android.text.Spanned
import android.text.SpannedString

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceOperationModel
import dratalia.ru.auto3n.modules.app.utils.DateUtil

class ItemOperation(
    val model: BalanceOperationModel
) : Item() {
    override fun getType() = Type.OPERATION

    fun getCreatedAt(): Spanned = SpannedString(DateUtil.asType04(model.createdAt))

    fun getOrderTitle(): Spanned = SpannedString(
        "№" + model.orderNumber + " от " +
            DateUtil.asType02(model.orderCreatedAt)
    )

    fun getTitle(): Spanned = SpannedString(model.typeName)

    fun getDescription(): Spanned = SpannedString(model.description)

    /**
     * A change of 150 gives the text "150 ₽".
     */
    fun getChange(): Spanned = SpannedString("${model.change} ₽")

    fun getOrderId() = model.orderId

    /**
     * Order info counts only when the id, the number and the creation time are all non-zero or
     * non-empty; if any one is missing, the order line is hidden.
     */
    fun hasOrderInfo() =
        model.orderId != 0L && model.orderNumber.isNotEmpty() && model.orderCreatedAt.time != 0L

    fun hasTitle() =
        model.typeName.isNotEmpty()

    fun hasDescription() =
        model.description.isNotEmpty()

    fun isReplenishment() = model.change > 0

}
