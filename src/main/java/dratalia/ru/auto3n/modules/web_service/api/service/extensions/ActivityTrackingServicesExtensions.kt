/*
 * Creates the activity tracker endpoint proxy through ServiceFactory, aimed at the base address
 * given when this holder was built.
 */
package dratalia.ru.auto3n.modules.web_service.api.service.extensions

import dratalia.ru.auto3n.modules.web_service.api.endpoints.ActivityTrackerEndpoints
import dratalia.ru.auto3n.modules.web_service.api.service.ServiceFactory

class ActivityTrackingServicesExtensions internal constructor(private val baseAddress: String) {
    /**
     * The default empty tokens still send a Basic header, and an empty user token leaves out the
     * "@" part.
     */
    fun ServiceFactory.createActivityTrackingService(
        deviceToken: String = "",
        userToken: String = ""
    ): ActivityTrackerEndpoints =
        createService(
            ActivityTrackerEndpoints::class.java,
            baseAddress, deviceToken, userToken
        )
}
