/*
 * Shopping cart calls: read the cart with or without a selected agent id, add to it, remove from
 * it and clear it. Each write returns a BaseSuccessErrorDTO rather than the updated cart, so a
 * caller that needs the new contents must fetch the cart again.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Single

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseSuccessErrorDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.shop_cart.add_to_cart.ShoppingBasketAddRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.shop_cart.delete_from_cart.ShoppingBasketDeleteRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.shop_cart.get_cart.ShoppingBasketDTO

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

interface ShopCartEndpoints {

    @GET("/ui-server/v2/service/shopCart")
    fun getShopCart(): Single<ShoppingBasketDTO>

    @GET("/ui-server/v2/service/shopCart")
    fun getShopCartWithAgentId(
        @Query("selectedAgentId") agentId: String
    ): Single<ShoppingBasketDTO>

    @POST("/ui-server/v2/service/shopCart/clear")
    fun clearShopCart(): Single<BaseSuccessErrorDTO>

    @POST("/ui-server/v2/service/shopCart")
    fun addToCart(
        @Body request: ShoppingBasketAddRequestDTO
    ): Single<BaseSuccessErrorDTO>

    @HTTP(method = "DELETE", path = "/ui-server/v2/service/shopCart", hasBody = true)
    fun deleteFromCart(
        @Body request: ShoppingBasketDeleteRequestDTO
    ): Single<BaseSuccessErrorDTO>
}
