/*
 * Wraps an OrderInfo as the header row of order search results, reached through getData, with a
 * fixed item type of 1 taken from a static constant that every instance shares.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_orders;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.BaseViewHolderItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderInfo;

public class OrdersSearchResponseHeaderItem implements BaseViewHolderItem {
    private static final int itemId = 1;

    private final OrderInfo orderInfo;

    public OrdersSearchResponseHeaderItem(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    public OrderInfo getData() {
        return orderInfo;
    }

    @Override
    public int getItemType() {
        return itemId;
    }
}
