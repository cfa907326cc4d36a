/*
 * Converts a catalog maintenance DTO into the garage domain model, which is one model modification
 * plus the list of applicable parts. mapMaintenanceModel drives the work by passing the DTO's two
 * parts to mapModelModification and mapApplicabilities. The class has no fields, so each call
 * stands on its own.
 */
package dratalia.ru.auto3n.modules.screens.data.morphers.mappers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EApplicability
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EMaintenanceApplicabilityModel
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EMaintenanceModelModification
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.MaintenanceMappers
import dratalia.ru.auto3n.modules.screens.data.models.garage.Applicability
import dratalia.ru.auto3n.modules.screens.data.models.garage.DetailOld
import dratalia.ru.auto3n.modules.screens.data.models.garage.Engine
import dratalia.ru.auto3n.modules.screens.data.models.garage.MaintenanceApplicabilityModel
import dratalia.ru.auto3n.modules.screens.data.models.garage.MaintenanceModelModification
import dratalia.ru.auto3n.modules.screens.data.models.garage.YearMonths
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.ApplicabilityDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.MaintenanceApplicabilityModelDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.MaintenanceModelModificationDTO

class MaintenanceMappersImpl : MaintenanceMappers {

    override fun mapMaintenanceModel(raw: MaintenanceApplicabilityModelDTO?): EMaintenanceApplicabilityModel {
        // raw must not be null, because the !! throws NullPointerException before any mapping
        // starts. Its modification, its applicabilities and their nested dates, engine and detail
        // are then read without null checks.
        val modification = mapModelModification(raw!!.modelModification)
        val applicabilities = mapApplicabilities(raw.applicabilities)

        return MaintenanceApplicabilityModel(
            modelModification = modification,
            applicabilities = applicabilities
        )
    }

    /**
     * Copies code, name and both production dates as they are. Only the engine code and capacity
     * get empty-string defaults, while power and type pass through with no default.
     */
    private fun mapModelModification(response: MaintenanceModelModificationDTO): EMaintenanceModelModification {
        val code = response.code
        val name = response.name
        val production_from = YearMonths(
            month = response.productionFrom.month,
            year = response.productionFrom.year
        )
        val production_to = YearMonths(
            month = response.productionTo.month,
            year = response.productionTo.year
        )
        val engine = Engine(
            code = response.engine.code ?: "",
            power = response.engine.power,
            type = response.engine.type,
            capacity = response.engine.capacity ?: ""
        )

        return MaintenanceModelModification(
            code = code,
            name = name,
            productionFrom = production_from,
            productionTo = production_to,
            engine = engine
        )

    }

    /**
     * Produces one Applicability per DTO in the same order, so an empty input gives an empty list.
     * Missing detail strings become "" and missing ids become 0; for example, a detail with only
     * oem set maps to brand "", detailId 0 and brandId 0.
     */
    private fun mapApplicabilities(response: List<ApplicabilityDTO>): List<EApplicability> {
        return response.map { dto ->
            val detail = DetailOld(
                oem = dto.detail.oem ?: "",
                name = dto.detail.name ?: "",
                detailId = dto.detail.detailId ?: 0,
                brand = dto.detail.brand ?: "",
                brandId = dto.detail.brandId ?: 0
            )

            Applicability(
                detail = detail,
                variantName = dto.variantName ?: ""
            )
        }
    }
}
