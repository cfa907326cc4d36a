/*
 * Turns a maintenance applicability model DTO, which may be null, into a non-null domain entity.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EMaintenanceApplicabilityModel
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.MaintenanceApplicabilityModelDTO

interface MaintenanceMappers {
    fun mapMaintenanceModel(raw: MaintenanceApplicabilityModelDTO?):EMaintenanceApplicabilityModel
}
