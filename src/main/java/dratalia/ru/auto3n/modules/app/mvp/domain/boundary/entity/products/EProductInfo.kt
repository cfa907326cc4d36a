/*
 * Joins an EDetail to its list of EPriceItem offers, product attributes, main image and marketing
 * action data, and adds a promotion check.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.products

import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.parts.EDetail
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.price.EPriceItem

interface EProductInfo : Entity {
    val productId: Int

    val prices: List<EPriceItem>

    val detail: EDetail

    val marketingActionId: Long

    val marketingActionName: String

    val marketingDiscountPercent: Int

    val marketingDiscountSum: Int

    val productTypeId: Int

    val attributes: List<EProductAttribute>

    val oLDItemWithMinPrice: OEMItem

    val mainImage: String

    fun hasPromotion(): Boolean

    /**
     * Overloads equals with an OEMItem parameter instead of overriding Any.equals, so it runs only
     * when the argument's static type is OEMItem.
     */
    fun equals(se: OEMItem): Boolean
}
