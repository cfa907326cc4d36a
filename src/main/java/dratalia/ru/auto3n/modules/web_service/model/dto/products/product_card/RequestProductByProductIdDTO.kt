package dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.annotation.JsonSerialize

/**
 * Запрос информации о товаре по идентификатору товара
 * @param id значение идентификатора товара
 * @param selectedAgentId идентификатор агента по которому ищутся цены
 * @param withPrices флаг получения информации о ценах на товары
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(using = ProductDTOSerializer::class)
data class RequestProductByProductIdDTO(
    val id: Long,
    override val selectedAgentId: Long = 0,
    override val withPrices: Boolean = false,
) : RequestProductDTO(selectedAgentId = selectedAgentId, withPrices = withPrices)
