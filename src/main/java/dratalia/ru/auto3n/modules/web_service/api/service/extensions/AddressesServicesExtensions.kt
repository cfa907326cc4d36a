/*
 * Lets callers build the addresses endpoint proxy from ServiceFactory at a fixed base address.
 */
package dratalia.ru.auto3n.modules.web_service.api.service.extensions

import dratalia.ru.auto3n.modules.web_service.api.endpoints.AddressesEndpoints
import dratalia.ru.auto3n.modules.web_service.api.service.ServiceFactory

class AddressesServicesExtensions internal constructor(private val baseAddress: String) {
    /**
     * Each call builds a fresh client and proxy, and nothing is cached between calls.
     */
    fun ServiceFactory.createAddressesService(
        deviceToken: String = "",
        userToken: String = ""
    ): AddressesEndpoints =
        createService(AddressesEndpoints::class.java, baseAddress, deviceToken, userToken)
}
