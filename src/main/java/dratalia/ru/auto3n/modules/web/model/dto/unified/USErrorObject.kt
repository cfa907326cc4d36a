/*
 * Base type for the object an error response can carry. Jackson reads the single wrapper key of
 * the JSON object and maps that name, through the list below, to one of three response subtypes.
 */
package dratalia.ru.auto3n.modules.web.model.dto.unified

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSubTypes(
    value = [
        JsonSubTypes.Type(name = "IdentifiedVehiclesResponse", value = IdentifiedVehiclesResponseDTO::class),
        JsonSubTypes.Type(name = "IndexationProgressResponse", value = IndexationProgressResponseDTO::class),
        JsonSubTypes.Type(name = "IndexedVehicleModificationResponse", value = IndexedVehicleResponseDTO::class),
    ]
)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
sealed class USErrorObject {
    /**
     * Every concrete subtype must implement this getter and setter pair, so callers can read or
     * replace modification groups without knowing which subtype arrived.
     */
    abstract fun getGroups(): List<VehicleModificationGroupDTO>

    abstract fun setGroups(values: List<VehicleModificationGroupDTO>?)
}
