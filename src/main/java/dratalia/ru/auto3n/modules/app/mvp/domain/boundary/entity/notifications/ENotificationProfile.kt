package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.notifications

import java.util.Date

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.notifications.ENotificationProfileItem.NotificationType
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.notifications.ENotificationProfileItem.ObjectType

interface ENotificationProfile : Entity {
  fun isActive(): Boolean
  fun getItems(): List<ENotificationProfileItem?>?
  fun getTimeFrom(): Date?
  fun setTimeFrom(timeFrom: Date?)
  fun getTimeTo(): Date?
  fun setTimeTo(timeTo: Date?)
  fun getTimeZone(): String?
  fun setTimeZone(timeZone: String?)
  fun useDefault(): Boolean
  fun setUseDefault(useDefault: Boolean)
  fun hasMarketingSmsEnabled(): Boolean
  fun hasMarketingEmailEnabled(): Boolean
  fun hasMarketingPushEnabled(): Boolean
  /**
   * Both type arguments are nullable here, although each item's objectType and notificationType
   * are not.
   */
  fun enableSms(objectType: ObjectType?, notificationType: NotificationType?)
  fun enablePush(objectType: ObjectType?, notificationType: NotificationType?)
  fun enableEmail(objectType: ObjectType?, notificationType: NotificationType?)
  fun deactivate()
}
