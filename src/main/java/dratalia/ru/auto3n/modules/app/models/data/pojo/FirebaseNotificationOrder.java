/*
 * Action notification whose type is always ORDER_NOTIFICATION; the no-argument form leaves the id
 * at 0 and the action null.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

import dratalia.ru.auto3n.modules.app.enums.NotificationTypes;

public class FirebaseNotificationOrder extends FirebaseActionNotification {

    public FirebaseNotificationOrder() {
        super(NotificationTypes.ORDER_NOTIFICATION);
    }

    public FirebaseNotificationOrder(int id, Action action) {
        super(id, action, NotificationTypes.ORDER_NOTIFICATION);
    }

}
