/*
 * Describes one detail as applied to a vehicle: ssd and filter strings, the nested DetailOldDTO, a
 * match flag, the code shown on the image, attributes and image positions.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import dratalia.ru.auto3n.modules.web_service.model.dto.car_details.DetailOldDTO

/**
 * Only codeOnImage lacks a default, so Kotlin code building this class must pass it, while the
 * other fields fall back to empty strings, false, a new DetailOldDTO or empty lists.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleDetail")
@JsonIgnoreProperties(ignoreUnknown = true)
data class VehicleDetailDTO(
    val ssd: String? = "",
    val filter: String? = "",
    val detail: DetailOldDTO? = DetailOldDTO(),
    val match:  Boolean? = false,
    val codeOnImage: String?,
    val attributes:  List<ApplicableVehicleAttributeDTO>? = emptyList(),
    val imagePositions:  List<ImagePositionsDTO>? = emptyList(),
)
