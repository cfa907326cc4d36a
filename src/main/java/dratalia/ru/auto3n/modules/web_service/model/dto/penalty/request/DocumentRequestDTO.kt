/*
 * Holds one document sent in a penalty request, written inside an object keyed Document.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.penalty.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Unlike the response DocumentDTO, id and type are nullable and default to null, so a new document
 * can be sent without them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Document")
data class DocumentRequestDTO(
        val subscribed: Boolean = false,
        val name: String = "",
        val value: String = "",
        val id: Long? = null,
        val type: String? = null
)
