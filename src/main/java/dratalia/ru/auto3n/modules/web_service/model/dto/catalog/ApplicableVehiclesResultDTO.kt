/*
 * Collects a list of ApplicableVehicleDTO entries as one result.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Expects a wrapper keyed ApplicableVehiclesResult; the list has no default, so callers pass it or
 * null.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ApplicableVehiclesResult")
@JsonIgnoreProperties(ignoreUnknown = true)
data class ApplicableVehiclesResultDTO(
    val applicableVehicles: List<ApplicableVehicleDTO>?
)
