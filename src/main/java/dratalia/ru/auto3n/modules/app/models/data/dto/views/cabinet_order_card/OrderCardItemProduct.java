/*
 * Wraps one OEMItem as a product row of an order card; getData and getOemItem return the same
 * reference.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_order_card;

import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.BaseViewHolderItem;

public class OrderCardItemProduct implements BaseViewHolderItem {
    private final OEMItem oemItem;

    public OrderCardItemProduct(OEMItem oemItem) {
        this.oemItem = oemItem;
    }

    public OEMItem getOemItem() {
        return oemItem;
    }

    @Override
    public OEMItem getData() {
        return oemItem;
    }

    /**
     * A literal 2, not a named constant like the parameter row uses, so it must be kept in step
     * with whatever matches on it.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
