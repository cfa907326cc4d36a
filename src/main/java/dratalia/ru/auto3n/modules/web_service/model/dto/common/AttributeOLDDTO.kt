/*
 * Key, name and value attribute that, unlike AttributeDTO, is wrapped under an Attribute key and
 * calls its first field key instead of code.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Attribute")
data class AttributeOLDDTO(
    val key: String? = "",
    val name: String? = "",
    val value: String? = "",
)
