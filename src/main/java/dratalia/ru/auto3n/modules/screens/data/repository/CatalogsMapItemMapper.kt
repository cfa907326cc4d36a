/*
 * Delegates each IdentityItemDTO to GCSMappers.mapItem and returns the resulting EIdentityItem, so
 * the receiver's item mapping can be used as an ordinary function value.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EIdentityItem
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.GCSMappers
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.IdentityItemDTO

internal class CatalogsMapItemMapper(private val receiver: GCSMappers) : (IdentityItemDTO) -> EIdentityItem {
    override fun invoke(dto: IdentityItemDTO): EIdentityItem = receiver.mapItem(dto)
}
