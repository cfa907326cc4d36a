/*
 * Input for GetBasketItemInfoCase: the offer id to find and an optional agent id that selects the
 * cart.
 */
package dratalia.ru.auto3n.modules.domain.ucase.shop_cart.get.dtos

data class GetBasketItemData(
        val offerId: String,
        val agentId: String? = null
)
