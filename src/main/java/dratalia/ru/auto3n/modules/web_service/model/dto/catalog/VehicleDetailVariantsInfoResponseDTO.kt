/*
 * Lists the variants of a detail, identified by catalog, vehicle, group and unit id strings plus a
 * title.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Every field has a default, so Kotlin code can build it with no arguments, and each entry in
 * variants is wrapped under "VehicleDetailVariant" by that class's own annotation.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleDetailVariantsInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
data class VehicleDetailVariantsInfoResponseDTO(
    val catalogId: String = "",
    val vehicleId: String = "",
    val groupId: String = "",
    val unitId: String = "",
    val title: String = "",
    val variants: List<VehicleDetailVariantDTO> = emptyList()
)
