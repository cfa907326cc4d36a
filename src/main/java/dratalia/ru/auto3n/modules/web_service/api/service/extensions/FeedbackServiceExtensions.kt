/*
 * Builds feedback endpoint proxies through ServiceFactory, using the base address fixed when this
 * holder was created.
 */
package dratalia.ru.auto3n.modules.web_service.api.service.extensions

import dratalia.ru.auto3n.modules.web_service.api.endpoints.FeedbackEndpoints
import dratalia.ru.auto3n.modules.web_service.api.service.ServiceFactory

class FeedbackServiceExtensions internal constructor(private val baseAddress: String) {
    /**
     * Leaving out userToken still works, and the header then carries the device token only.
     */
    fun ServiceFactory.createFeedbackService(
        deviceToken: String = "",
        userToken: String = ""
    ): FeedbackEndpoints =
        createService(FeedbackEndpoints::class.java, baseAddress, deviceToken, userToken)
}
