/*
 * Declares the Retrofit contract for media files: uploading an image, replacing one by id, and
 * reading its metadata, each returning a Single of MediaDTO. create() builds its own OkHttp client
 * with body logging and Authorization redaction, a Kotlin-aware Jackson mapper for replies, and
 * RxJava 2 adapters. Uploads go out as multipart requests.
 */
package dratalia.ru.auto3n.modules.web.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule

import io.reactivex.Single

import java.util.concurrent.TimeUnit

import dratalia.ru.auto3n.modules.web.api.extensions.Logger
import dratalia.ru.auto3n.modules.web.model.dto.medias.MediaDTO

import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface MediasService {

    companion object Factory {
        private val mapper = ObjectMapper().registerKotlinModule()

        fun create(): MediasService {
            val retrofitBuilder = Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://api.service.example")

            // Only the connect timeout is raised, to four minutes; the read and write timeouts
            // stay at OkHttp's defaults, which limit how long a large upload may stall.
            val clientBuilder = OkHttpClient.Builder()
                .connectTimeout(4, TimeUnit.MINUTES)

            val interceptor = HttpLoggingInterceptor(Logger())

            interceptor.level = HttpLoggingInterceptor.Level.BODY
            // Keep credentials out of the logs
            interceptor.redactHeader("Authorization")
            clientBuilder.addInterceptor(interceptor)

            val client = clientBuilder.build()

            return retrofitBuilder.client(client)
                .build().create(MediasService::class.java)
        }
    }

    @Multipart
    @POST("ui-server/v2/service/media")
    fun uploadImage(@Header("Authorization") credentials: String,
                     @Part file: MultipartBody.Part): Single<MediaDTO>

    /**
     * Same multipart rules as uploadImage; Retrofit URL-encodes imageId into the path.
     */
    @Multipart
    @PUT("ui-server/v2/service/media/{imageId}")
    fun updateImage(@Header("Authorization") credentials: String,
                    @Part file: MultipartBody.Part,
                    @Path("imageId") imageId: String): Single<MediaDTO>

    @GET("ui-server/v2/service/media/meta/{imageId}")
    fun infoImage(@Header("Authorization") credentials: String,
                  @Path("imageId") imageId: String): Single<MediaDTO>
}
