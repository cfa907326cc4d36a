/*
 * An attribute offered in ProductsFilters with its values, each value carrying an id, a name and a
 * count; the nested value type does not extend Entity.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.products

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity

interface EProductAttributeCount : Entity {
    val id: Int

    val name: String

    val values: List<EProductAttributeValue>

    interface EProductAttributeValue {
        val count: Int

        val id: Int

        val name: String
    }
}
