/*
 * Carries the notification profile entity as the result of a notification-profile use case.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.notifications.resp

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.notifications.ENotificationProfile

data class ResponseNotificationProfile(
    val notificationsProfile: ENotificationProfile
)
