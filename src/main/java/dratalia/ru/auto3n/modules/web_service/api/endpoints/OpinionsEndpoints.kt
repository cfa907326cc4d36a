/*
 * Declares the Retrofit calls for reviews on products, shops and articles and for the comments on
 * those reviews. They cover listing, creating, editing, deleting, liking, disliking and
 * complaining. A product is identified either by productId/detailId or by brand and oem. The same
 * four optional keys are used to list reviews, list their media ids and create a review, and null
 * keys are left out of the query. Reviews and comments are addressed by a Long id in the path.
 * Each call returns a Single with one parsed result or an error.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Single

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseSuccessErrorDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.request.article_review.CreateArticleReviewRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.request.comments.CreateCommentRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.request.comments.UpdateCommentRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.request.complain.ComplainRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.request.edit.EditReviewRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.request.product_review.CreateProductReviewRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.request.shop_review.CreateShopReviewRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.article_review.ArticleReviewsListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base.ArticleReviewDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base.BaseReviewDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base.BaseReviewsListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base.ProductReviewDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base.ReviewDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base.ShopReviewDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.comments.CommentDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.comments.CommentListItemDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.complain.CommentComplainResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.complain.ReviewComplainResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.product_review.ProductReviewsListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.product_score.ProductScoreDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.review.ReviewsListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.shop_review.ShopReviewsListResponseDTO

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface OpinionsEndpoints {

    /**
     * Both brand and oem are non-null here, unlike the review lookups below, where the product
     * keys are optional.
     */
    @GET("/ui-server/v2/service/products/score")
    fun getProductScore(@Query("brand") brand: String,
                        @Query("oem") oem: String): Single<ProductScoreDTO>

    /**
     * skip and limit are non-null with defaults 0 and 50, so they go out as query parameters on
     * every call. The four product keys are sent only when set.
     */
    @GET("/ui-server/v2/service/review/findProductReview")
    fun getComments(@Query("productId") productId: Long? = null,
                    @Query("detailId") detailId: Long? = null,
                    @Query("brand") brand: String? = null,
                    @Query("oem") oem: String? = null,
                    @Query("skip") skip: Int = 0,
                    @Query("limit") limit: Int = 50): Single<ReviewsListResponseDTO>

    /**
     * Returns a bare list with no paging wrapper and takes no skip/limit, unlike getOwnReviews.
     */
    @GET("/ui-server/v2/service/review/findOwnComments")
    fun getOwnComments(): Single<List<CommentListItemDTO>>

    @GET("/ui-server/v2/service/review/findOwnReviews")
    fun getOwnReviews(@Query("skip") skip: Int = 0, @Query("limit") limit: Int = 50): Single<BaseReviewsListResponseDTO>

    /**
     * Takes the same product keys as getComments. The response is typed as a plain String rather
     * than a list DTO, so any further parsing happens in the caller.
     */
    @GET("/ui-server/v2/service/review/findProductReviewMediaIds")
    fun getProductCommentsMediaIds(@Query("productId") productId: Long? = null,
                                   @Query("detailId") detailId: Long? = null,
                                   @Query("brand") brand: String? = null,
                                   @Query("oem") oem: String? = null): Single<String>

    /**
     * The path id selects the review, and EditReviewRequestDTO goes as the JSON body. The response
     * is typed as ReviewDTO.
     */
    @PUT("/ui-server/v2/service/review/updateReview/{reviewId}")
    fun editReview(@Path("reviewId") reviewId: Long,
                   @Body request: EditReviewRequestDTO): Single<ReviewDTO>

    /**
     * Takes no skip/limit, unlike the product and article review lookups.
     */
    @GET("/ui-server/v2/service/review/findShopReview")
    fun getShopReviews(@Query("shopProfileId") shopProfileId: Long): Single<ReviewsListResponseDTO>

    @GET("/ui-server/v2/service/review/findOwnProductReviews")
    fun getUsersOwnProductReviews(@Query("skip") skip: Int = 0, @Query("limit") limit: Int = 50): Single<ProductReviewsListResponseDTO>

    /**
     * Deletes by review id and answers with the generic BaseSuccessErrorDTO, as deleteComment
     * does.
     */
    @DELETE("/ui-server/v2/service/review/deleteOwnReview/{reviewId}")
    fun deleteReview(@Path("reviewId") reviewId: Long): Single<BaseSuccessErrorDTO>

    @DELETE("/ui-server/v2/service/review/deleteOwnComment/{commentId}")
    fun deleteComment(@Path("commentId") commentId: Long): Single<BaseSuccessErrorDTO>

    /**
     * The value passed as reviewId fills the {reviewId} placeholder of the updateComment path. The
     * result is a CommentDTO.
     */
    @PUT("/ui-server/v2/service/review/updateComment/{reviewId}")
    fun editComment(@Path("reviewId") reviewId: Long,
                    @Body request: UpdateCommentRequestDTO): Single<CommentDTO>

    /**
     * Both like and dislike return a ReviewDTO, so a caller can replace its copy of the review
     * with the response instead of fetching it again.
     */
    @POST("/ui-server/v2/service/review/likeReview/{reviewId}")
    fun likeReview(@Path("reviewId") reviewId: Long): Single<ReviewDTO>

    @POST("/ui-server/v2/service/review/dislikeReview/{reviewId}")
    fun dislikeReview(@Path("reviewId") reviewId: Long): Single<ReviewDTO>

    /**
     * Both complaint calls send ComplainRequestDTO as the body. Reviews and comments get different
     * response types back.
     */
    @POST("/ui-server/v2/service/review/createReviewComplain/{reviewId}")
    fun createReviewComplain(@Path("reviewId") reviewId: Long, @Body request: ComplainRequestDTO):
            Single<ReviewComplainResponseDTO>

    @POST("/ui-server/v2/service/review/createCommentComplain/{commentId}")
    fun createCommentComplain(@Path("commentId") commentId: Long, @Body request: ComplainRequestDTO):
            Single<CommentComplainResponseDTO>

    /**
     * Liking and disliking a comment return a CommentDTO, in the same way as likeReview and
     * dislikeReview return the review.
     */
    @POST("ui-server/v2/service/review/likeComment/{commentId}")
    fun likeComment(@Path("commentId") commentId: Long): Single<CommentDTO>

    @POST("ui-server/v2/service/review/dislikeComment/{commentId}")
    fun dislikeComment(@Path("commentId") commentId: Long): Single<CommentDTO>

    /**
     * The review id goes in the path and CreateCommentRequestDTO in the body. The new comment
     * comes back as a CommentDTO.
     */
    @POST("/ui-server/v2/service/review/addComment/{reviewId}")
    fun addCommentToReview(@Path("reviewId") reviewId: Long, @Body request: CreateCommentRequestDTO): Single<CommentDTO>

    /**
     * Product identifiers travel as query parameters while the review content goes in the body.
     * Null keys are omitted, matching getComments.
     */
    @POST("/ui-server/v2/service/review/createProductReview")
    fun createProductReviewDTO(@Query("productId") productId: Long? = null,
                               @Query("detailId") detailId: Long? = null,
                               @Query("brand") brand: String? = null,
                               @Query("oem") oem: String? = null,
                               @Body request: CreateProductReviewRequestDTO): Single<ProductReviewDTO>

    @POST("/ui-server/v2/service/review/createShopReview")
    fun createShopReview(@Body request: CreateShopReviewRequestDTO): Single<ShopReviewDTO>

    /**
     * articleId is a non-null query parameter here, so it is always sent alongside the review
     * body.
     */
    @POST("/ui-server/v2/service/review/createArticleReview")
    fun createArticleReview(@Query("articleId") articleId: Long, @Body request: CreateArticleReviewRequestDTO): Single<ArticleReviewDTO>

    /**
     * Uses the same paging defaults as getComments and returns the same ReviewsListResponseDTO as
     * the product and shop lookups.
     */
    @GET("/ui-server/v2/service/review/findArticleReview")
    fun getArticleReviews(@Query("articleId") articleId: Long,
                          @Query("skip") skip: Int = 0,
                          @Query("limit") limit: Int = 50): Single<ReviewsListResponseDTO>

    /**
     * Returns the article-specific ArticleReviewsListResponseDTO, unlike getArticleReviews.
     */
    @GET("/ui-server/v2/service/review/findOwnArticleReviews")
    fun getOwnArticlesComments(@Query("skip") skip: Int = 0,
                               @Query("limit") limit: Int = 50): Single<ArticleReviewsListResponseDTO>

    /**
     * Of the three single-review lookups, the product and shop ones return typed DTOs, while the
     * article one returns BaseReviewDTO.
     */
    @GET("/ui-server/v2/service/review/productReview/{reviewId}")
    fun getProductReviewById(@Path("reviewId") reviewId: Long): Single<ProductReviewDTO>

    @GET("/ui-server/v2/service/review/articleReview/{reviewId}")
    fun getArticleReview(@Path("reviewId") reviewId: Long): Single<BaseReviewDTO>

    @GET("/ui-server/v2/service/review/shopReview/{reviewId}")
    fun getShopReview(@Path("reviewId") reviewId: Long): Single<ShopReviewDTO>

    /**
     * Returns a plain list of one review's comments, with no paging parameters.
     */
    @GET("/ui-server/v2/service/review/findComment/{reviewId}")
    fun getReviewComments(@Path("reviewId") reviewId: Long): Single<List<CommentListItemDTO>>

    /**
     * Paged like the other own-review lists, with skip and limit always sent.
     */
    @GET("/ui-server/v2/service/review/findOwnShopReviews")
    fun getOwnShopReviews(@Query("skip") skip: Int = 0,
                          @Query("limit") limit: Int = 50): Single<ShopReviewsListResponseDTO>

}
