/*
 * Creates device registration, client session and client profile endpoint clients from a
 * ServiceFactory. Each method passes its interface class, this instance's base address and both
 * tokens to createService, so the three differ only in the returned type.
 */
package dratalia.ru.auto3n.modules.web_service.api.service.extensions

import dratalia.ru.auto3n.modules.web_service.api.endpoints.ClientProfileEndpoints
import dratalia.ru.auto3n.modules.web_service.api.endpoints.ClientSessionEndpoints
import dratalia.ru.auto3n.modules.web_service.api.endpoints.DeviceRegistrationEndpoints
import dratalia.ru.auto3n.modules.web_service.api.service.ServiceFactory

/**
 * Member extensions need an instance as dispatch receiver, e.g. with(instance) {
 * factory.createSessionService(deviceToken = d) }.
 */
class UserServicesExtensions(private val baseAddress: String) {

    fun ServiceFactory.createRegistrationService(
        deviceToken: String = "",
        userToken: String = ""
    ): DeviceRegistrationEndpoints {
        return createService(DeviceRegistrationEndpoints::class.java, baseAddress, deviceToken, userToken)
    }

    fun ServiceFactory.createSessionService(
        deviceToken: String = "",
        userToken: String = ""
    ): ClientSessionEndpoints {
        return createService(ClientSessionEndpoints::class.java, baseAddress, deviceToken, userToken)
    }

    /**
     * Either token can be supplied alone by name; the other defaults to an empty string.
     */
    fun ServiceFactory.createProfileService(
        deviceToken: String = "",
        userToken: String = ""
    ): ClientProfileEndpoints {
        return createService(ClientProfileEndpoints::class.java, baseAddress, deviceToken, userToken)
    }
}
