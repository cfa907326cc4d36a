/*
 * Implements EMaintenanceModelModification as a data class that describes a modification by code,
 * name, production range and engine.
 */
package dratalia.ru.auto3n.modules.screens.data.models.garage

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EEngine
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EMaintenanceModelModification
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EYearMonths

/**
 * Every property has a default, and a fresh YearMonths and Engine are built for each instance, so
 * MaintenanceModelModification() works as a default value.
 */
internal data class MaintenanceModelModification(
    override val code: String = "",
    override val name: String = "",
    override val productionFrom: EYearMonths = YearMonths(),
    override val productionTo: EYearMonths = YearMonths(),
    override val engine: EEngine = Engine()
) : EMaintenanceModelModification
