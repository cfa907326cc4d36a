/*
 * Adds an entity id and an Action (create, change, delete or undefined) to a typed notification,
 * and can turn itself into the order or vehicle-profile subtype that matches its type.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

import dratalia.ru.auto3n.modules.app.enums.NotificationTypes;

public class FirebaseActionNotification extends FirebaseNotification {

    private int id;
    private Action action;

    public FirebaseActionNotification(NotificationTypes type) {
        super(type);
    }

    public FirebaseActionNotification(int id, Action action, NotificationTypes type) {
        super(type);
        this.id = id;
        this.action = action;
    }

    /**
     * Builds a new order notification with the same id and action only when the type is
     * ORDER_NOTIFICATION; otherwise returns null. The vehicle-profile method below works the same
     * way for VEHICLE_NOTIFICATION.
     */
    public FirebaseNotificationOrder getOrderNotification() {
        if (getType() == NotificationTypes.ORDER_NOTIFICATION) {
            return new FirebaseNotificationOrder(id, action);
        }

        return null;
    }

    public FirebaseNotificationVehicleProfile getVehicleProfileNotification() {
        if (getType() == NotificationTypes.VEHICLE_NOTIFICATION) {
            return new FirebaseNotificationVehicleProfile(id, action);
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public enum Action {
        CREATE("CREATE"),
        CHANGE("CHANGE"),
        DELETE("DELETE"),
        /**
         * UNDEFINED carries an empty string, which toString returns.
         */
        UNDEFINED("");


        private final String value;

        Action(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * Maps the exact upper-case names to constants, and any other text, including lower case,
         * gives UNDEFINED. A null argument throws NullPointerException, as a switch on a null
         * String does.
         */
        public static Action byString(String s) {
            switch (s) {
                case "CREATE":
                    return CREATE;
                case "CHANGE":
                    return CHANGE;
                case "DELETE":
                    return DELETE;
                default:
                    return UNDEFINED;
            }
        }

    }

}
