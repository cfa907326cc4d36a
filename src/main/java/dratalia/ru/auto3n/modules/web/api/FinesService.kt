/*
 * Declares the Retrofit contract for penalty lookups, penalty documents, bill payments and their
 * PDF files, plus a factory that builds a ready client. Retrofit turns every annotated method into
 * one HTTP call against a single base URL. The companion's create() sets up four things: a shared
 * Jackson mapper for JSON bodies, an RxJava 2 adapter so calls return Observable or Completable,
 * and an OkHttp client with long timeouts and full-body logging. Every method takes the
 * Authorization header value from the caller and sends it unchanged. No request runs until the
 * returned stream is subscribed.
 */
package dratalia.ru.auto3n.modules.web.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule

import io.reactivex.Completable
import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import dratalia.ru.auto3n.modules.web.api.extensions.Logger
import dratalia.ru.auto3n.modules.web.model.dto.fines.BillPaymentsDTO
import dratalia.ru.auto3n.modules.web.model.dto.fines.DocumentDTO
import dratalia.ru.auto3n.modules.web.model.dto.fines.DocumentsDTO
import dratalia.ru.auto3n.modules.web.model.dto.fines.FinesDTO
import dratalia.ru.auto3n.modules.web.model.dto.fines.PaymentInitDTO
import dratalia.ru.auto3n.modules.web.model.dto.fines.PaymentResponseDTO
import dratalia.ru.auto3n.modules.web.model.dto.fines.PersonBillPaymentDTO

