/*
 * Builds media endpoint proxies through ServiceFactory; MediaProxy takes such a proxy to upload
 * images.
 */
package dratalia.ru.auto3n.modules.web_service.api.service.extensions

import dratalia.ru.auto3n.modules.web_service.api.endpoints.MediaEndpoints
import dratalia.ru.auto3n.modules.web_service.api.service.ServiceFactory

class MediaServiceExtensions internal constructor(private val baseAddress: String) {
    /**
     * Every call returns a fresh proxy with its own client and its own fixed tokens.
     */
    fun ServiceFactory.createMediaService(
        deviceToken: String = "",
        userToken: String = ""
    ): MediaEndpoints =
        createService(MediaEndpoints::class.java, baseAddress, deviceToken, userToken)
}
