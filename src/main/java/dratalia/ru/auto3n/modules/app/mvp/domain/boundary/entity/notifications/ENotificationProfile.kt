/*
 * Holds notification settings: an active flag, a list of items, a delivery time window with its
 * time zone, and a default-settings switch. Each enable call takes an object type and notification
 * type pair, both enums declared in ENotificationProfileItem. The profile also offers marketing
 * checks for SMS, email and push, and a deactivate call.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.notifications

import java.util.Date

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.notifications.ENotificationProfileItem.NotificationType
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.notifications.ENotificationProfileItem.ObjectType

interface ENotificationProfile : Entity {
  val isActive: Boolean
  val items: List<ENotificationProfileItem>
  var timeFrom: Date
  var timeTo: Date
  var timeZone: String
  fun useDefault(): Boolean
  fun setUseDefault(useDefault: Boolean)
  fun hasMarketingSmsEnabled(): Boolean
  fun hasMarketingEmailEnabled(): Boolean
  fun hasMarketingPushEnabled(): Boolean
  fun enableSms(objectType: ObjectType, notificationType: NotificationType)
  fun enablePush(objectType: ObjectType, notificationType: NotificationType)
  fun enableEmail(objectType: ObjectType, notificationType: NotificationType)
  fun deactivate()
}
