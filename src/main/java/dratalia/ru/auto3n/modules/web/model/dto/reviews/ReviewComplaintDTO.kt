/*
 * Describes one complaint about a review as JSON wrapped under a type-name key, with unknown keys
 * ignored.
 */
package dratalia.ru.auto3n.modules.web.model.dto.reviews

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.WRAPPER_OBJECT)
/**
 * The wrapper key is ReviewComplain; createdAt defaults to the epoch instant, not the current
 * time.
 */
@JsonTypeName("ReviewComplain")
data class ReviewComplaintDTO(
val id: Long = 0,
val createdAt: Date = Date(0),
val personName: String = "",
val reviewId: Long = 0,
val text: String = "",
)
