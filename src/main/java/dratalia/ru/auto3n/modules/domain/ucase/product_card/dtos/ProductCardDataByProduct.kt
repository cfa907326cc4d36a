/*
 * Request input that carries an EProduct directly; it is the only subclass shown here that sets
 * expired itself.
 */
package dratalia.ru.auto3n.modules.domain.ucase.product_card.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct

data class ProductCardDataByProduct(val product: EProduct, override val agentId: Long, override val expired: Boolean):ProductInfoData(agentId, expired = expired)
