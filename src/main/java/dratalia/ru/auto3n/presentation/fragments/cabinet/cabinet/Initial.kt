/*
 * Provides the Initial cabinet state as a singleton object with no payload.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet

object Initial : CabinetState()
