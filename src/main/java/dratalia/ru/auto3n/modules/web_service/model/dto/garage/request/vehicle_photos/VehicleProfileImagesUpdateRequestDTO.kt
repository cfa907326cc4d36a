/*
 * Holds a list of image strings and is read and written by Jackson inside a wrapper object keyed
 * by its type name.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.vehicle_photos

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME,
)
/**
 * The expected JSON is therefore {"VehicleProfileImagesUpdateRequest": {"images": [...]}}, and
 * unknown fields inside it are dropped.
 */
@JsonTypeName("VehicleProfileImagesUpdateRequest")
data class VehicleProfileImagesUpdateRequestDTO(
    val images: List<String>
)
