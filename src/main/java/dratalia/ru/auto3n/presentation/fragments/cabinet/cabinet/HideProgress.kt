/*
 * Represents hiding progress as an object, so every use refers to the same instance.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet

object HideProgress : CabinetState()
