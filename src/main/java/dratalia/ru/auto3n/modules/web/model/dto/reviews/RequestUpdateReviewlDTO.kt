/*
 * Carries the editable review fields for an update, in the same wrapped JSON form as the create
 * request but without product, detail, brand, oem or name.
 */
package dratalia.ru.auto3n.modules.web.model.dto.reviews

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("UpdateReviewRequest")
data class RequestUpdateReviewlDTO(
    val advantages: String = "",
    val shortcomings: String = "",
    val text: String = "",
    val mediaIds: List<String> = emptyList(),
    val score: Int = 5
)
