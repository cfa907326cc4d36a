/*
 * Holds one page of reviews wrapped as {"ListInfo": {...}}. total, skip and limit are 0 when
 * absent, and ReviewsDeserializer builds the ReviewDTO items in data instead of type keys.
 */
package dratalia.ru.auto3n.modules.web.model.dto.reviews

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.ReviewsDeserializer

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.WRAPPER_OBJECT
)
@JsonTypeName("ListInfo")
data class ReviewsDTO(
    val total: Long = 0,
    val skip: Long = 0,
    val limit: Long = 0,
    @JsonDeserialize(using = ReviewsDeserializer::class)
    val data: List<ReviewDTO> = listOf()
)
