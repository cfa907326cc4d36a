/*
 * One page of DocumentDTO records with total, limit and skip counters, every field nullable.
 */
package dratalia.ru.auto3n.modules.web.model.dto.fines

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * JSON is wrapped under the key "ListInfo", the same key FinesDTO uses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
data class DocumentsDTO(
        val total: Long? = null,
        val limit: Long? = null,
        val skip: Long? = null,
        val data: List<DocumentDTO>? = null
)
