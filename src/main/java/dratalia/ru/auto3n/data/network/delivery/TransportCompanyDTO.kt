/*
 * Maps one transport company entry to its numeric id and its name.
 */
package dratalia.ru.auto3n.data.network.delivery

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Each list entry must arrive wrapped under the key TransportCompany.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("TransportCompany")
@JsonIgnoreProperties(ignoreUnknown = true)
data class TransportCompanyDTO(
    val id: Long,
    val name: String,
)
