/*
 * Request body that starts verification of one phone number.
 */
package dratalia.ru.auto3n.data.network.auth

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Jackson writes phone inside a wrapper object keyed StartPhoneVerificationRequest.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("StartPhoneVerificationRequest")
data class StartPhoneVerificationRequestDTO(val phone: String)
