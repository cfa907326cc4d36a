/*
 * Builds an OpinionsEndpoints client from a ServiceFactory, aimed at the base address given to the
 * constructor.
 */
package dratalia.ru.auto3n.modules.web_service.api.service.extensions

import dratalia.ru.auto3n.modules.web_service.api.endpoints.OpinionsEndpoints
import dratalia.ru.auto3n.modules.web_service.api.service.ServiceFactory

class OpinionsServiceExtensions(private val baseAddress: String) {

    /**
     * Member extension, so call it inside with(instance) { factory.createOpinionsService() }; both
     * tokens are forwarded to createService unchanged.
     */
    fun ServiceFactory.createOpinionsService(
        deviceToken: String = "",
        userToken: String = ""
    ): OpinionsEndpoints {
        return createService(OpinionsEndpoints::class.java, baseAddress, deviceToken, userToken)
    }
}
