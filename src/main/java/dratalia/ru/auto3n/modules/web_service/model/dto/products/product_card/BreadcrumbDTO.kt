/*
 * Holds one breadcrumb entry; absent values default to zero or empty strings, never null.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card

data class BreadcrumbDTO(val id: Long = 0,
                         val externalId: String = "",
                         val name: String = "")
