package dratalia.ru.auto3n.modules.app.controllers.interfaces;

import dratalia.ru.auto3n.modules.app.models.data.pojo.FirebaseNotificationVehicleProfile;

/**
 * Интерфейс для фрагментов, обновляющих список авто по push-уведомлениям.
 */

public interface FragmentWithGarageInfo {

    /**
     * Refreshes the car list from the profile in a push notification.
     */
    void updateVehicleList(FirebaseNotificationVehicleProfile profile);

    /**
     * The default does nothing.
     */
    default void updateVehicleListAndGoInto() {
    }
}
