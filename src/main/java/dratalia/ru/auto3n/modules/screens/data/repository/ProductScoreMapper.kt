/*
 * Wraps each score DTO in a ProductScore through that class's constructor. As an object holding no
 * state, the same instance serves every call.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.screens.data.models.score.ProductScore
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.product_score.ProductScoreDTO

private object ProductScoreMapper : (ProductScoreDTO) -> ProductScore {

    override fun invoke(value: ProductScoreDTO): ProductScore {
        return ProductScore(value)
    }
}
