package dratalia.ru.auto3n.modules.app.scenario.domain.dtos

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity

/**
 * Omitting oldReviews gives null; omitting sortType gives NEW, not NONE.
 */
data class ProductStoryDTO(
    val oem: String,
    val brand: String,
    val productId: Long,
    val detailId: Long,

    /** Если этот параметр не равен нулю, то отзывы загружаются с момента oldReviews */
    val oldReviews: List<ReviewEntity>? = null,
    val sortType: SortType = SortType.NEW
){
    enum class SortType{ NONE, NEW, USEFUL, ASCENDING, DESCENDING }
}
