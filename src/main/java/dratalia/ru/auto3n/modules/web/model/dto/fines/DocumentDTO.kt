/*
 * One document record bound from JSON, every field nullable with a null default; secondary
 * constructors build it without a creation date.
 */
package dratalia.ru.auto3n.modules.web.model.dto.fines

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.DateDeserializer
import java.util.Date

/**
 * Output is wrapped as {"Document": {...}}; unknown fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Document")
data class DocumentDTO (
        val subscribed: Boolean? = null,
        val name: String? = null,
        val value: String? = null,
        val type: String? = null,
        val id: Long? = null,
        @JsonDeserialize(using = DateDeserializer::class)
        val createdAt: Date? = null
){
        /**
         * Takes type before value, the reverse of the primary order; all other fields stay null.
         */
        constructor(type: String, value: String) : this(null, null, value, type, null, null)


        constructor(name: String, value: String, type: String, subscribed: Boolean) : this(subscribed, name, value, type, null, null)

        /**
         * Adds id to the four-argument form; createdAt still stays null.
         */
        constructor(name: String, value: String, type: String, subscribed: Boolean, id: Long?) : this(subscribed, name, value, type, id, null)
}
