/*
 * Holds the nullable list of part references from a lookup, wrapped as {"PartReferencesResult":
 * {...}}.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * PartReferenceDTO carries its own wrapper annotation, so each list entry is nested one level
 * deeper under "PartReference".
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("PartReferencesResult")
@JsonIgnoreProperties(ignoreUnknown = true)
data class PartReferencesResultDTO @JvmOverloads constructor(
    val partReferences:  List<PartReferenceDTO>?,
)
