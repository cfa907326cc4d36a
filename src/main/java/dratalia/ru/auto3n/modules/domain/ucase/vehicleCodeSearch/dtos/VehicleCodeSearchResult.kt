/*
 * Holds the vehicle modification groups that a code search returns, as one list.
 */
package dratalia.ru.auto3n.modules.domain.ucase.vehicleCodeSearch.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleModificationGroup

data class VehicleCodeSearchResult(val groups: List<EVehicleModificationGroup>)
