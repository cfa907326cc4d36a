/*
 * Carries the data for creating a product review as JSON wrapped under one type-name key, with
 * unknown keys ignored and a default on every constructor parameter.
 */
package dratalia.ru.auto3n.modules.web.model.dto.reviews

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.WRAPPER_OBJECT)
/**
 * The wrapper key must read CreateProductReviewRequest; score defaults to 5 and both ids to null.
 */
@JsonTypeName("CreateProductReviewRequest")
data class RequestCreateReviewDTO(
    val advantages: String = "",
    val shortcomings: String = "",
    val text: String = "",
    val mediaIds: List<String> = emptyList(),
    val score: Int = 5,
    val productId: Long? = null,
    val detailId: Long? = null,
    val brand: String = "",
    val oem: String = "",
    val name: String = "",
)
