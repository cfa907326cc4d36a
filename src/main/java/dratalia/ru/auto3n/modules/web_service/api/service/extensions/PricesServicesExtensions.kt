/*
 * Builds a PricesEndpoints client from a ServiceFactory using the base address fixed at
 * construction.
 */
package dratalia.ru.auto3n.modules.web_service.api.service.extensions

import dratalia.ru.auto3n.modules.web_service.api.endpoints.PricesEndpoints
import dratalia.ru.auto3n.modules.web_service.api.service.ServiceFactory

class PricesServicesExtensions(private val baseAddress: String) {

    /**
     * Needs an instance as dispatch receiver, e.g. with(instance) {
     * factory.createPricesService(token) }.
     */
    fun ServiceFactory.createPricesService(
        deviceToken: String = "",
        userToken: String = ""
    ): PricesEndpoints {
        return createService(PricesEndpoints::class.java, baseAddress, deviceToken, userToken)
    }
}
