/*
 * Holds a named catalog parameter together with its list of options.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * All three wrapper keys read into this same class, and no field records which key was used, so
 * whether a parameter was selected by the user, selected automatically or not selected is lost.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonSubTypes(JsonSubTypes.Type(value = ParameterDTO::class,
    names = ["SelectedByUserParameter", "SelectedAutomaticallyParameter", "NotSelectedParameter"]))
@JsonIgnoreProperties(ignoreUnknown = true)
data class ParameterDTO(
    val name: String = "",
    val options: List<ParameterOptionDTO> = listOf()
)
