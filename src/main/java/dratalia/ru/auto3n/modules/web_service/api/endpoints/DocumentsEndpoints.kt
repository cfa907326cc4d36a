/*
 * Declares a Retrofit interface whose methods each send one GET for a service document and return
 * the raw ResponseBody in a Single, so parsing is left to the caller. The request starts on
 * subscription, and the caller must read or close the body.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Query

interface DocumentsEndpoints {

    /**
     * Kotlin fills in the settlementId default at the call site, and Retrofit drops only null
     * query values, so a call that omits the argument still sends settlementId with an empty
     * value.
     */
    @GET("/ui-server/v2/service/document/aboutCompany")
    fun getAboutCompany(
        @Query("settlementId") settlementId: String = ""
    ): Single<ResponseBody>

    @GET("/ui-server/v2/service/document/deliveryPolicy")
    fun getDeliveryPolicy(
        @Query("settlementId") settlementId: String = ""
    ): Single<ResponseBody>

    /**
     * The loyalty policy and publishing rules calls take no settlementId, so no query string is
     * sent.
     */
    @GET("/ui-server/v2/service/document/loyaltyPolicy")
    fun getLoyaltyPolicy(): Single<ResponseBody>

    @GET("/ui-server/v2/service/document/paymentPolicy")
    fun getPaymentPolicy(
        @Query("settlementId") settlementId: String = ""
    ): Single<ResponseBody>

    @GET("/ui-server/v2/service/document/privacyPolicy")
    fun getPrivacyPolicy(
        @Query("settlementId") settlementId: String = ""
    ): Single<ResponseBody>

    @GET("/ui-server/v2/service/document/publicOffer")
    fun getPublicOffer(
        @Query("settlementId") settlementId: String = ""
    ): Single<ResponseBody>

    @GET("/ui-server/v2/service/document/publishingRules")
    fun getPublishingRules(): Single<ResponseBody>

    @GET("/ui-server/v2/service/document/returnPolicy")
    fun getReturnPolicy(
        @Query("settlementId") settlementId: String = ""
    ): Single<ResponseBody>

    /**
     * This call also sends selectedAgentId, and it handles that default the same way as
     * settlementId.
     */
    @GET("/ui-server/v2/service/document/self")
    fun getSelfOrder(
        @Query("settlementId") settlementId: String = "",
        @Query("selectedAgentId") selectedAgentId: String = ""
    ): Single<ResponseBody>

    @GET("/ui-server/v2/service/document/userAgreement")
    fun getUserAgreement(
        @Query("settlementId") settlementId: String = ""
    ): Single<ResponseBody>
}
