/*
 * Signals a failed load of VIN requests, as one shared instance with no fields.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet

object ErrorLoadVinRequests : CabinetState()
