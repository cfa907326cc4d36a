/*
 * Input for GetBasketCase. Its default agentId of 0 selects getShopCart.
 */
package dratalia.ru.auto3n.modules.domain.ucase.shop_cart.get.dtos

data class GetBasketData(
        var agentId: Long? = 0
)
