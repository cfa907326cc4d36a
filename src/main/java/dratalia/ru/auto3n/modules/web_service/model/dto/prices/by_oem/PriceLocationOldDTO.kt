/*
 * Holds the places of a price location, mapped from JSON. Unknown JSON fields are dropped, and a
 * missing or null places list becomes an empty list.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSetter
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.annotation.Nulls

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
/**
 * The wrapped JSON form is {"PricesLocation": {"places": [...]}}.
 */
@JsonTypeName("PricesLocation")
data class PriceLocationOldDTO(
    @JsonSetter(nulls = Nulls.SKIP)
    val places: List<PlaceOldDTO> = emptyList()
)
