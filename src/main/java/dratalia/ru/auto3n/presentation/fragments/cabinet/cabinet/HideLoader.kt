/*
 * Represents the HideLoader state as one shared instance that carries no data.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet

object HideLoader : CabinetState()
