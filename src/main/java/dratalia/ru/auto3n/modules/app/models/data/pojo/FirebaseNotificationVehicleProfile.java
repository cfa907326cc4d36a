/*
 * Vehicle-profile push notification model: every constructor passes
 * NotificationTypes.VEHICLE_NOTIFICATION to the FirebaseActionNotification superclass, so only the
 * id, action and optional creator tag vary.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

import dratalia.ru.auto3n.modules.app.enums.NotificationTypes;

public class FirebaseNotificationVehicleProfile extends FirebaseActionNotification {
    private String creatorTag;

    /**
     * Sets only the type; creatorTag stays null here and in the two-argument constructor.
     */
    public FirebaseNotificationVehicleProfile() {
        super(NotificationTypes.VEHICLE_NOTIFICATION);
    }

    public FirebaseNotificationVehicleProfile(int notificationId, Action action) {
        super(notificationId, action, NotificationTypes.VEHICLE_NOTIFICATION);
    }

    public FirebaseNotificationVehicleProfile(int notificationId, Action action, String creatorTag) {
        super(notificationId, action, NotificationTypes.VEHICLE_NOTIFICATION);
        this.creatorTag = creatorTag;
    }

    public String getCreatorTag() {
        return creatorTag;
    }
}
