/*
 * Holds totals across offers as minimum and maximum delivery time in seconds and minimum and
 * maximum price, exposed as an Entity.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.products_search

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EProductOfferTotalInfo : Entity {
    /**
     * Delivery bounds are Long seconds, while prices are Double values with no currency attached.
     */
    val minDeliverySeconds: Long
    val maxDeliverySeconds: Long
    val minPrice: Double
    val maxPrice: Double
}
