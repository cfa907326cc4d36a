/*
 * CatalogsDataResult subtype that wraps a single maintenance applicability model.
 */
package dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EMaintenanceApplicabilityModel

data class OldCatalogTODataResult(
    val maintenanceApplicabilityModel: EMaintenanceApplicabilityModel,
): CatalogsDataResult()
