/*
 * Holds three string lists (brands, oems and vins) exchanged as JSON inside an AutodetectedInfo
 * wrapper object.
 */
package dratalia.ru.auto3n.modules.web.model.dto.unified

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("AutodetectedInfo")
data class AutoDetectedInfoDTO(
    val brands: List<String>? = listOf(),
    val oems: List<String>? = listOf(),
    val vins: List<String>? = listOf()
)
