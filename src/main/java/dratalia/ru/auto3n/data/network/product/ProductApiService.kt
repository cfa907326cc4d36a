/*
 * Declares one Retrofit suspend call that POSTs a RequestProductDTO and decodes a ProductsDTO. The
 * @Headers annotation adds the same fixed API_FEATURES_TAGS header, a pipe-separated list of five
 * tags, to every request. Factory.create hands the interface class to ApiServiceFactory to get an
 * implementation.
 */
package dratalia.ru.auto3n.data.network.product

import dratalia.ru.auto3n.data.network.ApiServiceFactory
import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.ProductsDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.RequestProductDTO
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ProductApiService {
    companion object Factory {
        fun create(): ProductApiService = ApiServiceFactory.create(ProductApiService::class.java)
    }

    /**
     * The same product search as ProductsEndpoints.getProductInfo, with the same feature tags.
     */
    @Headers("API_FEATURES_TAGS: VIDEO|DOCUMENT|TEXT_HTML|4TOCHKI|US_PARENT_CATEGORY")
    @POST("/ui-server/v2/service/gcs/product/search")
    suspend fun getProduct(@Body request: RequestProductDTO): ProductsDTO
}
