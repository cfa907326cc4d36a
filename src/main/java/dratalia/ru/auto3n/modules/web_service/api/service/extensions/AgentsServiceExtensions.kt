/*
 * Provides a ServiceFactory extension that yields agents endpoints bound to the address fixed at
 * construction.
 */
package dratalia.ru.auto3n.modules.web_service.api.service.extensions

import dratalia.ru.auto3n.modules.web_service.api.endpoints.AgentsEndpoints
import dratalia.ru.auto3n.modules.web_service.api.service.ServiceFactory

class AgentsServiceExtensions internal constructor(private val baseAddress: String) {
    /**
     * Both tokens default to empty, which gives a header built from the empty device token alone.
     */
    fun ServiceFactory.createAgentsService(
        deviceToken: String = "",
        userToken: String = ""
    ): AgentsEndpoints =
        createService(AgentsEndpoints::class.java, baseAddress, deviceToken, userToken)
}
