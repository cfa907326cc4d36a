/*
 * Optional skip and limit values for paging, both null unless set.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs.attributes

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class FiltersPagingDTO(
    val skip: Long? = null,
    val limit: Long? = null
)
