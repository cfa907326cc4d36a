/*
 * Describes one vehicle modification: its catalog, brand, name, ssd, vehicleId and attribute list.
 * Every field is nullable but defaults to a non-null value.
 */
package dratalia.ru.auto3n.modules.web.model.dto.unified

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Unknown JSON properties are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
)
/**
 * With WRAPPER_OBJECT the JSON is {"VehicleModification": {...}}, with this type name as the only
 * outer key.
 */
@JsonTypeName("VehicleModification")
data class VehicleModificationDTO(
    val catalog: String? = "",
    val brand: String? = "",
    val name: String? = "",
    val ssd: String? = "",
    val vehicleId: String? = "",
    val attributes: List<AttributeDTO>? = emptyList(),
)
