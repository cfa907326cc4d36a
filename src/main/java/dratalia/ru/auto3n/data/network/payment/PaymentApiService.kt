/*
 * Declares Retrofit suspend calls for payments: two lists of gate code strings, a payment form
 * link for the balance or for one order, and the state of one payment request looked up by its
 * numeric id.
 */
package dratalia.ru.auto3n.data.network.payment

import dratalia.ru.auto3n.data.network.ApiServiceFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Payment gates, payment links for the balance or an order, and the state of a payment request.
 */
interface PaymentApiService {
    companion object Factory {
        fun create(): PaymentApiService = ApiServiceFactory.create(PaymentApiService::class.java)
    }

    @GET("/ui-server/v2/service/payments/paymentGateCodes")
    suspend fun getPaymentVariants(): List<String>

    @GET("/ui-server/v2/service/payments/deniedPaymentGateTypes")
    suspend fun getDeniedPaymentVariants(): List<String>

    /**
     * The balance link is a POST whose body carries the request data, while the order link below
     * is a GET with the order id in the path and the gate code in the query.
     */
    @POST("/ui-server/v2/service/payments/paymentFormUrl")
    suspend fun getBalancePaymentLink(@Body request: PaymentDataRequestDTO): PaymentFormUrlDTO

    @GET("/ui-server/v2/service/payments/paymentFormUrl/{orderId}")
    suspend fun getOrderPaymentLink(
        @Path("orderId") orderId: String,
        @Query("paymentGateCode") paymentGateCode: String
    ): PaymentFormUrlDTO

    @GET("/ui-server/v2/service/payments/paymentRequest/{paymentRequestId}")
    suspend fun getPaymentRequest(@Path("paymentRequestId") paymentRequestId: Long): PaymentRequestInfoDTO
}
