/*
 * Exposes GCSMappers.mapModification as a single-argument function from modification DTO to domain
 * modification. How fields are converted is decided entirely by the injected mappers.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModification
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.GCSMappers
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.ModificationDTO

private class ModificationMapper(
    private val mappers: GCSMappers
) : (ModificationDTO) -> EModification {

    override fun invoke(dto: ModificationDTO): EModification {
        return mappers.mapModification(dto)
    }
}
