/*
 * Selection callback: one method receives the chosen modification group, the other the chosen
 * modification.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.ui.dto

import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo
import dratalia.ru.auto3n.modules.screens.data.models.garage.VehicleModificationGroup

interface VehicleCodeSelectModificationCallback {
    fun groupDidSelect(selectedGroup: VehicleModificationGroup)

    fun modificationDidSelect(modification: CarInfo)
}
