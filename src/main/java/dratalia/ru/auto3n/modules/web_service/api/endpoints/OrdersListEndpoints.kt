/*
 * Declares the Retrofit calls behind the order screens: three paged lists, one order by id, a
 * search and a preliminary rate quote. Each call returns an RxJava Single that yields one parsed
 * response or an error once it is subscribed.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Single

import dratalia.ru.auto3n.modules.web_service.model.dto.orders.info.OrderInfoResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.orders.list.OrdersListInfoResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.orders.preliminary_rates.request.OrderPreliminaryRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.orders.preliminary_rates.response.PreliminaryRatesResponseDTO

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OrdersListEndpoints {

    /**
     * skip is the offset and limit is the page size, so the second page of 50 is skip = 50, limit
     * = 50. The archive and to-pay lists page the same way.
     */
    @GET("/ui-server/v2/service/orders/active")
    fun getActiveOrders(@Query("skip") skip: Int = 0, @Query("limit") limit: Int = 50): Single<OrdersListInfoResponseDTO>

    @GET("/ui-server/v2/service/orders/archive")
    fun getArchiveOrders(@Query("skip") skip: Int = 0, @Query("limit") limit: Int = 50): Single<OrdersListInfoResponseDTO>

    @GET("/ui-server/v2/service/orders/get/{orderId}")
    fun getOrderInfo(@Path("orderId") orderId: String): Single<OrderInfoResponseDTO>

    @POST("/ui-server/v2/service/orders/preliminaryRates")
    fun getPreliminaryRates(@Body request: OrderPreliminaryRequestDTO): Single<PreliminaryRatesResponseDTO>

    @GET("/ui-server/v2/service/orders/toPay")
    fun getOrdersToPay(@Query("skip") skip: Int = 0, @Query("limit") limit: Int = 50): Single<OrdersListInfoResponseDTO>

    /**
     * The default limit is 1, so a call that passes only a query returns at most the first match.
     */
    @GET("/ui-server/v2/service/orders/search")
    fun searchOrder(
        @Query("query") query: String = "CONTITECH",
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 1
    ): Single<OrdersListInfoResponseDTO>
}
