/*
 * Wraps a list of EVehicleModificationGroup entities as one immutable result value.
 */
package dratalia.ru.auto3n.modules.domain.ucase.original_catalogs.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleModificationGroup

data class OriginalVehicleInfoDataResult(val groups: List<EVehicleModificationGroup>)
