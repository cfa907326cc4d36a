/*
 * Maps one ApplicabilityDTO to an EDetail through DetailsMappers.mapDetail, exposing that call as
 * a function so a list of applicabilities can be mapped element by element.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetail
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.DetailsMappers
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.ApplicabilityDTO

internal class MaintenanceDetailMapper(
    private val receiver: DetailsMappers
) : (ApplicabilityDTO) -> EDetail {
    override fun invoke(dto: ApplicabilityDTO): EDetail = receiver.mapDetail(dto)
}
