/*
 * Pairs a nullable OEM number string with a nullable list of catalog references.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * In JSON this appears as {"PartReference": {"oem": ..., "catalogReferences": [...]}}, and
 * unrecognized input fields are ignored instead of failing the read.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("PartReference")
@JsonIgnoreProperties(ignoreUnknown = true)
data class PartReferenceDTO @JvmOverloads constructor(
    val oem:  String?,
    val catalogReferences:  List<CatalogReferenceDTO>?,
)
