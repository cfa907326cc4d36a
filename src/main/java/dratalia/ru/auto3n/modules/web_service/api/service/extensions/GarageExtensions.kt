/*
 * Creates garage endpoint proxies through ServiceFactory against the base address stored in this
 * instance.
 */
package dratalia.ru.auto3n.modules.web_service.api.service.extensions

import dratalia.ru.auto3n.modules.web_service.api.endpoints.GarageEndpoints
import dratalia.ru.auto3n.modules.web_service.api.service.ServiceFactory

class GarageExtensions internal constructor(private val baseAddress: String) {
    /**
     * Requests from this proxy log their headers to standard output, with the Authorization header
     * hidden.
     */
    fun ServiceFactory.createGarageService(
        deviceToken: String = "",
        userToken: String = ""
    ): GarageEndpoints =
        createService(GarageEndpoints::class.java, baseAddress, deviceToken, userToken)
}
