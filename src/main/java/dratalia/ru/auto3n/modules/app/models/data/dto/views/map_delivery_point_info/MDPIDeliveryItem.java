/*
 * A delivery-point info row that wraps one Delivery object, which is fixed at construction, and
 * tags itself as DELIVERY.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info;

import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery;

public class MDPIDeliveryItem implements MapDeliveryPointInfoItem {

    private final Delivery delivery;

    public MDPIDeliveryItem(Delivery delivery) {
        this.delivery = delivery;
    }

    public Delivery getDelivery() {
        return delivery;
    }

    @Override
    public MapDeliveryPointInfoItemType getMapDeliveryPointInfoItemType() {
        return MapDeliveryPointInfoItemType.DELIVERY;
    }
}
