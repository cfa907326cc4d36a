/*
 * Carries the notification profile that SaveNotificationProfileCase pushes to WebRepository.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.notifications.req

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.notifications.ENotificationProfile

data class RequestNotificationProfile(
    val notificationsProfile: ENotificationProfile
)
