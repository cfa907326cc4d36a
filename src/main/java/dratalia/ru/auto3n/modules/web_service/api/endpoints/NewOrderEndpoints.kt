/*
 * Declares the Retrofit calls used while placing an order. Price calculation and order creation
 * both post the same CreateOrderRequestDTO, so one request object can be priced first and then
 * submitted. Lookups for delivery zip codes, delivery points and shipping methods return the
 * options that request is built from. Retrofit leaves null query arguments out of the URL, so
 * callers pass only the filters they have.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Single

import dratalia.ru.auto3n.modules.web_service.model.dto.delivery_points.DeliveryPointSearchResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.order_create.CreateOrderRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.order_price.OrderPriceInfoDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.orders.info.OrderInfoResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.shipping_methods.ShippingMethodsListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.zip_codes.DeliveryZipCodesSearchResponseDTO

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface NewOrderEndpoints {

    @POST("/ui-server/v2/service/orders/createOrder")
    fun createOrder(@Body request: CreateOrderRequestDTO): Single<OrderInfoResponseDTO>

    @POST("/ui-server/v2/service/orders/calculatePrice")
    fun calcOrderPrice(@Body request: CreateOrderRequestDTO): Single<OrderPriceInfoDTO>

    /**
     * Location can be given as coordinates or as a settlementId. With every default left in place,
     * no query parameters are sent at all.
     */
    @GET("/ui-server/v2/service/orders/deliveryZipCodes")
    fun getZipCodesByGeo(@Query("latitude") latitude: Double? = null,
                                  @Query("longitude") longitude: Double? = null,
                                  @Query("settlementId") settlementId: String? = null): Single<DeliveryZipCodesSearchResponseDTO>

    /**
     * The four coordinates describe a rectangle by its south-west and north-east corners, such as
     * a map viewport. Any null bound is omitted from the query.
     */
    @GET("/ui-server/v2/service/orders/deliveryPointsByArea")
    fun getDeliveryPointsByGeo(@Query("transportCompanyId") transportCompanyId: Int? = null,
                                        @Query("southWestLat") swLat: Double? = null,
                                        @Query("southWestLong") swLong: Double? = null,
                                        @Query("northEastLat") neLat: Double? = null,
                                        @Query("northEastLong") neLong: Double? = null): Single<DeliveryPointSearchResponseDTO>

    /**
     * transportCompanyId is the only non-null filter, so it is always sent. The Kotlin parameter
     * address goes out under the query key area.
     */
    @GET("/ui-server/v2/service/orders/deliveryPoints")
    fun getDeliveryPoints(@Query("transportCompanyId") transportCompanyId: Int,
                                   @Query("region") region: String? = null,
                                   @Query("area") address: String? = null,
                                   @Query("settlement") settlement: String? = null): Single<DeliveryPointSearchResponseDTO>

    /**
     * A list argument repeats the key once per element, so listOf(3, 7) is sent as
     * shopCartItemId=3&shopCartItemId=7. As in getDeliveryPoints, address is sent under the key
     * area.
     */
    @GET("/ui-server/v2/service/orders/shippingMethods")
    fun getShippingMethods(@Query("region") region: String? = null,
                                    @Query("area") address: String? = null,
                                    @Query("settlement") settlement: String? = null,
                                    @Query("shopCartItemId") shopCartItemId: List<Int>? = null): Single<ShippingMethodsListResponseDTO>

}
