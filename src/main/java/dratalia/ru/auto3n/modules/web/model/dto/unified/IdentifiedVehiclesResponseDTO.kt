/*
 * Adds a vehicle modification groups list to USErrorObject by overriding its getter and setter,
 * with the value kept in the constructor property.
 */
package dratalia.ru.auto3n.modules.web.model.dto.unified

import com.fasterxml.jackson.annotation.JsonTypeName

@JsonTypeName("IdentifiedVehiclesResponse")
data class IdentifiedVehiclesResponseDTO(private var groups: List<VehicleModificationGroupDTO>? = listOf()): USErrorObject() {
    /**
     * Turns null into an empty list, so callers never get null, even after setGroups(null).
     */
    override fun getGroups(): List<VehicleModificationGroupDTO> {
        return groups?: listOf()
    }
    
    override fun setGroups(values: List<VehicleModificationGroupDTO>?) {
        groups = values
    }
}
