/*
 * Implements EMaintenanceBrand as a data class of an integer id and a name.
 */
package dratalia.ru.auto3n.modules.screens.data.models.garage

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EMaintenanceBrand

internal data class MaintenanceBrand(
    override val id: Int = 0,
    override val name: String = ""
) : EMaintenanceBrand {
    /**
     * Empty only when both fields keep their defaults, so id 5 with an empty name is not empty.
     */
    override fun isEmpty(): Boolean = id == 0 && name.isEmpty()
}
