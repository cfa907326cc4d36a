/*
 * Product-card request keyed by brand and oem, passing selectedAgentId and withPrices up to the
 * sealed RequestProductDTO constructor.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.annotation.JsonSerialize

/**
 * brand and oem have no defaults; selectedAgentId falls back to 0 and withPrices to false.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(using = ProductDTOSerializer::class)
data class RequestProductByVendorCodeDTO(
    val brand: String,
    val oem: String,
    override val selectedAgentId: Long = 0L,
    override val withPrices: Boolean = false
) : RequestProductDTO(selectedAgentId = selectedAgentId, withPrices = withPrices)
