/*
 * Base notification that only records its NotificationTypes value, fixed at construction; each
 * subclass passes its own type.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

import dratalia.ru.auto3n.modules.app.enums.NotificationTypes;

public class FirebaseNotification {
    private final NotificationTypes type;

    public FirebaseNotification(NotificationTypes type) {
        this.type = type;
    }

    public NotificationTypes getType() {
        return type;
    }
}
