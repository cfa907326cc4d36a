/*
 * Reports a VIN with an integer indexation progress and vehicle modification groups, overriding
 * USErrorObject's groups accessors.
 */
package dratalia.ru.auto3n.modules.web.model.dto.unified

import com.fasterxml.jackson.annotation.JsonTypeName

@JsonTypeName("IndexationProgressResponse")
data class IndexationProgressResponseDTO(
    val vin: String = "",
    val indexationProgress: Int = 0,
    private var groups: List<VehicleModificationGroupDTO>? = listOf()
):USErrorObject(){
    /**
     * Returns an empty list for null groups; the setter stores null as given, so only the getter
     * normalizes it.
     */
    override fun getGroups(): List<VehicleModificationGroupDTO> {
        return groups?: listOf()
    }

    override fun setGroups(values: List<VehicleModificationGroupDTO>?) {
        groups = values
    }
}
