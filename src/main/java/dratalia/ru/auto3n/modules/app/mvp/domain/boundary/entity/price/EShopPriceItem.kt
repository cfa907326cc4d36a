/*
 * Gives an agent's price range as priceMin and priceMax doubles, keyed by agentId.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.price

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity

interface EShopPriceItem : Entity {
    val agentId: Long

    val priceMax: Double

    val priceMin: Double
}
