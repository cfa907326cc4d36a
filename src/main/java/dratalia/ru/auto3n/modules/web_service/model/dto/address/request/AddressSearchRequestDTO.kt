package dratalia.ru.auto3n.modules.web_service.model.dto.address.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * DTO для поиска адреса.
 *
 * @property address Строка адреса для поиска.
 */
@JsonTypeName("AddressSearchRequest")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonIgnoreProperties(ignoreUnknown = true)
data class AddressSearchRequestDTO(
    val address: String = ""
)
