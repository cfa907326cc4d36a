/*
 * Pairs a Balance with a list of Orders so both travel as one use-case result.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.balance.resp

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.Balance
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.orders.Order

data class ResponseBalanceOrders(val balance: Balance, val orders: List<Order>)
