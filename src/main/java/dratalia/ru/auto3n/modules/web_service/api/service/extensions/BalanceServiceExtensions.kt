/*
 * Makes balance endpoint proxies through ServiceFactory, each using the base address stored in
 * this holder.
 */
package dratalia.ru.auto3n.modules.web_service.api.service.extensions

import dratalia.ru.auto3n.modules.web_service.api.endpoints.BalanceEndpoints
import dratalia.ru.auto3n.modules.web_service.api.service.ServiceFactory

class BalanceServiceExtensions internal constructor(private val baseAddress: String) {
    /**
     * Callers can use this extension only where an instance of this class is in scope, for example
     * inside with(...).
     */
    fun ServiceFactory.createBalanceService(
        deviceToken: String = "",
        userToken: String = ""
    ): BalanceEndpoints =
        createService(BalanceEndpoints::class.java, baseAddress, deviceToken, userToken)
}
