/*
 * One applicability record; constructor defaults give zero, empty text or empty nested objects
 * when a value is not supplied.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ApplicabilityDTO(
    val id: Long? = 0,
    val name: String? = "",
    val additionalInfo: String? = "",
    val productId: ProductIdDTO? = ProductIdDTO(),
    val applicabilityGroup: IndexedItemDTO? = IndexedItemDTO()
)
