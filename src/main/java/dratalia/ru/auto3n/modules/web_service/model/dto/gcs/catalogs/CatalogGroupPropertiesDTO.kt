/*
 * Carries a catalog group's meta description, title and keywords plus its alias, all nullable,
 * ignoring unknown JSON fields.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class CatalogGroupPropertiesDTO(
    val metaDescription: String?,
    val metaTitle: String?,
    val alias: String?,
    val metaKeywords: String?
)
