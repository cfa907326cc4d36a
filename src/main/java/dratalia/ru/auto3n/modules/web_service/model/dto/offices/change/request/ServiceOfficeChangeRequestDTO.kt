/*
 * Carries the office id for a change request, and officeId defaults to 0 when the JSON omits it.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.offices.change.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The JSON is read and written wrapped, as {"ServiceOfficeChangeRequest": {"officeId": 5}}.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("ServiceOfficeChangeRequest")
@JsonIgnoreProperties(ignoreUnknown = true)
data class ServiceOfficeChangeRequestDTO(
    val officeId: Int = 0
)
