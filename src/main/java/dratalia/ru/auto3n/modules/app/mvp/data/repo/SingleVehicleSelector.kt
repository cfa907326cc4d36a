/*
 * Reduces a vehicle list to its only element; a size of 0 and a size of 2 or more both throw the
 * same plain Throwable.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import kotlin.jvm.functions.Function1
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.garage.VehicleProfileN

// Fails unless the garage holds exactly one vehicle.
internal object SingleVehicleSelector : Function1<List<VehicleProfileN>, VehicleProfileN> {
    override fun invoke(it: List<VehicleProfileN>) = if (it.size == 1) it[0] else throw Throwable("Отсутствуют машины в гараже")
}
