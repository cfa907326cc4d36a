/*
 * Converts a domain ENotificationProfile into its DTO form. The profile's own
 * mapperToNotificationProfileDTO does the work, and this object only wraps it as a function.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.notifications.ENotificationProfile
import dratalia.ru.auto3n.modules.web.model.dto.notifications.NotificationProfileDTO

object NotificationProfileToDtoMapper : (ENotificationProfile) -> NotificationProfileDTO {
    override fun invoke(profile: ENotificationProfile): NotificationProfileDTO =
        profile.mapperToNotificationProfileDTO()
}
