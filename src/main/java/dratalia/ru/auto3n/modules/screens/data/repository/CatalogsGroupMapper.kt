/*
 * Wraps GCSMappers.mapGroup as a function value that turns each GroupDTO into an EGroup; all
 * conversion logic lives in the injected receiver.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.GCSMappers
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.GroupDTO

internal class CatalogsGroupMapper(
    private val receiver: GCSMappers
) : (GroupDTO) -> EGroup {
    override fun invoke(dto: GroupDTO): EGroup =
        receiver.mapGroup(dto)
}
