/*
 * Converts a search response into domain products, one for each entry in response.products and in
 * the same order. Each entry goes through the product mappers held by the given repository.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.response.GcsSearchResponseDTO

private class GcsProductsMapper(
    private val impl: WebRepositoryImpl
) : (GcsSearchResponseDTO) -> List<EProduct> {

    override fun invoke(response: GcsSearchResponseDTO): List<EProduct> {
        // An empty products list gives an empty result.
        return response.products.map { dto ->
            impl.gcsProductMappers.mapProduct(dto)
        }
    }
}