import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FinesService {

    companion object Factory {
        /**
         * One mapper is shared by every client built here. The Kotlin module lets Jackson create
         * Kotlin classes through their constructors when it reads replies.
         */
        private val mapper = ObjectMapper().registerKotlinModule()

        /**
         * Builds a new OkHttp client and Retrofit instance on every call, so each returned service
         * has its own connection pool; holding one instance reuses them. The base URL has no path,
         * so the relative endpoint paths below resolve from the host root.
         */
        fun create(): FinesService {
            val retrofitBuilder = Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://api.service.example")

            // Read and connect each wait up to 90 seconds; the write timeout stays at OkHttp's
            // default.
            val clientBuilder = OkHttpClient.Builder()
                .readTimeout(90_000, TimeUnit.MILLISECONDS)
                .connectTimeout(90_000, TimeUnit.MILLISECONDS)

            val interceptor = HttpLoggingInterceptor(Logger())
            // BODY level logs full request and response bodies, so each response, PDF downloads
            // included, is read fully into memory to be printed.
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            // Keep credentials out of the logs
            interceptor.redactHeader("Authorization")
            clientBuilder.addInterceptor(interceptor)

            val client = clientBuilder.build()

            // The client has to be attached before build(); without it Retrofit would use a plain
            // OkHttp client without these timeouts and this logging.
            return retrofitBuilder.client(client)
                .build().create(FinesService::class.java)
        }
    }

    /**
     * Данные по штрафам
     */
    @GET("ui-server/v2/service/penalty")
    fun getFines(@Header("Authorization") credentials: String, @Query("limit") limit: Int = Int.MAX_VALUE): Observable<FinesDTO>

    /**
     * Same endpoint as getFines, but for paging with both values given as Long: skip = 20 and
     * limit = 10 sends ?skip=20&limit=10, which is the third page of ten.
     */
    @GET("ui-server/v2/service/penalty")
    fun fetchPenalties(@Header("Authorization") credentials: String,
                       @Query("skip") skip: Long,
                       @Query("limit") limit: Long): Observable<FinesDTO>

    /**
     * Список платежных документов
     */
    @GET("ui-server/v2/service/penalty/billPayment")
    fun getPaymentDocuments(@Header("Authorization") credentials: String,
                            @Query("skip") skip: Int = 0,
                            @Query("limit") limit: Int = Int.MAX_VALUE): Observable<BillPaymentsDTO>

    /**
     * платежный документ
     */
    @GET("ui-server/v2/service/penalty/billPayment/{id}")
    fun getPaymentById(@Header("Authorization") credentials: String,
                       @Path("id") id: Long = 0): Observable<PersonBillPaymentDTO>

    /**
     * Same path as getPaymentById with paging added. Kotlin fills the defaults at the call site,
     * so leaving them out still sends ?skip=0&limit=2147483647 rather than omitting the query.
     */
    @GET("ui-server/v2/service/penalty/billPayment/{id}")
    fun getPaymentDocumentsBy(@Header("Authorization") credentials: String,
                              @Path("id") id: Long,
                              @Query("skip") skip: Int = 0,
                              @Query("limit") limit: Int = Int.MAX_VALUE): Observable<PersonBillPaymentDTO>

    /**
     * payment order in PDF
     */
    @GET("ui-server/v2/service/penalty/billPayment/{id}/PaymentItem/transactionId/{transactionId}/paymentDocument")
    fun getPaymentOrderPdf(@Header("Authorization") credentials: String,
                           @Path("id") id: Long = 0, @Path("transactionId") transactionId: String): Observable<ResponseBody>

    /**
     * payment info in PDF
     */
    @GET("ui-server/v2/service/penalty/billPayment/{id}/paymentInfo")
    fun getPaymentInfoPdf(@Header("Authorization") credentials: String,
                          @Path("id") id: Long = 0): Observable<ResponseBody>

    /**
     * extended payment info in PDF
     */
    @GET("ui-server/v2/service/penalty/billPayment/{id}/PaymentItem/transactionId/{transactionId}/paymentInfo")
    fun getPaymentExtendedInfoPdf(@Header("Authorization") credentials: String,
                                  @Path("id") id: Long = 0, @Path("transactionId") transactionId: String): Observable<ResponseBody>

    /**
     * Completable only reports success or failure. The RxJava 2 adapter signals a non-2xx reply as
     * an HttpException in onError and discards any body.
     */
    @PUT("ui-server/v2/service/penalty/documents/{documentId}")
    fun updRDocumentById(@Header("Authorization") credentials: String, @Path("documentId") documentId: Long, @Body document: DocumentDTO): Completable

    @DELETE("ui-server/v2/service/penalty/documents/{documentId}")
    fun rmRDocumentById(@Header("Authorization") credentials: String, @Path("documentId") documentId: Long): Completable

    @GET("ui-server/v2/service/penalty/documents/{documentId}")
    fun getRDocumentById(@Header("Authorization") credentials: String, @Path("documentId") documentId: Long): Observable<DocumentDTO>

    @GET("ui-server/v2/service/penalty/documents")
    fun getRDocuments(@Header("Authorization") credentials: String): Observable<DocumentsDTO>

    /**
     * Returns the document decoded from the reply, unlike updRDocumentById, which returns nothing.
     */
    @POST("ui-server/v2/service/penalty/documents")
    fun mkRDocument(@Header("Authorization") credentials: String, @Body document: DocumentDTO): Observable<DocumentDTO>

    /**
     * The list is written as a JSON array by the shared mapper; an empty list sends [].
     */
    @POST("ui-server/v2/service/penalty/find")
    fun getFinesByDocument(@Header("Authorization") credentials: String, @Body documents: List<DocumentDTO>): Observable<FinesDTO>

    @GET("ui-server/v2/service/penalty/fetch")
    fun getRFines(@Header("Authorization") credentials: String): Observable<FinesDTO>

    /**
     * Retrofit URL-encodes billNumber into the path, so a slash in it becomes %2F rather than a
     * new segment. This call and the next two differ only in the path prefix.
     */
    @GET("ui-server/v2/service/penalty/fetch/billNumber/{billNumber}")
    fun fetchRFinesByBill(@Header("Authorization") credentials: String,
                          @Path("billNumber") billNumber: String): Observable<FinesDTO>

    @GET("ui-server/v2/service/penalty/get/billNumber/{billNumber}")
    fun getRFinesByBill(@Header("Authorization") credentials: String,
                        @Path("billNumber") billNumber: String): Observable<FinesDTO>

    /**
    Данные по штрафам из ГИБДД
     */
    @GET("ui-server/v2/service/penalty")
    fun getFinesByDocuments(@Header("Authorization") credentials: String,
                            @Query("docNumber") docNumber: String,
                            @Query("penaltyType") penaltyType: String = "GIBDD",
                            @Query("skip") skip: Int = 0,
                            @Query("limit") limit: Int = Int.MAX_VALUE): Observable<FinesDTO>

    @GET("ui-server/v2/service/penalty/find/billNumber/{billNumber}")
    fun getFinesByBill(@Header("Authorization") credentials: String, @Path("billNumber") billNumber: String): Observable<FinesDTO>

    /**
     * prepare and init take the same PaymentInitDTO and return the same reply type, so one request
     * object can be sent to both.
     */
    @POST("ui-server/v2/service/penalty/billPayment/prepare")
    fun preparePayment(@Header("Authorization") credentials: String,
                       @Body request: PaymentInitDTO): Observable<PaymentResponseDTO>

    @POST("ui-server/v2/service/penalty/billPayment/init")
    fun pay(@Header("Authorization") credentials: String,
            @Body request: PaymentInitDTO): Observable<PaymentResponseDTO>

    /**
     * The reply is read as a JSON array of strings; an empty array gives an empty list.
     */
    @GET("ui-server/v2/service/penalty/fetchPhoto/billNumber/{billNumber}")
    fun getPenaltyPhotos(@Header("Authorization") credentials: String,
                         @Path("billNumber") billNumber: String): Observable<List<String>>
}
