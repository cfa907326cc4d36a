/*
 * Declares a single Retrofit endpoint that fetches the selected service office for the user
 * identified by the Authorization value, and a factory that builds its client. The converter, Rx
 * adapter, base URL and logging interceptor match the other services in this package.
 */
package dratalia.ru.auto3n.modules.web.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule

import io.reactivex.Single

import dratalia.ru.auto3n.modules.web.api.extensions.Logger
import dratalia.ru.auto3n.modules.web.model.dto.offices.ServiceOfficeDTO

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * File-private copy of the same prefix used by the other services; changing it here does not
 * affect them.
 */
private const val UI_SERVER_PATH = "ui-server"
interface DocumentsService {
    @GET("${UI_SERVER_PATH}/v2/service/serviceOffices/selected")
    fun selectedServiceOffice(@Header("Authorization") credentials: String
    ): Single<ServiceOfficeDTO>

    companion object Factory {
        private val mapper: ObjectMapper = ObjectMapper().registerKotlinModule()
        // Makes a new OkHttpClient on each call with OkHttp's default timeouts; the Jackson mapper
        // is shared across calls through the companion.
        fun create(): DocumentsService{
            val retrofit = Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://api.store.example")
            val client = OkHttpClient.Builder()
            val logging = HttpLoggingInterceptor(Logger())
            // BODY level logs full request and response bodies through Logger.
            logging.level = HttpLoggingInterceptor.Level.BODY
            // keep credentials out of the request log
            logging.redactHeader("Authorization")
            return retrofit
                .client(client.addInterceptor(logging).build())
                .build()
                .create(DocumentsService::class.java)
        }
    }
}
