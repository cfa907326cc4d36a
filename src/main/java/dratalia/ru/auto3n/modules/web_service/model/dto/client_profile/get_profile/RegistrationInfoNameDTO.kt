/*
 * Holds the four name parts of a registration record as nullable strings that default to empty,
 * mapped to JSON that is wrapped in an object keyed by the type name.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.get_profile

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
/**
 * With WRAPPER_OBJECT and Id.NAME, Jackson nests the fields inside one object, as in
 * {"RegistrationInfoName": {"firstName": ...}}. Unknown inner fields are ignored.
 */
@JsonTypeName("RegistrationInfoName")
data class RegistrationInfoNameDTO(
    val firstName: String? = "",
    val lastName: String? = "",
    val name: String? = "",
    val middleName: String? = ""
)
