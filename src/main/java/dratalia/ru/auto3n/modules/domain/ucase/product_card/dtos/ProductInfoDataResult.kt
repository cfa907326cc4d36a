/*
 * Result holder for one EProduct; its equality follows that product's equals.
 */
package dratalia.ru.auto3n.modules.domain.ucase.product_card.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct

data class ProductInfoDataResult(val data: EProduct)
