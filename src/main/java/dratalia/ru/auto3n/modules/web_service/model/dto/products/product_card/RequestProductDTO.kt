/*
 * Sealed base for product-card requests; its subclasses, limited to this package and module, pass
 * selectedAgentId and withPrices through the protected constructor and override both.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.annotation.JsonSerialize

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(using = ProductDTOSerializer::class)
sealed class RequestProductDTO protected constructor(
    open val selectedAgentId: Long,
    open val withPrices: Boolean
)
