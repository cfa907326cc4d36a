/*
 * Signals that loading the garage failed, as one shared instance with no data.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet

object ErrorLoadGarage : CabinetState()
