/*
 * Reads one document from a penalty response by unwrapping the Document key, and skips any fields
 * it does not declare.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.penalty.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import java.util.Date

import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer

/**
 * createdAt is parsed by the project's DateDeserializer and defaults to Date(0), the Unix epoch.
 * id defaults to 0 and the strings to empty, so no property can be null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Document")
data class DocumentDTO(
        val subscribed: Boolean = false,
        val name: String = "",
        val type: String = "",
        val value: String = "",
        val id: Long = 0,
        @JsonDeserialize(using = DateDeserializer::class)
        val createdAt: Date = Date(0)
)
