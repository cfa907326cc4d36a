/*
 * Describes one key, name and value triple, each a string defaulting to empty, exchanged as JSON
 * inside an Attribute wrapper object with unknown fields ignored.
 */
package dratalia.ru.auto3n.modules.web.model.dto.unified

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Attribute")
data class AttributeDTO(
    val key: String = "",
    val name: String = "",
    val value: String = ""
)
