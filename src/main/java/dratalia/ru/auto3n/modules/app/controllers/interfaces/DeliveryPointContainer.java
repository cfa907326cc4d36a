/*
 * Exposes a pickup point's information together with a price as an int.
 */
package dratalia.ru.auto3n.modules.app.controllers.interfaces;

import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo;

public interface DeliveryPointContainer {
    /**
     * Получить информацию о пункте выдачи
     */
    DeliveryPointInfo getDeliveryPoint();
    int getPrice();
}
