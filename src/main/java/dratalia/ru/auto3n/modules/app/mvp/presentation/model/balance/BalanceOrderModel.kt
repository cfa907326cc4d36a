/*
 * Mutable holder for one order's number, creation date, status name, price and checked flag.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance

import java.util.Date

data class BalanceOrderModel(
    var orderNumber: String,
    var createdAt: Date,
    var orderStatusName: String,
    var orderPrice: Int,
    var isChecked: Boolean = false
)
