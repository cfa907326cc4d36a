/*
 * Carries one vehicle profile category, an id and a name, read by Jackson from a web service
 * response.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.category

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Input must sit under the key VehicleProfileCategory; unknown fields are skipped and absent ones
 * become 0 or empty.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleProfileCategory")
data class VehicleProfileCategoryDTO(
        val id: Long = 0,
        val name: String = "") {
}
