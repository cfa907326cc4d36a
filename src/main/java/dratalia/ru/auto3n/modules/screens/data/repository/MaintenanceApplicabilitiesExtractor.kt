/*
 * Reads the applicabilities list from an ApplicabilitiesDTO; when that field is null it yields an
 * empty list, so later mapping steps never receive null.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.ApplicabilitiesDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.ApplicabilityDTO

internal object MaintenanceApplicabilitiesExtractor : (ApplicabilitiesDTO) -> List<ApplicabilityDTO> {
    override fun invoke(data: ApplicabilitiesDTO): List<ApplicabilityDTO> =
        data.applicabilities ?: emptyList()
}
