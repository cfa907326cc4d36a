/*
 * Declares the shop-facing HTTP calls and a factory that builds their Retrofit client. The calls
 * cover shop profile lookups, product search and filtering, reviews and their comments, articles,
 * and mobile payments. Profile, loyalty, billing and delivery lookups send no Authorization
 * header, while every other call takes the caller's credentials. Calls that return Observable run
 * when subscribed and emit one decoded body or an error. The payment calls return Completable,
 * which signals only success or failure. The client shares the base URL and timeouts from
 * ServiceConfigs and logs bodies with the credentials redacted.
 */
package dratalia.ru.auto3n.modules.web.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import dratalia.ru.auto3n.modules.web.api.extensions.Logger
import dratalia.ru.auto3n.modules.web.model.dto.comments.CommentDTO
import dratalia.ru.auto3n.modules.web.model.dto.common.MobilePaymentRequestForBalanceDTO
import dratalia.ru.auto3n.modules.web.model.dto.common.MobilePaymentRequestForOrderDTO
import dratalia.ru.auto3n.modules.web.model.dto.reviews.ReviewDTO
import dratalia.ru.auto3n.modules.web.model.dto.reviews.ReviewsDTO
import dratalia.ru.auto3n.modules.web.model.dto.shop.CreateShopReviewRequestDTO
import dratalia.ru.auto3n.modules.web.model.dto.shop.LoyaltyPolicyDTO
import dratalia.ru.auto3n.modules.web.model.dto.shop.ShopBillingInfoDTO
import dratalia.ru.auto3n.modules.web.model.dto.shop.ShopDeliveryInfoDTO
import dratalia.ru.auto3n.modules.web.model.dto.shop.ShopProfileDTO
import dratalia.ru.auto3n.modules.web.model.dto.shop.UpdateShopReviewRequestDTO
import dratalia.ru.auto3n.modules.web.model.dto.shop.articles.ArticlesListDTO
import dratalia.ru.auto3n.modules.web.model.dto.shop.products.ProductSearchResponseDTO
import dratalia.ru.auto3n.modules.web.model.dto.shop.products.ProductTypeInfoDTO
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ShopService {
    /**
     * The same profile resource can be reached either by agent id here or by shop id through the
     * id/ sub-path below.
     */
    @GET("ui-server/v2/service/shopProfile/{agentId}")
    fun getShopProfileByAgentId(@Path("agentId") agentId: Long): Observable<ShopProfileDTO>

    @GET("ui-server/v2/service/shopProfile/id/{shopId}")
    fun getShopProfileByShopId(@Path("shopId") shopId: Long): Observable<ShopProfileDTO>

    @GET("ui-server/v2/service/shopProfile/{agentId}/loyaltyPolicy")
    fun getShopLoyaltyPolicyByAgentId(@Path("agentId") agentId: Long): Observable<LoyaltyPolicyDTO>

    @GET("ui-server/v2/service/shopProfile/{agentId}/billingInfo")
    fun getShopBillingByAgentId(@Path("agentId") agentId: Long): Observable<ShopBillingInfoDTO>

    @GET("ui-server/v2/service/shopProfile/{agentId}/delivery")
    fun getShopDeliveryVariantsByAgentId(@Path("agentId") agentId: Long): Observable<ShopDeliveryInfoDTO>

    @GET
    fun getProducts(@Header("Authorization") credentials: String,
                    @Url url: String): Observable<ProductSearchResponseDTO>

    /**
     * Kotlin callers that omit the optional values send count=true, sort=price.asc, skip=0 and
     * limit=0, and all four always appear in the query.
     */
    @GET("ui-server/v2/service/products/search/{productTypeId}")
    fun getProductsFilters(@Header("Authorization") credentials: String,
                           @Path("productTypeId") productTypeId: Int,
                           @Query(value = "selectedAgentId") selectedAgentId: Int,
                           @Query(value = "count") count: Boolean = true,
                           @Query(value = "sort") sort: String = "price.asc",
                           @Query(value = "skip") skip: Int = 0,
                           @Query(value = "limit") limit: Int = 0): Observable<ProductSearchResponseDTO>

    @GET("ui-server/v2/service/products/productType/{productTypeId}")
    fun getProductTypeInfo(@Header("Authorization") credentials: String,
                           @Path("productTypeId") productTypeId: Int): Observable<ProductTypeInfoDTO>

    /**
     * The VIN travels as a query value that Retrofit percent-encodes, and skip and limit have no
     * defaults here.
     */
    @GET("ui-server/v2/service/products/search/categoryApplicability/{categoryApplicability}")
    fun getProductByVin(@Header("Authorization") credentials: String,
                        @Path("categoryApplicability") categoryApplicability: Int,
                        @Query(value = "vin") vin: String,
                        @Query(value = "skip") skip: Int,
                        @Query(value = "limit") limit: Int): Observable<ProductSearchResponseDTO>

    /**
     * Omitting limit and skip sends limit=2147483647 and skip=0, which starts from the first
     * review and uses the largest Int as the limit.
     */
    @GET("ui-server/v2/service/review/findShopReview")
    fun getReviews(@Header("Authorization") credentials: String,
                   @Query(value = "shopProfileId") shopProfileId: Long,
                   @Query(value = "limit") limit: Int = Int.MAX_VALUE,
                   @Query(value = "skip") skip: Int = 0): Observable<ReviewsDTO>

    /**
     * The response body is a bare JSON array of strings, which Jackson decodes into List<String>.
     */
    @GET("ui-server/v2/service/shopProfile/findShopReviewMediaIds")
    fun getShopReviewMediaIds(@Header("Authorization") credentials: String,
                              @Query(value = "shopProfileId") shopProfileId: Long,
                              @Query(value = "includeComments") includeComments: Boolean): Observable<List<String>>

    @GET("ui-server/v2/service/shopProfile/{agentId}/atricles")
    fun getArticles(@Header("Authorization") credentials: String,
                    @Path("agentId") agentId: Int): Observable<ArticlesListDTO>

    /**
     * The Kotlin-aware mapper serializes the request DTO, and the Observable emits the review
     * decoded from the response.
     */
    @POST("ui-server/v2/service/review/createShopReview")
    fun createReview(@Header("Authorization") credentials: String,
                     @Body request: CreateShopReviewRequestDTO): Observable<ReviewDTO>

    /**
     * The review id goes into the path as an Int, while the new content travels in the JSON body.
     */
    @POST("ui-server/v2/service/review/updateReview/{id}")
    fun updateReview(@Header("Authorization") credentials: String,
                     @Path("id") id: Int,
                     @Body request: UpdateShopReviewRequestDTO): Observable<ReviewDTO>

    /**
     * Uses the same limit and skip defaults as getReviews, and the JSON array in the response is
     * decoded into a list of CommentDTO.
     */
    @GET("ui-server/v2/service/review/findCommentTree/{reviewId}")
    fun getComments(@Header("Authorization") credentials: String,
                    @Path("reviewId") reviewId: Long,
                    @Query(value = "limit") limit: Int = Int.MAX_VALUE,
                    @Query(value = "skip") skip: Int = 0): Observable<List<CommentDTO>>

    /**
     * Both mobilePayment overloads post to one path and differ only in body type. Kotlin picks the
     * overload from the DTO passed, and Jackson serializes that DTO. Completable discards any
     * response body and completes on success.
     */
    @POST("ui-server/v2/service/payments/mobilePay")
    fun mobilePayment(@Header("Authorization") credentials: String,
                      @Body request: MobilePaymentRequestForOrderDTO): Completable

    @POST("ui-server/v2/service/payments/mobilePay")
    fun mobilePayment(@Header("Authorization") credentials: String,
                      @Body request: MobilePaymentRequestForBalanceDTO): Completable

    companion object Factory {
        /**
         * One mapper serves every client this factory creates, and registering the Kotlin module
         * lets Jackson build Kotlin classes through their constructors.
         */
        private val mapper = ObjectMapper().registerKotlinModule()

        /**
         * Each call creates a new Retrofit and OkHttpClient, so callers that keep one instance
         * share its connection pool across requests.
         */
        fun create(): ShopService {
            val retrofit: Retrofit = Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ServiceConfigs.SERVER_URL)
                .client(OkHttpClient.Builder()
                    .readTimeout(ServiceConfigs.READ_TIMEOUT, TimeUnit.MILLISECONDS)
                    .connectTimeout(ServiceConfigs.CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                    .addInterceptor(HttpLoggingInterceptor(Logger()).apply {
                        level = HttpLoggingInterceptor.Level.BODY
                        redactHeader("Authorization")
                    })
                    .build())
                .build()
            return retrofit.create(ShopService::class.java)
        }
    }
}
