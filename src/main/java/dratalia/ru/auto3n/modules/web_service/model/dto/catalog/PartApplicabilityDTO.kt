/*
 * Holds one nullable vehicle unit category telling where a part applies.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Jackson writes and expects the object wrapped under its type name, e.g. {"PartApplicability":
 * {"category": ...}}, and skips unknown incoming properties.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("PartApplicability")
@JsonIgnoreProperties(ignoreUnknown = true)
data class PartApplicabilityDTO @JvmOverloads constructor(
    val category: VehicleUnitCategoryDTO?,
)
