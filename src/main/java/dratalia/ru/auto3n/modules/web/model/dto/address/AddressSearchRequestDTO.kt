package dratalia.ru.auto3n.modules.web.model.dto.address

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Sent as {"AddressSearchRequest": {"address": ...}}: the free-text address to look up.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("AddressSearchRequest")
data class AddressSearchRequestDTO(
    val address: String = ""
)
