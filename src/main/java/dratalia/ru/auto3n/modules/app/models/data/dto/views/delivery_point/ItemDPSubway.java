/*
 * Wraps one subway entry of a delivery point as a row usable both in the delivery-point list and
 * in the map's delivery-point info.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.delivery_point;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MapDeliveryPointInfoItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo;

public class ItemDPSubway implements ItemDeliveryPoint, MapDeliveryPointInfoItem {

    private DeliveryPointInfo.SubwayInfo subwayInfo;


    public ItemDPSubway(DeliveryPointInfo.SubwayInfo subwayInfo) {
        this.subwayInfo = subwayInfo;
    }

    public DeliveryPointInfo.SubwayInfo getSubwayInfo() {
        return subwayInfo;
    }

    public void setSubwayInfo(DeliveryPointInfo.SubwayInfo subwayInfo) {
        this.subwayInfo = subwayInfo;
    }

    /**
     * The two enums name this row differently: CLOSEST_SUBWAYS in the delivery-point list, SUBWAY
     * in the map info.
     */
    @Override
    public ItemDeliveryPointType getItemDeliveryPointType() {
        return ItemDeliveryPointType.CLOSEST_SUBWAYS;
    }

    @Override
    public MapDeliveryPointInfoItemType getMapDeliveryPointInfoItemType() {
        return MapDeliveryPointInfoItemType.SUBWAY;
    }
}
