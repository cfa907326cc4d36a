/*
 * Carries an id, external id, name and count; GroupDTO and ProductIdDTO nest it.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class IndexedItemDTO(
    val id: Long? = 0,
    val externalId: String? = "",
    val name: String? = "",
    val count: Int? = 0
)
