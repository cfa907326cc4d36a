/*
 * Response body for a block-auth-record call, holding a single integer result that is 0 unless
 * set.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.block_contact_data.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * It is written as {"BlockAuthRecordResult": {"result": 0}}, and unknown input fields are skipped.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("BlockAuthRecordResult")
data class BlockAuthRecordResponseDTO(
    val result: Int = 0
)
