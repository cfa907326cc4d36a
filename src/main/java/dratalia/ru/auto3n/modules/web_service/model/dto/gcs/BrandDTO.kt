/*
 * Holds a brand's id, name and external id, and ignores unknown JSON fields.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class BrandDTO(
    val id: Long? = 0,
    val name: String? = "",
    val externalId: String? = "",
)
