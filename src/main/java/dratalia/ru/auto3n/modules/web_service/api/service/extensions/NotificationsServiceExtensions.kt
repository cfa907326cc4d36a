/*
 * Makes notifications endpoint proxies through ServiceFactory, aimed at the base address passed in
 * when this holder was constructed.
 */
package dratalia.ru.auto3n.modules.web_service.api.service.extensions

import dratalia.ru.auto3n.modules.web_service.api.endpoints.NotificationsEndpoints
import dratalia.ru.auto3n.modules.web_service.api.service.ServiceFactory

class NotificationsServiceExtensions internal constructor(private val baseAddress: String) {
    /**
     * A device token "d" with no user token yields Basic credentials for "d" with an empty
     * password.
     */
    fun ServiceFactory.createNotificationsService(
        deviceToken: String = "",
        userToken: String = ""
    ): NotificationsEndpoints =
        createService(NotificationsEndpoints::class.java, baseAddress, deviceToken, userToken)
}
