/*
 * Holds one page of review items wrapped as {"ListInfo": {...}}. Each element of data carries its
 * own ShopReview, ArticleReview or ProductReview key, which picks its subtype.
 */
package dratalia.ru.auto3n.modules.web.model.dto.reviews

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.WRAPPER_OBJECT
)
@JsonTypeName("ListInfo")
/**
 * Постраничный список отзывов (магазин / статья / товар).
 */
data class ReviewsListDTO(
    val total: Long = 0,
    val skip: Long = 0,
    val limit: Long = 0,
    val data: List<ReviewItemDTO> = listOf(),
)
