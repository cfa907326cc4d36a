/*
 * Returns a product list untouched, typed as an Iterable of its items. No copy is made.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.ProductDTO

private object ProductListFlattener : (List<ProductDTO>) -> Iterable<ProductDTO> {

    override fun invoke(list: List<ProductDTO>): Iterable<ProductDTO> {
        return list
    }
}
