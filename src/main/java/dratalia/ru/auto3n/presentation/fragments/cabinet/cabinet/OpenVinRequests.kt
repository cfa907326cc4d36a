/*
 * Carries a single isNotEmpty flag for the OpenVinRequests state.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet

class OpenVinRequests(val isNotEmpty: Boolean) : CabinetState()
