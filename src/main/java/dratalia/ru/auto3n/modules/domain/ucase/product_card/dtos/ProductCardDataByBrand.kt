/*
 * Request input that names a product by OEM and brand and carries an EProduct; expired keeps the
 * base default of false.
 */
package dratalia.ru.auto3n.modules.domain.ucase.product_card.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct

data class ProductCardDataByBrand(val oem: String, val brand: String, override val agentId: Long, val fakeProduct: EProduct):ProductInfoData(agentId)
