/*
 * Carries what a client sends to post a review of a shop profile: name, text, advantages,
 * shortcomings, attached media ids and a score.
 */
package dratalia.ru.auto3n.modules.web.model.dto.shop

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Jackson ignores unknown keys and expects this object wrapped under its type name, for example
 * {"CreateShopReviewRequest": {...}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("CreateShopReviewRequest")
data class CreateShopReviewRequestDTO(
    val shopProfileId: Int,
    val name: String,
    val text: String,
    val advantages: String,
    val shortcomings: String,
    val mediaIds: List<String>,
    val score: Int,
)
