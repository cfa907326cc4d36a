/*
 * Request body naming a principal to add as an auth record, with an optional principal type that
 * defaults to null.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.add_new_contact_data.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The JSON is wrapped under the type name, for example {"AddAuthRecordRequest": {"principal":
 * "x"}}, and unknown fields are ignored.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("AddAuthRecordRequest")
data class AddAuthRecordRequestDTO(
    val principal: String,
    val principalType: String? = null
)
