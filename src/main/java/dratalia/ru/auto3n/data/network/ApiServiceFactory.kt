package dratalia.ru.auto3n.data.network

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.web.api.extensions.Logger
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * Builds the coroutine Retrofit services of data/network. Every request carries the Basic
 * credentials of the moment it is sent (device token, with the user token once signed in), so a
 * service made before sign-in serves the signed-in user too.
 */
internal object ApiServiceFactory {
    private const val BASE_URL = "https://api.parts-shop.example"
    private val mapper = ObjectMapper().registerKotlinModule()

    // A String result is the body as it came (documents are HTML, not JSON).
    private val textConverter = object : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<ResponseBody, *>? =
            if (type == String::class.java) Converter<ResponseBody, String> { it.string() } else null
    }

    fun <T> create(service: Class<T>): T {
        val logging = HttpLoggingInterceptor(Logger())
        logging.level = HttpLoggingInterceptor.Level.HEADERS
        // keep credentials out of the request log
        logging.redactHeader("Authorization")
        val client = OkHttpClient.Builder()
            .readTimeout(90_000, TimeUnit.MILLISECONDS)
            .connectTimeout(90_000, TimeUnit.MILLISECONDS)
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("Authorization", NetDummy.credentials())
                        .build()
                )
            }
            .addInterceptor(logging)
            .build()
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(textConverter)
            .addConverterFactory(JacksonConverterFactory.create(mapper))
            .client(client)
            .build()
            .create(service)
    }
}
