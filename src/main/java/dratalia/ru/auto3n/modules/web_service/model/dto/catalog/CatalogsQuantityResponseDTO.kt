/*
 * Reads a count reply shaped as {"Result": {"data": N}}.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
/**
 * The Result wrapper key is required, and a missing data field leaves the count at 0.
 */
@JsonTypeName("Result")
data class CatalogsQuantityResponseDTO(
    val data: Long = 0
)
