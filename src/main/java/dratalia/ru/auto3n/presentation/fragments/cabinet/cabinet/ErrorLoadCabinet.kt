/*
 * Signals a failed cabinet load as a singleton object with no fields.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet

object ErrorLoadCabinet : CabinetState()
