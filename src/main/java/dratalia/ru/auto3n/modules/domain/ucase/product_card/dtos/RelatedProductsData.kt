/*
 * Query for RelatedProductsCase; brand defaults to an empty string, so only oem is required.
 */
package dratalia.ru.auto3n.modules.domain.ucase.product_card.dtos

data class RelatedProductsData(val brand: String = "", val oem: String)
