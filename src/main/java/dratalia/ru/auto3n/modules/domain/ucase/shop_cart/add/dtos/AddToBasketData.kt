/*
 * Request for adding an offer to the cart. The whole object goes to addToCart, while the use case
 * itself reads only detailOffer.offerId and agentId. Every field but detailOffer has a default.
 */
package dratalia.ru.auto3n.modules.domain.ucase.shop_cart.add.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItemContextInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetailOffer

data class AddToBasketData(val detailOffer: EDetailOffer,
                           val contextInfo: ECartItemContextInfo? = null,
                           val amount: Int = 0,
                           val region: String? = null,
                           val area: String? = null,
                           val settlement: String? = null,
                           val agentId: Long? = 0L,
                           val absolute: Boolean = false,
                           val country: String? = null)
