/*
 * Carries a nullable VehicleProfileN. As a plain class, it is compared by reference, not by
 * content.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.garage.VehicleProfileN

class OpenCar(val vehicle: VehicleProfileN?) : CabinetState()
