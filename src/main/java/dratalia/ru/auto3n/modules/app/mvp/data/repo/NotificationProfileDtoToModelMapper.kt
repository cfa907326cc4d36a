/*
 * Converts a notification profile DTO into the domain ENotificationProfile. The DTO's own
 * mapperToNotificationProfile does the work, and this object exposes it as a function value.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.notifications.ENotificationProfile
import dratalia.ru.auto3n.modules.web.model.dto.notifications.NotificationProfileDTO

object NotificationProfileDtoToModelMapper : (NotificationProfileDTO) -> ENotificationProfile {
    override fun invoke(dto: NotificationProfileDTO): ENotificationProfile =
        dto.mapperToNotificationProfile()
}
