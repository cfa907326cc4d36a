/*
 * Builds Retrofit service proxies that all use the same client setup. Every request gets a Basic
 * Authorization header made from the device token, plus the user token when there is one. Headers
 * are logged with that header hidden, and calls time out after 50 seconds. Responses go through a
 * Kotlin-aware Jackson mapper, and calls come back as RxJava 2 types. Each createService call
 * builds a new OkHttpClient and captures the tokens in it.
 */
package dratalia.ru.auto3n.modules.web_service.api.service

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import java.util.concurrent.TimeUnit
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

object ServiceFactory {
    /**
     * The whole token string becomes the Basic username with an empty password, so "dev@usr" is
     * encoded as the credentials "dev@usr:".
     */
    internal fun basic(tokenPairs: String): String = Credentials.basic(tokenPairs, "")
    private fun getClient(deviceToken: String, userToken: String): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // This interceptor is added before the logger, so the logger sees requests that already
        // carry the header and can redact it.
        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                return chain.proceed(
                    chain.request()
                        .newBuilder()
                        .addHeader(
                            "Authorization",
                            basic("$deviceToken${if (userToken.isNotEmpty()) "@$userToken" else ""}")
                        )
                        .build()
                )
            }
        })
        val interceptor = HttpLoggingInterceptor(Logger())
        interceptor.level = HttpLoggingInterceptor.Level.HEADERS
        // Keep the credentials out of the logged headers
        interceptor.redactHeader("Authorization")
        builder.addInterceptor(interceptor)
        // 50 * 1000L is 50000 ms, used for the read, connect and whole-call limits.
        builder.readTimeout(50 * 1000L, TimeUnit.MILLISECONDS)
            .connectTimeout(50 * 1000L, TimeUnit.MILLISECONDS)
            .callTimeout(50 * 1000L, TimeUnit.MILLISECONDS)
        return builder.build()
    }

    fun <SC> createService(
        serviceClass: Class<SC>,
        baseAddress: String,
        deviceToken: String, userToken: String
    ): SC {
        val instance = Retrofit.Builder()
            .baseUrl(baseAddress)
            .addConverterFactory(JacksonConverterFactory.create(ObjectMapper().registerKotlinModule()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(getClient(deviceToken, userToken))
            .build()
        return instance.create(serviceClass)
    }
}
