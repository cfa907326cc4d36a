/*
 * Names one detail variant next to its ssd string.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Both fields default to empty strings, so a no-argument instance is possible, wrapped under
 * "VehicleDetailVariant".
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleDetailVariant")
@JsonIgnoreProperties(ignoreUnknown = true)
data class VehicleDetailVariantDTO(
    val name: String = "",
    val ssd: String = ""
)
