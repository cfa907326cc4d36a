package dratalia.ru.auto3n.modules.web_service.model.dto.gcs

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Represents an original brand item with name, ID, type, ...
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OriginalBrandsItemDTO(
    val originalName: String? = "",
    val id: Int? = 0,
    val type: String? = "",
    val brand: BrandDTO? = BrandDTO()
)
