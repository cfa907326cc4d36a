/*
 * Wraps a code and a list of vehicles as a dataset whose isEmpty is true exactly when the vehicle
 * list has no entries.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.products

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle

data class VehicleVariantSelectionDataset(
        val code: Code,
        val vehicles : List<EVehicle>,
        val needIndexation: Boolean) : Dataset() {
    override fun isEmpty(): Boolean {
        return vehicles.isEmpty()
    }
}
