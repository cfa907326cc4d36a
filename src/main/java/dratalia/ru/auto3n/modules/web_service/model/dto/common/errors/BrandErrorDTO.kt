/*
 * Error payload pairing an original brand with a maintenance brand, one subtype of ErrorObjectDTO.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.common.errors

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Absent fields stay empty strings, and unknown fields are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleBrands")
data class BrandErrorDTO(
    val originalBrand: String = "",
    val maintenanceBrand: String = ""
) : ErrorObjectDTO()
