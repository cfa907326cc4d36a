/*
 * Looks up saved vehicle profiles. A VehicleData matches a profile whose
 * maintenanceModificationCode equals its modification UUID, while two profiles match on
 * catalogsModificationSsd. contains and search use the same test; search returns the first match
 * or null.
 */
package dratalia.ru.auto3n.modules.screens.presentation.utils

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData

object GarageUtils {
    fun contains(where: List<EVehicleProfile>, what: VehicleData): Boolean {
        return where.any { it.maintenanceModificationCode == what.modification.UUID }
    }

    fun search(where: List<EVehicleProfile>, what: VehicleData): EVehicleProfile? {
        return where.firstOrNull { it.maintenanceModificationCode == what.modification.UUID }
    }

    fun contains(where: List<EVehicleProfile>, what: EVehicleProfile): Boolean {
        return where.any { it.catalogsModificationSsd == what.catalogsModificationSsd }
    }
}
