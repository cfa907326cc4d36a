/*
 * Retrofit calls for penalty lookup, payment receipts and create, read, update and delete of
 * penalty documents. Paths start at /v2/service, without the /ui-server prefix used by the other
 * endpoint interfaces. Because each path starts with a slash, it replaces any path in the base
 * URL. Receipt and payment-document calls return raw ResponseBody bytes.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Single

import dratalia.ru.auto3n.modules.web_service.model.dto.penalty.request.DocumentRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.penalty.request.FindDocumentRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.penalty.response.DocumentDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.penalty.response.DocumentsListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.penalty.response.PenaltiesListResponseDTO

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PenaltyEndpoints {

    /**
     * docNumber, payStatus and penaltyType are non-null and are always sent. skip and limit page
     * the results as offset and page size.
     */
    @GET("/v2/service/penalty")
    fun getPenalty(
        @Query("docNumber") docNumber: String,
        @Query("payStatus") payStatus: String,
        @Query("penaltyType") penaltyType: String,
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 50
    ): Single<PenaltiesListResponseDTO>

    @GET("/v2/service/penalty/fetch")
    fun updateAndGetPenalties(): Single<PenaltiesListResponseDTO>

    @GET("/v2/service/penalty/billPayment/{id}/paymentInfo")
    fun getGeneralQuittance(@Path("id") id: String): Single<ResponseBody>

    /**
     * Shares its path with getTransactionInfoDoc up to the last segment. Both need the bill id and
     * the transaction id, and only the final paymentDocument or paymentInfo segment picks which
     * file comes back.
     */
    @GET("/v2/service/penalty/billPayment/{id}/PaymentItem/transactionId/{transactionId}/paymentDocument")
    fun getPaymentDoc(
        @Path("id") id: String,
        @Path("transactionId") transactionId: String
    ): Single<ResponseBody>

    @GET("/v2/service/penalty/billPayment/{id}/PaymentItem/transactionId/{transactionId}/paymentInfo")
    fun getTransactionInfoDoc(
        @Path("id") id: String,
        @Path("transactionId") transactionId: String
    ): Single<ResponseBody>

    @GET("/v2/service/penalty/find/billNumber/{billNumber}")
    fun getPenaltyByBillNumber(@Path("billNumber") billNumber: String): Single<PenaltiesListResponseDTO>

    @GET("/v2/service/penalty/documents")
    fun getDocumentsList(): Single<DocumentsListResponseDTO>

    /**
     * Create (POST) and edit (PUT) send the same DocumentRequestDTO to the same path. Only the
     * HTTP method tells the server which one to do.
     */
    @POST("/v2/service/penalty/documents")
    fun createDocument(@Body request: DocumentRequestDTO): Single<DocumentDTO>

    @PUT("/v2/service/penalty/documents")
    fun editDocument(@Body request: DocumentRequestDTO): Single<DocumentDTO>

    @GET("/v2/service/penalty/documents/{id}")
    fun getDocumentInfo(@Path("id") id: Long): Single<DocumentDTO>

    @DELETE("/v2/service/penalty/documents/{id}")
    fun deleteDocument(@Path("id") id: Long): Single<DocumentDTO>


    @GET("/v2/service/penalty/fetch/ip")
    fun getPenaltiesByIP(@Query("ip") ip: String): Single<PenaltiesListResponseDTO>

    @POST("/v2/service/penalty/find")
    fun anonymFindDocuments(@Body request: FindDocumentRequestDTO): Single<PenaltiesListResponseDTO>

}
