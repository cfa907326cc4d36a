/*
 * Request body for editing a client address, in which every address part is optional and defaults
 * to null.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.edit_address.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The object sits under "EditClientAddressRequest", and because area is typed Any?, Jackson binds
 * whatever JSON value arrives there, whether a string, number, map or list.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("EditClientAddressRequest")
data class EditClientAddressRequestDTO(
    val area: Any? = null,
    val country: String? = null,
    val street: String? = null,
    val region: String? = null,
    val house: String? = null,
    val apartment: String? = null,
    val settlement: String? = null
)
