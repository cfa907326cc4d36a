/*
 * Holds a new product review's score, texts and media ids together with the reviewed item's
 * productId, detailId, oem, name and brand, mapped to and from JSON.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.opinions.request.product_review

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Unknown JSON properties are skipped rather than rejected, but the body itself must sit inside a
 * single-key wrapper object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME,
)
/**
 * For example, {"CreateProductReviewRequest": {"score": 5, ...}}; no property here has a default,
 * so a constructor call must pass every one.
 */
@JsonTypeName("CreateProductReviewRequest")
data class CreateProductReviewRequestDTO(
    val score: Int,
    val advantages: String,
    val productId: Int,
    val shortcomings: String,
    val oem: String,
    val name: String,
    val detailId: Int,
    val mediaIds: List<String>,
    val text: String,
    val brand: String
)
