/*
 * Converts a notification profile DTO into its domain entity by calling the DTO's
 * mapperToNotificationProfile, wrapped as a function for stream mapping.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.notifications.ENotificationProfile
import dratalia.ru.auto3n.modules.web.model.dto.notifications.NotificationProfileDTO

object FetchNotificationProfileMapper : Function1<NotificationProfileDTO, ENotificationProfile> {
    override fun invoke(profile: NotificationProfileDTO): ENotificationProfile =
        profile.mapperToNotificationProfile()
}
