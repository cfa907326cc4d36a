/*
 * Retrofit interface for fine payments: it reads single payments, lists past ones, fetches the
 * photos attached to a fine, and prepares or starts a payment. Unlike the other endpoint groups,
 * these paths start with "/v2" and not "/ui-server/v2", and because each path starts with a slash,
 * Retrofit replaces the base URL's path with it.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Single
import dratalia.ru.auto3n.modules.web_service.api.configs.PaginationParams
import dratalia.ru.auto3n.modules.web_service.model.dto.bill_payment.request.BillPaymentInitRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.bill_payment.response.BillPaymentResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.bill_payment.response.BillPaymentsListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.bill_payment.response.PersonBillPaymentDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

// Оплата штрафов
interface BillPaymentEndpoints {
    /**
     * Looks a payment up by its own id, while getPaymentByOrderId looks one up by an order id;
     * both return the same DTO.
     */
    @GET("/v2/service/penalty/billPayment/{id}")
    fun getPaymentById(@Path("id") id: Long) : Single<PersonBillPaymentDTO>

    @GET("/v2/service/penalty/billPayment/orderId/{id}")
    fun getPaymentByOrderId(@Path("id") id: Long) : Single<PersonBillPaymentDTO>

    /**
     * The bill number is a String path value, and the response is a plain list of strings, one per
     * photo.
     */
    @GET("/v2/service/penalty/fetchPhoto/billNumber/{id}")
    fun getPenaltyPhotos(@Path("id") billNumber: String) : Single<List<String>>

    /**
     * Takes the same request DTO and returns the same response type as prepareBillPayment, so the
     * two calls differ only in their path.
     */
    @POST("/v2/service/penalty/billPayment/init")
    fun initBillPayment(@Body paymentInitDTO: BillPaymentInitRequestDTO) : Single<BillPaymentResponseDTO>

    /**
     * Takes no filter, only paging, with the default first page of 50 records.
     */
    @GET("/v2/service/penalty/billPayment")
    fun paymentsSearch(@Query("skip") skip: Int = PaginationParams.skip,
                       @Query("limit") limit: Int = PaginationParams.limit) : Single<BillPaymentsListResponseDTO>

    @POST("/v2/service/penalty/billPayment/prepare")
    fun prepareBillPayment(@Body paymentInitDTO: BillPaymentInitRequestDTO) : Single<BillPaymentResponseDTO>
}
