/*
 * Function object that maps one BrandDTO to a domain EBrand by calling mapBrand with the injected
 * GCSMappers as receiver.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EBrand
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.GCSMappers
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.BrandDTO

private class WebRepositoryImplGetBrands2(
	private val mappers: GCSMappers
) : Function1<BrandDTO, EBrand> {

	override fun invoke(dto: BrandDTO): EBrand =
		with(mappers) { mapBrand(dto) }
}
