package dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.categories

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Sent as {"VehicleProfileCategoryCreateRequest": {"name": ...}}: the name of a garage category.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleProfileCategoryCreateRequest")
data class VehicleProfileCategoryCreateRequestDTO(
    val name: String = ""
)
