/*
 * A notification settings profile made of marketing channel flags, a delivery time window and
 * zone, a use-default flag, and items keyed by object type and notification type. Bulk and
 * targeted changes are passed down to the items, which hold the real per-channel state.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.notifications

import java.util.Date

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.notifications.ENotificationProfile
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.notifications.ENotificationProfileItem

class NotificationProfile(
        override val isActive: Boolean,
        private val marketingEmailEnabled: Boolean,
        private val marketingPushEnabled: Boolean,
        private val marketingSmsEnabled: Boolean,
        override var timeFrom: Date,
        override var timeTo: Date,
        override var timeZone: String,
        useDefault: Boolean,
        override val items: List<ENotificationProfileItem>
) : ENotificationProfile {
    override fun hasMarketingEmailEnabled() = marketingEmailEnabled
    override fun hasMarketingPushEnabled() = marketingPushEnabled
    override fun hasMarketingSmsEnabled() = marketingSmsEnabled

    /**
     * Changes only useDefaultFlag and leaves the items and marketing flags as they are.
     */
    override fun setUseDefault(useDefault: Boolean) {
        this.useDefaultFlag = useDefault
    }

    override fun useDefault() = useDefaultFlag

    /**
     * Switches off every channel of every item, while isActive and the marketing flags stay
     * unchanged.
     */
    override fun deactivate() {
        for (item in items)
            item.deactivate()
    }

    /**
     * Enables SMS only on the first item matching both the object type and the notification type,
     * and changes nothing if no item matches. The email and push variants below work the same way.
     */
    override fun enableSms(objectType: ENotificationProfileItem.ObjectType, notificationType: ENotificationProfileItem.NotificationType) {
        for (item in items) {
            if (item.objectType == objectType && item.notificationType == notificationType) {
                item.enableSms()
                break
            }
        }
    }

    override fun enableEmail(objectType: ENotificationProfileItem.ObjectType, notificationType: ENotificationProfileItem.NotificationType) {
        for (item in items) {
            if (item.objectType == objectType && item.notificationType == notificationType) {
                item.enableEmail()
                break
            }
        }
    }

    override fun enablePush(objectType: ENotificationProfileItem.ObjectType, notificationType: ENotificationProfileItem.NotificationType) {
        for (item in items) {
            if (item.objectType == objectType && item.notificationType == notificationType) {
                item.enablePush()
                break
            }
        }
    }

    /**
     * Set from the constructor's useDefault argument and changed afterwards only through
     * setUseDefault.
     */
    private var useDefaultFlag = useDefault
}
