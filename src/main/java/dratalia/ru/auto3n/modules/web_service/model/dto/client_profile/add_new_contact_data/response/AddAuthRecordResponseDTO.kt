/*
 * Response body for an add-auth-record call, holding one integer result that is 0 unless set.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.add_new_contact_data.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * It is serialized as {"AddAuthRecordResult": {"result": 0}}, and extra incoming fields are
 * ignored.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("AddAuthRecordResult")
data class AddAuthRecordResponseDTO(
    val result: Int = 0
)
