/*
 * A list row that carries only a type tag. The constructor refuses SWITCHER and DELIVERY_POINT,
 * logging an error and leaving the tag UNDEFINED, and stores every other constant as given.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_points_list;

import android.util.Log;

public class MDPSimpleItem implements MapDeliveryPointItem {

    private MapDeliveryPointItemType type = MapDeliveryPointItemType.UNDEFINED;

    public MDPSimpleItem(MapDeliveryPointItemType type) {

        // SWITCHER and DELIVERY_POINT are logged and rejected, and the type stays UNDEFINED. A
        // null type throws a NullPointerException at this switch.
        switch (type) {
            case SWITCHER:
            case DELIVERY_POINT:
                Log.e(getClass().getSimpleName(), "constructor, wrong MapDeliveryPointItemType");
                break;
            default:
                this.type = type;
        }
    }

    @Override
    public MapDeliveryPointItemType getMapDeliveryPointItemType() {
        return type;
    }
}
