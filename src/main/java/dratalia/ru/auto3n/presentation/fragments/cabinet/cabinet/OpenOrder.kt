/*
 * Pairs a nullable Balance with a nullable Order, and either one may be null on its own.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.Balance
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.orders.Order

class OpenOrder(val balance: Balance?, val order: Order?) : CabinetState()
