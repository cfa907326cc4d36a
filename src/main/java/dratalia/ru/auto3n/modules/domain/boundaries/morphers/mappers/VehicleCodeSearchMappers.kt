/*
 * Turns a non-null VehicleModificationSearchResponseDTO into a list of EVehicleModificationGroup,
 * so one response can yield zero or many groups.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleModificationGroup
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.VehicleModificationSearchResponseDTO

interface VehicleCodeSearchMappers {

    fun mapVehicleModifications(raw: VehicleModificationSearchResponseDTO): List<EVehicleModificationGroup>

}
