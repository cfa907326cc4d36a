/*
 * Describes a suggested follow-up action by type, brand, oem and VIN. It is read from a JSON
 * object wrapped under the SuggestedAction key, and unknown fields are skipped.
 */
package dratalia.ru.auto3n.modules.web.model.dto.unified

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("SuggestedAction")
data class SuggestedActionDTO(
    val type: String? = "",
    val brand: String? = "",
    val oem: String? = "",
    val vin: String? = "",
)
