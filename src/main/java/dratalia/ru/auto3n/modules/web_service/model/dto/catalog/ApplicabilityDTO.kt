/*
 * Holds one applicability entry: a detail record and a variant name, each with a constructor
 * default.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.car_details.DetailOldDTO

/**
 * Expects the object wrapped under the key Applicability, and drops unknown fields.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Applicability")
@JsonIgnoreProperties(ignoreUnknown = true)
data class ApplicabilityDTO(
    val detail: DetailOldDTO = DetailOldDTO(),
    val variantName: String? = ""
)
