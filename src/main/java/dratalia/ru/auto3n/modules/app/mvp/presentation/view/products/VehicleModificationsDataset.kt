/*
 * Bundles a code, a vehicle and the needIndexation flag. Emptiness depends only on the vehicle,
 * never on the code or the flag.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.products

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle

data class VehicleModificationsDataset(
    val code: Code,
    val vehicle: EVehicle,
    val needIndexation: Boolean
) : Dataset() {
    override fun isEmpty(): Boolean = vehicle.isEmpty()
}
