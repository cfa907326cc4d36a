/*
 * Creates client requests endpoint proxies through ServiceFactory, aimed at the base address
 * supplied to the internal constructor.
 */
package dratalia.ru.auto3n.modules.web_service.api.service.extensions

import dratalia.ru.auto3n.modules.web_service.api.endpoints.ClientRequestsEndpoints
import dratalia.ru.auto3n.modules.web_service.api.service.ServiceFactory

class ClientRequestsServiceExtensions internal constructor(private val baseAddress: String) {
    /**
     * The tokens are read once, when the client is built, so changed tokens need a new service
     * from this call.
     */
    fun ServiceFactory.createClientRequestsService(
        deviceToken: String = "",
        userToken: String = ""
    ): ClientRequestsEndpoints =
        createService(ClientRequestsEndpoints::class.java, baseAddress, deviceToken, userToken)
}
