/*
 * Yields GCSEndpoints proxies from ServiceFactory bound to the base address given to the internal
 * constructor.
 */
package dratalia.ru.auto3n.modules.web_service.api.service.extensions

import dratalia.ru.auto3n.modules.web_service.api.endpoints.GCSEndpoints
import dratalia.ru.auto3n.modules.web_service.api.service.ServiceFactory

class GCSServiceExtensions internal constructor(private val baseAddress: String) {
    /**
     * Each proxy's calls time out after 50 seconds, a limit set on the client that ServiceFactory
     * builds.
     */
    fun ServiceFactory.createGCSService(
        deviceToken: String = "",
        userToken: String = ""
    ): GCSEndpoints =
        createService(GCSEndpoints::class.java, baseAddress, deviceToken, userToken)
}
