/*
 * Declares the HTTP calls that fetch and post a notification profile, and builds a Retrofit client
 * for them. Each call sends the caller's credentials as the Authorization header and returns an
 * RxJava Single, which runs the request on subscription and emits the decoded
 * NotificationProfileDTO or an error. The factory wires a Kotlin-aware Jackson mapper, the RxJava
 * 2 adapter, and the base URL and timeouts from ServiceConfigs.
 */
package dratalia.ru.auto3n.modules.web.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import dratalia.ru.auto3n.modules.web.api.extensions.Logger
import dratalia.ru.auto3n.modules.web.model.dto.notifications.NotificationProfileDTO
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface NotificationsService {
    /**
     * The profile is serialized as the JSON body, and the Single emits the profile decoded from
     * the response rather than the object passed in.
     */
    @POST("ui-server/v2/service/notificationProfile/save")
    fun putNotificationProfile(@Header("Authorization") credentials: String,
                               @Body profile: NotificationProfileDTO): Single<NotificationProfileDTO>

    @GET("ui-server/v2/service/notificationProfile/get/")
    fun getNotificationProfile(@Header("Authorization") credentials: String): Single<NotificationProfileDTO>

    companion object Factory {
        private val mapper = ObjectMapper().registerKotlinModule()

        fun create(): NotificationsService {
            val retrofit: Retrofit = Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ServiceConfigs.SERVER_URL)
                .client(OkHttpClient.Builder()
                    .readTimeout(ServiceConfigs.READ_TIMEOUT, TimeUnit.MILLISECONDS)
                    .connectTimeout(ServiceConfigs.CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                    .addInterceptor(HttpLoggingInterceptor(Logger()).apply {
                        // Level BODY logs headers and bodies in both directions, and redacting
                        // Authorization keeps the credential value out of that log.
                        level = HttpLoggingInterceptor.Level.BODY
                        redactHeader("Authorization")
                    })
                    .build())
                .build()
            return retrofit.create(NotificationsService::class.java)
        }
    }
}
