/*
 * Notification of type SHOP_CART_NOTIFICATION that tells which cart item changed, by its id, and
 * whether it was deleted; both values are set once in the constructor.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

import dratalia.ru.auto3n.modules.app.enums.NotificationTypes;

public class FirebaseNotificationShopCart extends FirebaseNotification {

    private boolean isDeleted;
    private long itemId;

    public FirebaseNotificationShopCart(boolean isDeleted, long itemId) {
        super(NotificationTypes.SHOP_CART_NOTIFICATION);
        this.isDeleted = isDeleted;
        this.itemId = itemId;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public long getItemId() {
        return itemId;
    }
}
