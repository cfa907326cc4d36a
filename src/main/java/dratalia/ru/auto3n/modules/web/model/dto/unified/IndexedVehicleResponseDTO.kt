/*
 * Holds a VIN and its modification groups as the error-object subtype that Jackson picks for the
 * IndexedVehicleModificationResponse wrapper name.
 */
package dratalia.ru.auto3n.modules.web.model.dto.unified

import com.fasterxml.jackson.annotation.JsonTypeName

@JsonTypeName("IndexedVehicleModificationResponse")
data class IndexedVehicleResponseDTO(
    val vin: String = "",
    private var groups: List<VehicleModificationGroupDTO>? = emptyList(),
) : USErrorObject() {

    // A missing group list is reported as empty
    override fun getGroups(): List<VehicleModificationGroupDTO> = groups ?: emptyList()

    /**
     * Stores the list as given, null included, and the getter then reports null as an empty list.
     */
    override fun setGroups(values: List<VehicleModificationGroupDTO>?) {
        groups = values
    }
}
