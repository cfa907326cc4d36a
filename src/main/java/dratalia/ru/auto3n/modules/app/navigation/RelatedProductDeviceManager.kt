package dratalia.ru.auto3n.modules.app.navigation

import dratalia.ru.auto3n.modules.app.net.providers.HttpAuthorizationProvider
import dratalia.ru.auto3n.modules.domain.ucase.IDeviceManager

/**
 * Device manager for the related-products list: reads the token the authorization provider holds
 * at the moment of the call, so a token received later is picked up too.
 */
class RelatedProductDeviceManager : IDeviceManager {
    override val deviceToken: String?
        get() = HttpAuthorizationProvider.mDeviceToken
}
