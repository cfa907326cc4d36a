/*
 * Turns a ModelTypeDTO into an EModelType by delegating to GCSMappers.mapModelType, so that call
 * can be passed wherever a mapping function is expected.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModelType
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.GCSMappers
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.ModelTypeDTO

internal class ModelTypeMapper(private val receiver: GCSMappers) : (ModelTypeDTO) -> EModelType {
    override fun invoke(dto: ModelTypeDTO): EModelType = receiver.mapModelType(dto)
}
