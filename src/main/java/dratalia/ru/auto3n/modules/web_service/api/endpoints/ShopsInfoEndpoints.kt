/*
 * Fetches a shop's profile along with its loyalty policy, delivery terms, promo articles, review
 * media and billing info. Most calls address the shop by agent id in the path. getShopInfoById and
 * getShopReviewMediasById take a different id, so callers must pass the matching kind.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Single

import dratalia.ru.auto3n.modules.web_service.model.dto.shop.billingInfo.ShopBillingInfoResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.shop.delivery_info.ShopDeliveryInfoResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.shop.loyalty_policy.ShopLoyaltyPolicyResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.shop.profile.ShopProfileResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.shop.promo_articles.ShopPromoArticlesResponseDTO

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ShopsInfoEndpoints {

    @GET("/ui-server/v2/service/shopProfile/{agentId}")
    fun getShopInfoByAgentId(@Path("agentId") id: String): Single<ShopProfileResponseDTO>

    /**
     * The extra id segment keeps this path apart from the agent-id lookup above, which shares the
     * /shopProfile/ prefix.
     */
    @GET("/ui-server/v2/service/shopProfile/id/{id}")
    fun getShopInfoById(@Path("id") id: String): Single<ShopProfileResponseDTO>

    @GET("/ui-server/v2/service/shopProfile/{agentId}/loyaltyPolicy")
    fun getShopLoyaltyPolicyByAgentId(@Path("agentId") id: String): Single<ShopLoyaltyPolicyResponseDTO>

    @GET("/ui-server/v2/service/shopProfile/{agentId}/delivery")
    fun getShopDeliveryInfoByAgentId(@Path("agentId") id: String): Single<ShopDeliveryInfoResponseDTO>

    @GET("/ui-server/v2/service/shopProfile/{agentId}/articles")
    fun getShopPromoArticlesByAgentId(@Path("agentId") id: String): Single<ShopPromoArticlesResponseDTO>

    /**
     * The body is parsed straight into a list of strings with no wrapper DTO. includeComments is
     * sent as true unless the caller sets it.
     */
    @GET("/ui-server/v2/service/shopProfile/findShopReviewMediaIds")
    fun getShopReviewMediasById(
        @Query("shopProfileId") id: String,
        @Query("includeComments") includeComments: Boolean = true
    ): Single<List<String>>

    @GET("/ui-server/v2/service/shopProfile/{agentId}/billingInfo")
    fun getShopBillinhInfoById(@Path("agentId") id: String): Single<ShopBillingInfoResponseDTO>

}
