/*
 * Builds a VinEndpoints client from a ServiceFactory, bound to the base address given at
 * construction.
 */
package dratalia.ru.auto3n.modules.web_service.api.service.extensions

import dratalia.ru.auto3n.modules.web_service.api.endpoints.VinEndpoints
import dratalia.ru.auto3n.modules.web_service.api.service.ServiceFactory

class VinServicesExtensions(private val baseAddress: String) {

    /**
     * Reachable only with an instance in scope; both tokens pass through unchanged.
     */
    fun ServiceFactory.createVinService(
        deviceToken: String = "",
        userToken: String = ""
    ): VinEndpoints {
        return createService(VinEndpoints::class.java, baseAddress, deviceToken, userToken)
    }

}
