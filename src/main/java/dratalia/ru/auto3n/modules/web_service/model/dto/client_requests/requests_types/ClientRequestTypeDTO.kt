/*
 * Describes one client request type by id and name for Jackson JSON mapping.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.client_requests.requests_types

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Fields sit nested under a "ClientRequestType" key, and unknown fields are skipped.
 */
@JsonTypeName("ClientRequestType")
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonIgnoreProperties(ignoreUnknown = true)
data class ClientRequestTypeDTO (
        val id : Int = 0,
        val name : String = ""
)
