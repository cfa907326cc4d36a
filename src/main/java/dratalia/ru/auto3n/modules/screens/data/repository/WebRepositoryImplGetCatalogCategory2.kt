/*
 * Function object that maps a single CatalogGroupDTO to a domain ECatalogGroup through the
 * mapCatalogGroup function of the injected GCSMappers.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.ECatalogGroup
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.GCSMappers
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.CatalogGroupDTO

private class WebRepositoryImplGetCatalogCategory2(
	private val mappers: GCSMappers
) : Function1<CatalogGroupDTO, ECatalogGroup> {

	/**
	 * Handles one group per call, so a List of groups needs this applied to each element.
	 */
	override fun invoke(dto: CatalogGroupDTO): ECatalogGroup =
		with(mappers) { mapCatalogGroup(dto) }
}
