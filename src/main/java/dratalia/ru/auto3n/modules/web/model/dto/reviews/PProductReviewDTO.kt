/*
 * Binds a product review's brand, oem, productId and detailId onto ReviewItemDTO under the Jackson
 * root name ProductReview.
 */
package dratalia.ru.auto3n.modules.web.model.dto.reviews

import com.fasterxml.jackson.annotation.JsonRootName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.NullAsLongDeserializer

/**
 * Both ids are read through NullAsLongDeserializer; fields missing from the JSON default to empty
 * strings and zero.
 */
@JsonRootName("ProductReview")
data class PProductReviewDTO(
        val brand: String = "",
        val oem: String = "",
        @JsonDeserialize(using = NullAsLongDeserializer::class)
        val productId: Long = 0,
        @JsonDeserialize(using = NullAsLongDeserializer::class)
        val detailId: Long = 0
): ReviewItemDTO()
