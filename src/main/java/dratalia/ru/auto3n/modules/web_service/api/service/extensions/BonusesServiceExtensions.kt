/*
 * Produces bonuses endpoint proxies from ServiceFactory against the base address passed to the
 * internal constructor.
 */
package dratalia.ru.auto3n.modules.web_service.api.service.extensions

import dratalia.ru.auto3n.modules.web_service.api.endpoints.BonusesEndpoints
import dratalia.ru.auto3n.modules.web_service.api.service.ServiceFactory

class BonusesServiceExtensions internal constructor(private val baseAddress: String) {
    /**
     * Passing userToken "u" with deviceToken "d" sends Basic credentials for "d@u" with an empty
     * password.
     */
    fun ServiceFactory.createBonusService(
        deviceToken: String = "",
        userToken: String = ""
    ): BonusesEndpoints =
        createService(BonusesEndpoints::class.java, baseAddress, deviceToken, userToken)
}
