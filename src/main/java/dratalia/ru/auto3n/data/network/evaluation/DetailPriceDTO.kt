/*
 * Holds one detail with its price items, read from JSON wrapped under a DetailPrice key.
 */
package dratalia.ru.auto3n.data.network.evaluation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * In wrapper form the object's own fields sit one level inside that key, not beside it.
 */
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
@JsonTypeName("DetailPrice")
@JsonIgnoreProperties(ignoreUnknown = true)
data class DetailPriceDTO(
    val detail: DetailDTO = DetailDTO(),
    val prices: List<PriceItemDTO> = emptyList()
)
