/*
 * Creates shop-info and service-office endpoint clients from a ServiceFactory, both using the base
 * address held by this instance.
 */
package dratalia.ru.auto3n.modules.web_service.api.service.extensions

import dratalia.ru.auto3n.modules.web_service.api.endpoints.OfficesEndpoints
import dratalia.ru.auto3n.modules.web_service.api.endpoints.ShopsInfoEndpoints
import dratalia.ru.auto3n.modules.web_service.api.service.ServiceFactory

class ShopsAndOfficesServicesExtensions(private val baseAddress: String) {

    /**
     * Builds the same ShopsInfoEndpoints type as
     * ProductsServicesExtensions.createShopsInfoService, with identical arguments.
     */
    fun ServiceFactory.createShopService(
        deviceToken: String = "",
        userToken: String = ""
    ): ShopsInfoEndpoints {
        return createService(ShopsInfoEndpoints::class.java, baseAddress, deviceToken, userToken)
    }

    /**
     * Only the interface class passed to createService differs from createShopService.
     */
    fun ServiceFactory.createServiceOfficesService(
        deviceToken: String = "",
        userToken: String = ""
    ): OfficesEndpoints {
        return createService(OfficesEndpoints::class.java, baseAddress, deviceToken, userToken)
    }
}
