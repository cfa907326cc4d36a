/*
 * Holds a list of document names, bound as JSON wrapped under the key DocumentNamesResponse; other
 * keys are ignored and the list defaults to empty.
 */
package dratalia.ru.auto3n.data.network.documents

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("DocumentNamesResponse")
data class DocumentNamesResponseDTO(
    val documentNames: List<String> = emptyList()
)
