/*
 * Request body naming a principal whose auth record is to be blocked, with an optional principal
 * type.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.block_contact_data.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The object is wrapped under its type name, as in {"BlockAuthRecordRequest": {"principal": "x",
 * "principalType": null}}.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("BlockAuthRecordRequest")
data class BlockAuthRecordRequestDTO(
    val principal: String,
    val principalType: String? = null
)
