/*
 * Declares the review, comment, complaint, like and score endpoints of the ui-server v2 review
 * service as a Retrofit interface and builds a client for it. Every method takes the raw
 * Authorization header value from the caller and returns an RxJava2 Single, Observable or
 * Completable, so no request is sent until the result is subscribed. Responses are decoded by a
 * Jackson mapper with the Kotlin module, and the body-level logging interceptor prints traffic
 * through Logger with the Authorization value masked. Callers obtain an instance via
 * CommentsService.create() and then call the endpoint methods directly.
 */
package dratalia.ru.auto3n.modules.web.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import dratalia.ru.auto3n.modules.web.api.extensions.Logger
import dratalia.ru.auto3n.modules.web.model.dto.RequestComplaintDTO
import dratalia.ru.auto3n.modules.web.model.dto.comments.CommentComplaintDTO
import dratalia.ru.auto3n.modules.web.model.dto.comments.CommentDTO
import dratalia.ru.auto3n.modules.web.model.dto.comments.CommentSimpleDTO
import dratalia.ru.auto3n.modules.web.model.dto.comments.RequestCreateCommentDTO
import dratalia.ru.auto3n.modules.web.model.dto.comments.RequestUpdateCommentDTO
import dratalia.ru.auto3n.modules.web.model.dto.reviews.ArticleReviewDTO
import dratalia.ru.auto3n.modules.web.model.dto.reviews.CommentsDTO
import dratalia.ru.auto3n.modules.web.model.dto.reviews.ProductReviewDTO
import dratalia.ru.auto3n.modules.web.model.dto.reviews.RequestCreateReviewDTO
import dratalia.ru.auto3n.modules.web.model.dto.reviews.RequestUpdateReviewlDTO
import dratalia.ru.auto3n.modules.web.model.dto.reviews.ReviewComplaintDTO
import dratalia.ru.auto3n.modules.web.model.dto.reviews.ReviewDTO
import dratalia.ru.auto3n.modules.web.model.dto.reviews.ReviewsDTO
import dratalia.ru.auto3n.modules.web.model.dto.reviews.ReviewsListDTO
import dratalia.ru.auto3n.modules.web.model.dto.reviews.ShopReviewDTO
import dratalia.ru.auto3n.modules.web.model.dto.score.ProductScoreDTO

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Top-level private, so it is visible only in this file; the other service files each declare
 * their own copy without a name clash. The paths have no leading slash, so Retrofit resolves them
 * against the root of the base URL.
 */
private const val UI_SERVER_PATH = "ui-server"

interface CommentsService{
    @GET("${UI_SERVER_PATH}/v2/service/products/score")
    fun productScore(@Header("Authorization") credentials: String,
                     @Query("brand") brand: String,
                     @Query("oem") oem: String
    ): Single<ProductScoreDTO>

    /**
     * The Kotlin defaults are filled in at the Kotlin call site, so an omitted skip or limit is
     * still sent, as skip=0 and limit=2147483647, which asks for every review. Java callers must
     * pass both.
     */
    @GET("$UI_SERVER_PATH/v2/service/review/findProductReview")
    fun reviews(@Header("Authorization") credentials: String,
                @Query("brand") brand: String,
                @Query("oem") oem: String,
                @Query("skip") skip: Int = 0,
                @Query("limit") limit: Int = Int.MAX_VALUE
                ): Single<ReviewsDTO>

    @GET("$UI_SERVER_PATH/v2/service/review/findProductReview")
    fun reviews(@Header("Authorization") credentials: String,
                @Query("brand") brand: String,
                @Query("oem") oem: String,
                @Query("productId") productId: Long?,
                @Query("detailId") detailId: Long?,
                @Query("skip") skip: Int = 0,
                @Query("limit") limit: Int = Int.MAX_VALUE): Single<ReviewsDTO>

    /**
     * Same URL template as getProductReviewById further down; this one yields a Single and that
     * one an Observable that emits the one decoded body and then completes.
     */
    @GET("$UI_SERVER_PATH/v2/service/review/productReview/{id}")
    fun reviewById(@Header("Authorization") credentials: String,
                   @Path("id") id: Long
    ): Single<ProductReviewDTO>

    @POST("$UI_SERVER_PATH/v2/service/review/createProductReview")
    fun createReview(@Header("Authorization") credentials: String,
                     @Body body: RequestCreateReviewDTO
    ): Single<ReviewDTO>

    @PUT("$UI_SERVER_PATH/v2/service/review/updateReview/{id}")
    fun updateReview(@Header("Authorization") credentials: String,
                     @Path("id") id: Long,
                     @Body body: RequestUpdateReviewlDTO
    ): Single<ReviewDTO>

    @GET("$UI_SERVER_PATH/v2/service/review/findOwnProductReviews")
    fun reviewsOwn(@Header("Authorization") credentials: String,
                @Query("limit") limit: Int
    ): Single<ReviewsDTO>

    /**
     * Completable ignores any response body; a non-2xx status surfaces as an onError with an
     * HttpException. The id here is an Int, while most other ids in this interface are Long.
     */
    @GET("$UI_SERVER_PATH/v2/service/review/deleteOwnReview/{reviewId}")
    fun deleteOwnReview(@Header("Authorization") credentials: String,
                     @Path("reviewId") reviewId: Int): Completable

