/*
 * Maps a ProductScoreDTO into an EProductScore, turning null fields into empty strings or 0.0, and
 * lets isEmpty flag a score that lacks an oem or a brand.
 */
package dratalia.ru.auto3n.modules.screens.data.models.score

import dratalia.ru.auto3n.modules.domain.boundaries.entities.score.EProductScore
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.product_score.ProductScoreDTO

data class ProductScore(
    override val oem: String,
    override val brand: String,
    override val score: Double
): EProductScore
{
    constructor(raw: ProductScoreDTO) : this(
        raw.oem ?: "",
        raw.brand ?: "",
        raw.score ?: 0.0
    )

    // The score is not checked, so a 0.0 score with both strings set still counts as non-empty.
    override fun isEmpty(): Boolean { return oem.length == 0 || brand.length == 0 }

    companion object {
        fun empty(): ProductScore {
            return ProductScore("", "", 0.0)
        }
    }
}
