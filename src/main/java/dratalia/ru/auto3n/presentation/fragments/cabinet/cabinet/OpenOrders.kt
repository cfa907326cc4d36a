/*
 * Carries a nullable Balance for the OpenOrders state and is compared by reference.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.Balance

class OpenOrders(val balance: Balance?) : CabinetState()
