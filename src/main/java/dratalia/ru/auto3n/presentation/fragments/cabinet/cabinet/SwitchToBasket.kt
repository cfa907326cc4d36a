/*
 * Represents switching to the basket as a singleton object with no payload.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet

object SwitchToBasket : CabinetState()
