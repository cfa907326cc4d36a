package dratalia.ru.auto3n.data.network.office

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Sent as {"ServiceOfficeChangeRequest": {"officeId": ...}}: the agent that becomes the client's
 * service office.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ServiceOfficeChangeRequest")
data class ServiceOfficeChangeRequestDTO(
    val officeId: Long = 0
)
