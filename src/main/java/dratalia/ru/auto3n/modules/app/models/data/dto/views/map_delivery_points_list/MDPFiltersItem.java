/*
 * A filters row for the delivery-points list that holds the carrier filter entries. The list is
 * given at construction and can be replaced through setData. getData sorts the stored list in
 * place on every call, so the caller's own list is reordered too. The item also acts as a
 * BaseViewHolderItem, with a fixed item type of 0.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_points_list;

import java.util.ArrayList;
import java.util.Collections;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.BaseViewHolderItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.MapDeliveryPointsFilterItem;

public class MDPFiltersItem implements MapDeliveryPointItem, BaseViewHolderItem {

    /**
     * This is the caller's own list, not a copy, and getData reorders it.
     */
    private ArrayList<MapDeliveryPointsFilterItem> filterItems;

    public MDPFiltersItem(ArrayList<MapDeliveryPointsFilterItem> filterItems) {
        this.filterItems = filterItems;
    }

    public void setData(ArrayList<MapDeliveryPointsFilterItem> filterItems) {
        this.filterItems = filterItems;
    }

    @Override
    public MapDeliveryPointItemType getMapDeliveryPointItemType() {
        return MapDeliveryPointItemType.FILTERS;
    }

    /**
     * Collections.sort is stable, so only the id-666 entry moves and the others keep their order:
     * ids [5, 666, 7] become [666, 5, 7]. The list and every entry's transport company must be
     * non-null, or the sort throws a NullPointerException.
     */
    @Override
    public ArrayList<MapDeliveryPointsFilterItem> getData() {
        //сортируем компании перевозчики: компания с id 666 ставится в начало списка
        Collections.sort(filterItems, (item1, item2) -> {
            if (item2.getTransportCompany().getTransportCompanyId() == 666) {
                return 1;
            } else if (item1.getTransportCompany().getTransportCompanyId() == 666) {
                return -1;
            } else {
                return 0;
            }
        });
        return filterItems;
    }

    @Override
    public int getItemType() {
        // Always 0, whatever the list contents.
        return 0;
    }
}
