/*
 * Request input that names a product by its numeric id; expired stays false.
 */
package dratalia.ru.auto3n.modules.domain.ucase.product_card.dtos

data class ProductCardDataById(val id: Long, override val agentId: Long): ProductInfoData(agentId)
