/*
 * Brand with an integer id and a name, listed in ProductsFilters.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.products

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity

interface EProductBrand : Entity {
    val id: Int

    val name: String
}
