/*
 * Carries a nullable Bonus. Equality is by reference, because this is not a data class.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.bonuses.Bonus

class OpenBonus(val bonus: Bonus?) : CabinetState()
