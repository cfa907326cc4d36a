/*
 * Holds an order item shipped by the SELF method, adding a fixed delivery point id and a delivery
 * point settlement id that can stand in for the settlement id inherited from OrderItem.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto;

import dratalia.ru.auto3n.modules.app.enums.ShippingMethods;

public class OrderItemSELF extends OrderItem {
    private final int deliveryPointId;
    private int deliveryPointSettlementId;

    public OrderItemSELF(String description, int deliveryId, int cost, int[] itemID, int deliveryPointId, int deliveryPointSettlementId) {
        super(ShippingMethods.SELF, description, deliveryId, cost, itemID);

        this.deliveryPointId = deliveryPointId;
        this.deliveryPointSettlementId = deliveryPointSettlementId;
    }

    public int getDeliveryPointId() {
        return deliveryPointId;
    }

    @Override
    public int getSettlementId() {
        // A settlement id of -1 means the delivery point gave none, so the inherited value is
        // used; for example 5 returns 5, while -1 returns super.getSettlementId().
        return deliveryPointSettlementId == -1 ? super.getSettlementId() : deliveryPointSettlementId;
    }
}
