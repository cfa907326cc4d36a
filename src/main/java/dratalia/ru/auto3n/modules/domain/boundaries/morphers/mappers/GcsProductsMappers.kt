/*
 * Maps a GCS search product item to a product entity, with a nullable result.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.response.GcsProductItemDTO

interface GcsProductsMappers {
    fun mapProduct(raw: GcsProductItemDTO?): EProduct?
}
