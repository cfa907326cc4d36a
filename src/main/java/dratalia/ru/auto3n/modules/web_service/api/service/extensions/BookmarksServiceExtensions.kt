/*
 * Builds bookmarks endpoint proxies through ServiceFactory for the base address held by this
 * instance.
 */
package dratalia.ru.auto3n.modules.web_service.api.service.extensions

import dratalia.ru.auto3n.modules.web_service.api.endpoints.BookmarksEndpoints
import dratalia.ru.auto3n.modules.web_service.api.service.ServiceFactory

class BookmarksServiceExtensions internal constructor(private val baseAddress: String) {
    /**
     * Retrofit's baseUrl rules apply here: the stored address must be a valid URL, and any path
     * part must end in "/".
     */
    fun ServiceFactory.createBookmarksService(
        deviceToken: String = "",
        userToken: String = ""
    ): BookmarksEndpoints =
        createService(BookmarksEndpoints::class.java, baseAddress, deviceToken, userToken)
}
