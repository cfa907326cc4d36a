/*
 * Holds the edited content of a shop review as one immutable request body that Jackson reads and
 * writes.
 */
package dratalia.ru.auto3n.modules.web.model.dto.shop

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Jackson nests the object under one key, as {"UpdateReviewRequest":{"score":5,...}}, and skips
 * unknown properties on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("UpdateReviewRequest")
data class UpdateShopReviewRequestDTO (
    val advantages: String,
    val shortcomings: String,
    val text: String,
    val mediaIds: List<String>,
    val score: Int
)
