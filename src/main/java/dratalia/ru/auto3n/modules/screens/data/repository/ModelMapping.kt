/*
 * Wraps GCSMappers.mapModel as a function value, so one model DTO maps to one domain model. All
 * conversion rules live in the injected mappers.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModel
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.GCSMappers
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.ModelDTO

private class ModelMapping(
    private val mappers: GCSMappers
) : (ModelDTO) -> EModel {

    override fun invoke(dto: ModelDTO): EModel {
        return mappers.mapModel(dto)
    }
}
