/*
 * Gives ServiceFactory an extension that yields documents endpoint proxies at the base address
 * kept by this holder.
 */
package dratalia.ru.auto3n.modules.web_service.api.service.extensions

import dratalia.ru.auto3n.modules.web_service.api.endpoints.DocumentsEndpoints
import dratalia.ru.auto3n.modules.web_service.api.service.ServiceFactory

class DocumentsServiceExtensions internal constructor(private val baseAddress: String) {
    /**
     * The returned proxy maps responses with a Kotlin-aware Jackson mapper and exposes calls as
     * RxJava 2 types.
     */
    fun ServiceFactory.createDocumentsService(
        deviceToken: String = "",
        userToken: String = ""
    ): DocumentsEndpoints =
        createService(DocumentsEndpoints::class.java, baseAddress, deviceToken, userToken)
}
