/*
 * Row model for one promotion. A null name becomes an empty string, and both texts are read again
 * from promotion on every access.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.marketing.adapter.item

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.marketing.EMarketingActionDetail

class ItemAsPromotion(val promotion: EMarketingActionDetail, val margin: Boolean = false) : Item() {
    override val type = Type.PROMOTION

    val name: String get() = promotion.getName().orEmpty()
    val interval: String get() = promotion.formattedInterval()
}
