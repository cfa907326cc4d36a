/*
 * Domain vehicle entry whose fields all default to empty, so an instance built with no arguments
 * is empty.
 */
package dratalia.ru.auto3n.modules.screens.data.models.catalog

import dratalia.ru.auto3n.modules.domain.boundaries.entities.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EApplicableVehicle

data class ApplicableVehicle(
    override val brand: String = "",
    override val catalog: String = "",
    override val name: String = "",
    override val ssd: String = "",
    override val vehicleId: String = "",
    override val attributes: List<EAttribute> = emptyList()
) : EApplicableVehicle {

    /**
     * Empty only when both ssd and catalog are blank; brand, name, vehicleId and attributes are
     * not checked.
     */
    override fun isEmpty(): Boolean {
        return ssd.isEmpty() && catalog.isEmpty()
    }
}
