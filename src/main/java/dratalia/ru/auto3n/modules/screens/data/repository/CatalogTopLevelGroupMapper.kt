/*
 * Adapts GCSMappers.mapCatalogGroup into a plain function from CatalogGroupDTO to ECatalogGroup,
 * so the conversion can be passed wherever a mapping function is expected.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.ECatalogGroup
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.GCSMappers
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.CatalogGroupDTO

internal class CatalogTopLevelGroupMapper(
    private val receiver: GCSMappers
) : (CatalogGroupDTO) -> ECatalogGroup {
    override fun invoke(dto: CatalogGroupDTO): ECatalogGroup =
        receiver.mapCatalogGroup(dto)
}
