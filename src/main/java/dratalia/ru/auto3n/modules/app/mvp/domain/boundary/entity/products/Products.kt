/*
 * Pairs a total count with one block of EProductInfo items.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.products

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity

class Products(val total: Int, val block: List<EProductInfo>) : Entity {

    /**
     * Emptiness follows total alone: a total of 0 still reports empty even when block holds items.
     */
    override fun isEmpty(): Boolean {
        return total == 0
    }

    override fun isNotEmpty(): Boolean {
        return super.isNotEmpty()
    }
}
