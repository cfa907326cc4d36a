/*
 * A page of FineDTO records plus total, limit and skip counters.
 */
package dratalia.ru.auto3n.modules.web.model.dto.fines

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Wrapped under "ListInfo", as DocumentsDTO is; the key alone cannot tell them apart.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
data class FinesDTO(
        val total: Long? = null,
        val limit: Long? = null,
        val skip: Long? = null,
        val data: List<FineDTO>? = null
)
