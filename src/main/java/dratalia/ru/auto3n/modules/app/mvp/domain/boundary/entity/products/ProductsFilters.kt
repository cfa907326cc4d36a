/*
 * Holds the brand and attribute filter options for product lists.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.products

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity

class ProductsFilters(val brands: List<EProductBrand>,
                      val attributes: List<EProductAttributeCount>)
    : Entity {

    /**
     * Empty only when both lists are empty; with no brands and one attribute it is not empty.
     */
    override fun isEmpty(): Boolean {
        return brands.isEmpty() && attributes.isEmpty()
    }

    override fun isNotEmpty(): Boolean {
        return super.isNotEmpty()
    }
}
