/*
 * Declares the feedback phone lookup as two Retrofit overloads of the same GET endpoint and builds
 * its client. The result depends on the settlement, and optionally on an agent, and comes back as
 * a single decoded FeedbackPhoneDTO. The factory matches the other services in this package except
 * that it raises the read and connect timeouts.
 */
package dratalia.ru.auto3n.modules.web.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule

import io.reactivex.Single

import java.util.concurrent.TimeUnit

import dratalia.ru.auto3n.modules.web.api.extensions.Logger
import dratalia.ru.auto3n.modules.web.model.dto.feedback.FeedbackPhoneDTO

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

private const val UI_SERVER_PATH = "ui-server"
interface FeedbackService{
    /**
     * The settlement id alone chooses the phone; no agent parameter is sent.
     */
    @GET("$UI_SERVER_PATH/v2/service/feedback/phone")
    fun phone(@Header("Authorization") credentials: String,
              @Query("settlementId") settlementId: Long): Single<FeedbackPhoneDTO>

    /**
     * Same path as the overload above, plus selectedAgentId. Both are primitive Long, so neither
     * can be left out; a caller without an agent must use the first overload.
     */
    @GET("$UI_SERVER_PATH/v2/service/feedback/phone")
    fun phone(@Header("Authorization") credentials: String,
              @Query("selectedAgentId") agentId: Long,
              @Query("settlementId") settlementId: Long): Single<FeedbackPhoneDTO>

    companion object Factory {
        private val mapper: ObjectMapper = ObjectMapper().registerKotlinModule()
        fun create(): FeedbackService{
            val retrofit = Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://api.store.example")
            // 90000 ms is 90 seconds for both connecting and waiting on reads, in place of
            // OkHttp's 10-second defaults; the write timeout stays at the default.
            val client = OkHttpClient.Builder()
                .readTimeout(90000, TimeUnit.MILLISECONDS)
                .connectTimeout(90000, TimeUnit.MILLISECONDS)
            val logging = HttpLoggingInterceptor(Logger())
            logging.level = HttpLoggingInterceptor.Level.BODY
            // keep credentials out of the request log
            logging.redactHeader("Authorization")
            // Each create() call builds a fresh client with these timeouts, so callers should
            // reuse the service it returns.
            return retrofit
                .client(client.addInterceptor(logging).build())
                .build()
                .create(FeedbackService::class.java)
        }
    }
}
