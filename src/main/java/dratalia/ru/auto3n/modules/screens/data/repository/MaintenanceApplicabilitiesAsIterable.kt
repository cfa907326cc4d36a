/*
 * Returns the given ApplicabilityDTO list unchanged, typed as Iterable, so it fits steps that
 * consume any iterable source.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.ApplicabilityDTO

internal object MaintenanceApplicabilitiesAsIterable : (List<ApplicabilityDTO>) -> Iterable<ApplicabilityDTO> {
    override fun invoke(applicabilities: List<ApplicabilityDTO>): Iterable<ApplicabilityDTO> =
        applicabilities
}
