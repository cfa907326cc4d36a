/*
 * Pairs a code and a value with an id and a product reference held as an IndexedItemDTO.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductIdDTO (
        val id: Long? = 0,
        val code: String? = "",
        val value: String? = "",
        val product: IndexedItemDTO? = IndexedItemDTO()
)
