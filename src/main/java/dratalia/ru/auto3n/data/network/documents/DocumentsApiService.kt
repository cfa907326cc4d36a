package dratalia.ru.auto3n.data.network.documents

import dratalia.ru.auto3n.data.network.ApiServiceFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The shop's documents: which of them the client may see, and one document's HTML by its name
 * (publicOffer, privacyPolicy, returnPolicy and the like).
 */
interface DocumentsApiService {
    companion object Factory {
        fun create(): DocumentsApiService = ApiServiceFactory.create(DocumentsApiService::class.java)
    }

    @GET("/ui-server/v2/service/document/visibleNames")
    suspend fun getVisibleNames(@Query("selectedAgentId") selectedAgentId: Long?): DocumentNamesResponseDTO

    @GET("/ui-server/v2/service/document/visibleNames")
    suspend fun getVisibleNamesAuthorize(): DocumentNamesResponseDTO

    @GET("/ui-server/v2/service/document/{documentName}")
    suspend fun getDocumentByName(@Path("documentName") documentName: String): String
}
