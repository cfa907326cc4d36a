/*
 * Carries the id of the office asked for in a service office change request read from JSON.
 */
package dratalia.ru.auto3n.modules.web.model.dto.agents

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
        include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
/**
 * Expected as the value of a ServiceOfficeChangeRequest wrapper key; a missing officeId stays 0.
 */
@JsonTypeName("ServiceOfficeChangeRequest")
data class ChangeableOfficeRequestDTO(
        val officeId: Long = 0
)
