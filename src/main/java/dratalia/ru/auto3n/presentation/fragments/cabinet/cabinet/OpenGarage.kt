/*
 * Carries a non-null list of VehicleProfileN, which may still be empty.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.garage.VehicleProfileN

class OpenGarage(val vehicles: List<VehicleProfileN>) : CabinetState()
