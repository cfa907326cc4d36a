/*
 * Describes a new shop review as immutable JSON-bound data: a score and three texts, plus an
 * optional name, shop profile id and media ids.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.opinions.request.shop_review

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME,
)
/**
 * This class is wrapped as {"CreateShopReviewRequest": {...}}; name, shopProfileId and mediaIds
 * default to an empty string, 0 and an empty list, so constructor calls may omit them.
 */
@JsonTypeName("CreateShopReviewRequest")
data class CreateShopReviewRequestDTO(
    val score: Int,
    val advantages: String,
    val shortcomings: String,
    val name: String = "",
    val shopProfileId: Long = 0L,
    val mediaIds: List<String> = emptyList(),
    val text: String
)
