package dratalia.ru.auto3n.modules.app.controllers.interfaces;

import dratalia.ru.auto3n.modules.app.models.data.pojo.FirebaseNotificationOrder;

/**
 * Интерфейс для фрагментов, чтобы отреагировать в них на push-уведомления,
 * посвященные определенному заказу.
 *
 */

public interface FragmentWithOrderInfo {

    /**
     * Updates the shown order from the push notification data.
     */
    void updateOrderData(FirebaseNotificationOrder firebaseNotificationOrder);
}
