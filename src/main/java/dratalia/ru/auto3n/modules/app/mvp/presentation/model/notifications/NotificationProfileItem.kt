/*
 * One notification rule for an object type and a notification type, holding email, push and SMS
 * switches.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.notifications

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.notifications.ENotificationProfileItem

class NotificationProfileItem(
        override val objectType: ENotificationProfileItem.ObjectType,
        override val notificationType: ENotificationProfileItem.NotificationType,
        private var emailEnabled: Boolean,
        private var pushEnabled: Boolean,
        private var smsEnabled: Boolean
) : ENotificationProfileItem {
    /**
     * Read-only views of the private switches, which change only through the methods below.
     */
    override val isEmailEnabled get() = emailEnabled
    override val isPushEnabled get() = pushEnabled
    override val isSmsEnabled get() = smsEnabled

    /**
     * The only way to turn channels off. Each enable method below only sets its channel to true,
     * so calling it again has no further effect.
     */
    override fun deactivate() {
        emailEnabled = false
        pushEnabled = false
        smsEnabled = false
    }

    override fun enableSms() {
        smsEnabled = true
    }

    override fun enableEmail() {
        emailEnabled = true
    }

    override fun enablePush() {
        pushEnabled = true
    }
}
