/*
 * Carries a Long requestId, with no check on its value when it is built.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet

class OpenVinRequestRate(val requestId: Long) : CabinetState()
