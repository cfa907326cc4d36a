/*
 * Groups vehicle modifications under a brand, catalog and title. It adds a common attribute list
 * and nests each modification as a VehicleModificationDTO.
 */
package dratalia.ru.auto3n.modules.web.model.dto.unified

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
)
/**
 * Serialized as {"VehicleModificationGroup": {...}}. Each nested modification keeps its own
 * VehicleModification wrapper, because that class declares its own type info.
 */
@JsonTypeName("VehicleModificationGroup")
data class VehicleModificationGroupDTO(
    val brand: String? = "",
    val catalog: String? = "",
    val title: String? = "",
    val common: List<AttributeDTO>? = emptyList(),
    val modification: List<VehicleModificationDTO>? = emptyList(),
)
