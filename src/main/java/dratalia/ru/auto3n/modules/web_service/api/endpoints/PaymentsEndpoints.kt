/*
 * Covers saved payment cards and order payment: listing and deleting cards, getting a payment form
 * URL, paying with a saved card and downloading invoices. The invoice calls return the raw
 * ResponseBody rather than a parsed DTO, so the caller reads the bytes itself.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Single

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseSuccessErrorDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.payments.cards_list.PaymentCardsListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.payments.get_url.request.GetPaymentDataRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.payments.get_url.response.GetPaymentUrlResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.payments.pay_by_card.PaymentInfoDTO

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PaymentsEndpoints {

    @GET("/ui-server/v2/service/payments/cards")
    fun getPaymentCards(): Single<PaymentCardsListResponseDTO>

    @DELETE("/ui-server/v2/service/payments/cards/{cardId}")
    fun deletePaymentCard(@Path("cardId") cardId: String): Single<BaseSuccessErrorDTO>

    @GET("/ui-server/v2/service/payments/paymentFormUrl/{orderId}")
    fun getOrderPaymentLink(@Path("orderId") orderId: String): Single<GetPaymentUrlResponseDTO>

    /**
     * Payment details go in the body here. By contrast, payOrderByCard below names the order only
     * in its path and returns a PaymentInfoDTO instead of a URL.
     */
    @POST("/ui-server/v2/service/payments/cards/{cardId}/pay")
    fun getPaymentLink(
        @Path("cardId") cardId: String,
        @Body request: GetPaymentDataRequestDTO
    ): Single<GetPaymentUrlResponseDTO>

    @POST("/ui-server/v2/service/payments/cards/{cardId}/pay/{orderId}")
    fun payOrderByCard(
        @Path("cardId") cardId: String,
        @Path("orderId") orderId: String
    ): Single<PaymentInfoDTO>

    /**
     * The two loadPaymentPdf overloads differ by transport: this one POSTs a request body, and the
     * other GETs by an order id in the path.
     */
    @POST("/ui-server/v2/service/payments/invoice")
    fun loadPaymentPdf(@Body request: GetPaymentDataRequestDTO): Single<ResponseBody>

    @GET("/ui-server/v2/service/payments/invoice/{orderId}")
    fun loadPaymentPdf(@Path("orderId") orderId: String): Single<ResponseBody>

}
