package dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_order_card;

import dratalia.ru.auto3n.modules.app.models.adapters.order_card.OrderCardItemIds;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.BaseViewHolderItem;

/**
 * Subhead row above the products of an order card, carrying the order's total price.
 */
public class OrderCardItemSubhead implements BaseViewHolderItem {
    private final double price;

    public OrderCardItemSubhead(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    @Override
    public int getItemType() {
        return OrderCardItemIds.SUBHEAD;
    }
}
