/*
 * Sealed base, so a when over its subclasses can be exhaustive; every subclass shown narrows
 * agentId to a non-null Long.
 */
package dratalia.ru.auto3n.modules.domain.ucase.product_card.dtos

sealed class ProductInfoData(open val agentId: Long?, open val expired: Boolean = false)