    /**
     * The endpoint returns a JSON array, which Jackson decodes straight into a List rather than a
     * wrapper DTO.
     */
    @GET("$UI_SERVER_PATH/v2/service/review/findCommentTree/{reviewId}")
    fun comments(@Header("Authorization") credentials: String,
                 @Path("reviewId") reviewId: Long
    ): Single<List<CommentDTO>>

    @GET("$UI_SERVER_PATH/v2/service/review/findOwnComments")
    fun commentsOwn(@Header("Authorization") credentials: String,
                   @Query("limit") limit: Int
    ): Single<CommentsDTO>

    @GET("$UI_SERVER_PATH/v2/service/review/deleteOwnComment/{commentId}")
    fun deleteOwnComment(@Header("Authorization") credentials: String,
                        @Path("commentId") commentId: Int): Completable

    /**
     * The complaint text travels in the JSON body and the review id in the path; the reply is the
     * stored complaint.
     */
    @POST("$UI_SERVER_PATH/v2/service/review/createReviewComplain/{reviewId}")
    fun complaintOnReview(@Header("Authorization") credentials: String,
             @Path("reviewId") reviewId: Long,
             @Body body: RequestComplaintDTO
    ): Single<ReviewComplaintDTO>

    /**
     * Like and dislike both return the updated review, so callers can refresh counts from the
     * reply instead of refetching.
     */
    @POST("$UI_SERVER_PATH/v2/service/review/likeReview/{id}")
    fun likeReview(@Header("Authorization") credentials: String,
                     @Path("id") id: Long): Single<ReviewDTO>

    @POST("$UI_SERVER_PATH/v2/service/review/dislikeReview/{id}")
    fun dislikeReview(@Header("Authorization") credentials: String,
                @Path("id") id: Long): Single<ReviewDTO>

    @POST("$UI_SERVER_PATH/v2/service/review/createCommentComplain/{commentId}")
    fun complaintOnComment(@Header("Authorization") credentials: String,
                          @Path("commentId") commentId: Long,
                          @Body body: RequestComplaintDTO): Single<CommentComplaintDTO>

    @POST("$UI_SERVER_PATH/v2/service/review/addComment/{id}")
    fun createComment(@Header("Authorization") credentials: String,
                                      @Path("id") id: Long,
                                      @Body body: RequestCreateCommentDTO): Single<CommentSimpleDTO>

    @PUT("$UI_SERVER_PATH/v2/service/review/updateComment/{id}")
    fun updateComment(@Header("Authorization") credentials: String,
                                      @Path("id") id: Long,
                                      @Body body: RequestUpdateCommentDTO): Single<CommentSimpleDTO>

    @POST("$UI_SERVER_PATH/v2/service/review/dislikeComment/{id}")
    fun dislikeComment(@Header("Authorization") credentials: String,
                       @Path("id") id: Long): Single<CommentSimpleDTO>

    @POST("$UI_SERVER_PATH/v2/service/review/likeComment/{id}")
    fun likeComment(@Header("Authorization") credentials: String,
                    @Path("id") id: Long): Single<CommentSimpleDTO>

    /**
     * The shop, article and product lookups differ only in path segment and result type; each path
     * variable is named after the entity but bound to the same id parameter.
     */
    @GET("$UI_SERVER_PATH/v2/service/review/shopReview/{shopId}")
    fun getShopReviewById(
        @Header("Authorization") credentials: String,
        @Path("shopId") id: Long
    ): Observable<ShopReviewDTO>

    @GET("$UI_SERVER_PATH/v2/service/review/articleReview/{articleId}")
    fun getArticleReviewById(
        @Header("Authorization") credentials: String,
        @Path("articleId") id: Long
    ): Observable<ArticleReviewDTO>

    @GET("$UI_SERVER_PATH/v2/service/review/productReview/{productId}")
    fun getProductReviewById(
        @Header("Authorization") credentials: String,
        @Path("productId") id: Long
    ): Observable<ProductReviewDTO>

    /**
     * Uses findOwnReviews, not the findOwnProductReviews path of reviewsOwn, and defaults to the
     * same Int.MAX_VALUE limit as reviews.
     */
    @GET("$UI_SERVER_PATH/v2/service/review/findOwnReviews")
    fun getListOfReview(
        @Header("Authorization") credentials: String,
        @Query("limit") limit: Int = Int.MAX_VALUE
    ): Observable<ReviewsListDTO>

    companion object Factory {
        // Built once per class load and shared by every client that create() makes;
        // registerKotlinModule lets Jackson fill Kotlin constructor parameters, including non-null
        // ones.
        private val mapper: ObjectMapper = ObjectMapper().registerKotlinModule()
        // Each call builds a new Retrofit instance and a new OkHttpClient with its own connection
        // pool, so callers should keep and reuse the returned service rather than call create()
        // per request.
        fun create(): CommentsService{
            val retrofit = Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://api.store.example")
            val client = OkHttpClient.Builder()
            val logging = HttpLoggingInterceptor(Logger())
            // BODY logs request and response lines, headers and full bodies, so every review and
            // comment payload reaches Logger.
            logging.level = HttpLoggingInterceptor.Level.BODY
            // keep credentials out of the request log
            logging.redactHeader("Authorization")
            // The Retrofit builder is still open at this point, so the client is attached just
            // before build(); the interceptor must be added before client build() for it to take
            // effect.
            return retrofit
                .client(client.addInterceptor(logging).build())
                .build()
                .create(CommentsService::class.java)
        }
    }
}
