/*
 * Builds a ShopCartEndpoints client from a ServiceFactory, bound to the base address given at
 * construction.
 */
package dratalia.ru.auto3n.modules.web_service.api.service.extensions

import dratalia.ru.auto3n.modules.web_service.api.endpoints.ShopCartEndpoints
import dratalia.ru.auto3n.modules.web_service.api.service.ServiceFactory

class ShopCartServicesExtensions(private val baseAddress: String) {

    /**
     * Callable only with an instance in scope; both tokens are forwarded unchanged.
     */
    fun ServiceFactory.createShopCartService(
        deviceToken: String = "",
        userToken: String = ""
    ): ShopCartEndpoints {
        return createService(ShopCartEndpoints::class.java, baseAddress, deviceToken, userToken)
    }
}
