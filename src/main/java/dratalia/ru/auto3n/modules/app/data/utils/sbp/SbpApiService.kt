/*
 * Retrofit API with Gson parsing against a fixed base URL; two suspend GETs fetch the bank
 * dictionary and a list of app entries.
 */
package dratalia.ru.auto3n.modules.app.data.utils.sbp

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

interface SbpApiService {
    companion object Factory {
        private const val NSPK_URL = "https://qr.nspk.ru/"

        /**
         * Each call builds a fresh Retrofit instance and Gson converter.
         */
        fun create(): SbpApiService = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(NSPK_URL)
            .build()
            .create(SbpApiService::class.java)
    }

    @GET("/proxyapp/c2bmembers.json")
    suspend fun loadBankDictionary(): BankDictionaryDTO

    @GET("/.well-known/assetlinks.json")
    suspend fun loadBankApps(): List<Data>
}
