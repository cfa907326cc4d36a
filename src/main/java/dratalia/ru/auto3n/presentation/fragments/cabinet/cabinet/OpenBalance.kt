/*
 * Carries a nullable Balance. This is a plain class, so two instances holding the same balance
 * compare unequal.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.Balance

class OpenBalance(val balance: Balance?) : CabinetState()
