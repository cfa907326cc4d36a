/*
 * Wraps a delivery point for the shipping-methods list, the map list of delivery points, and any
 * code that asks for a DeliveryPointContainer. It keeps its own copy of the transport company id
 * and an ownership flag. The price is fixed at zero, and cloning makes a new wrapper around a
 * clone of the point.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods;

import dratalia.ru.auto3n.modules.app.controllers.interfaces.DeliveryPointContainer;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_points_list.MapDeliveryPointItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo;

public class ItemSMDeliveryPointInfo implements ItemShippingMethods, Cloneable, MapDeliveryPointItem, DeliveryPointContainer {
    private DeliveryPointInfo deliveryPoint;
    /**
     * This id is copied from the point when the item is built. After that it changes only through
     * setTransportCompanyId and does not follow later changes to the point.
     */
    private int transportCompanyId;
    private boolean isOwn = false;

    public ItemSMDeliveryPointInfo(DeliveryPointInfo deliveryPoint){
        this.deliveryPoint = deliveryPoint;
        // The constructor reads from the point it is given, so the point must not be null.
        this.transportCompanyId = deliveryPoint.getTransportCompanyId();
    }

    @Override
    public DeliveryPointInfo getDeliveryPoint() {
        return deliveryPoint;
    }

    public int getTransportCompanyId() {
        return transportCompanyId;
    }

    public void setTransportCompanyId(int transportCompanyId) {
        this.transportCompanyId = transportCompanyId;
    }

    @Override
    public ItemShippingMethodsType getItemShippingMethodsType() {
        return ItemShippingMethodsType.DELIVERY_POINT_INFO;
    }

    @Override
    public ItemSMDeliveryPointInfo clone() throws CloneNotSupportedException {
        // The result of super.clone() is thrown away. The call is kept for Object.clone's
        // Cloneable check, and the copy is built through the constructor instead.
        super.clone();
        if (this.deliveryPoint != null) {
            // Because the copy is built through the constructor, it takes its company id again
            // from the cloned point and starts with isOwn set to false.
            return new ItemSMDeliveryPointInfo(this.deliveryPoint.clone());
        }
        return new ItemSMDeliveryPointInfo(null);
    }

    @Override
    public MapDeliveryPointItemType getMapDeliveryPointItemType() {
        return MapDeliveryPointItemType.DELIVERY_POINT;
    }

    @Override
    public int getPrice() {
        return 0;
    }

    public void setOwn(boolean own) {
        isOwn = own;
    }

    public boolean isOwn() {
        return isOwn;
    }
}
