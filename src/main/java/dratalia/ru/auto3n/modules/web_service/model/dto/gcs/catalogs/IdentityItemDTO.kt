/*
 * Carries an id, name, external id and an optional type, which defaults to null.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class IdentityItemDTO(
    val id: Long? = 0,
    val name: String? = "",
    val externalId: String? = "",
    val type: String? = null
)
