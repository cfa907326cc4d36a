/*
 * Holds an agent's price range, and an id of zero or below, which is the default, marks the item
 * as empty.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.price

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.price.EShopPriceItem

class ShopPriceItem(private val id: Long = 0, override val priceMin: Double = 0.0, override val priceMax: Double = 0.0) : EShopPriceItem {
    override val agentId: Long get() = id

    /**
     * Negative ids also count as empty, so isEmpty and isNotEmpty always return opposite values.
     */
    override fun isEmpty(): Boolean { return id <= 0 }
    override fun isNotEmpty(): Boolean { return id > 0 }
}
