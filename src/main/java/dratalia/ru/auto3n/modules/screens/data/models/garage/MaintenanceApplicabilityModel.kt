/*
 * Implements EMaintenanceApplicabilityModel as an immutable data class that pairs one model
 * modification with its list of applicabilities.
 */
package dratalia.ru.auto3n.modules.screens.data.models.garage

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EApplicability
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EMaintenanceApplicabilityModel
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EMaintenanceModelModification

/**
 * Both properties have defaults, so a no-argument instance holds a default modification and an
 * empty list.
 */
internal data class MaintenanceApplicabilityModel(
    override val modelModification: EMaintenanceModelModification = MaintenanceModelModification(),
    override val applicabilities: List<EApplicability> = emptyList()
) : EMaintenanceApplicabilityModel
