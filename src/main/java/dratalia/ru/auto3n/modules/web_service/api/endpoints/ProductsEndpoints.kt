/*
 * Catalogue calls: brands, product groups, product type info, related products, a product card and
 * a parameterised product search. Most take plain path and query values.
 * searchProductsByParameters instead builds its query from many optional arguments, and Retrofit
 * leaves each one off the URL when it is null.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Single

import java.util.HashMap

import dratalia.ru.auto3n.modules.web_service.model.dto.brands.BrandsListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.response.GcsSearchResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.product_groups.ProductGroupsResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.ProductsDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.RequestProductDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.search_by_params.SearchProductsResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.type.ProductTypeInfoResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.types_list.ProductTypesListResponseDTO

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ProductsEndpoints {

    @GET("/ui-server/v2/service/products/brands")
    fun getBrandsList(): Single<BrandsListResponseDTO>

    /**
     * Related products are paged with skip as the offset and limit as the page size, 50 per page
     * by default.
     */
    @GET("/ui-server/v2/service/gcs/related-products/{brand}/{oem}")
    fun getRelatedProducts(
        @Path("brand") brand: String,
        @Path("oem") oem: String,
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 50
    ): Single<GcsSearchResponseDTO>

    @GET("/ui-server/v2/service/products/productType/{productTypeId}")
    fun getProductTypeInfo(
        @Path("productTypeId") id: Long
    ): Single<ProductTypeInfoResponseDTO>


    /**
     * When selectedAgentId is null, Retrofit leaves the parameter out of the URL instead of
     * sending an empty value.
     */
    @GET("/ui-server/v2/service/products/productType/marketingActionId/{marketingActionId}")
    fun getProductTypeInfoByMarketingActionId(
        @Path("marketingActionId") marketingActionId: String,
        @Query("selectedAgentId") selectedAgentId: Int?
    ): Single<ProductTypesListResponseDTO>

    @GET("/ui-server/v2/service/products/groups")
    fun getProductGroups(
        @Query("code") groupCode: String,
        @Query("code") detailCode: Int?
    ): Single<ProductGroupsResponseDTO>

    @GET("/ui-server/v2/service/products/topGroups")
    fun getTopGroups(): Single<ProductGroupsResponseDTO>

    /**
     * The header value is a fixed string sent unchanged with every request of this method,
     * alongside the POSTed RequestProductDTO body.
     */
    @Headers("API_FEATURES_TAGS: VIDEO|DOCUMENT|TEXT_HTML|4TOCHKI|US_PARENT_CATEGORY")
    @POST("/ui-server/v2/service/gcs/product/search")
    fun getProductInfo(@Body pair: RequestProductDTO): Single<ProductsDTO>

    /**
     * A call with only productTypeId sends just skip=0&limit=50, because null optionals are
     * dropped and the empty map adds nothing. Each filters entry becomes its own pair, so
     * mapOf("5" to 12L) adds 5=12. brandIds repeats its key, so listOf("1", "2") gives
     * brandId=1&brandId=2. Numbers and booleans are sent as their toString text.
     */
    @GET("/ui-server/v2/service/products/search/{productTypeId}")
    fun searchProductsByParameters(
        @Path("productTypeId") productTypeId: Long,
        @Query("sort") sort: String? = null,
        @QueryMap filters: Map<String, Long> = HashMap(),
        @Query("brandId") brandIds: List<String>? = null,
        @Query("maxPrice") maxPrice: Double? = null,
        @Query("minPrice") minPrice: Double? = null,
        @Query("minDeliverySeconds") minDeliverySeconds: Long? = null,
        @Query("maxDeliverySeconds") maxDeliverySeconds: Long? = null,
        @Query("marketingActionId") marketingActionId: Long? = null,
        @Query("count") count: Boolean? = null,
        @Query("hasImages") hasImages: Boolean? = null,
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 50,
        @Query("settlementId") settlementId: Long? = null
    ): Single<SearchProductsResponseDTO>

    /**
     * The marketing action id goes in the path, followed by a literal 1 segment that is not a
     * parameter.
     */
    @GET("/ui-server/v2/service/products/search/{marketingActionId}/1")
    fun searchProductsByMarketingActions(
        @Path("marketingActionId") marketingActionId: Long
    ): Single<SearchProductsResponseDTO>
}
