/*
 * Carries a phone number and an optional click listener as a row usable both in the delivery-point
 * list and in the map's delivery-point info, reporting PHONE to each of the two type enums.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.delivery_point;

import android.view.View;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MapDeliveryPointInfoItem;

public class ItemDPPhone implements ItemDeliveryPoint, MapDeliveryPointInfoItem {

    private String phone;
    private View.OnClickListener onClickListener;


    /**
     * Leaves the listener null until setOnClickListener is called, so getOnClickListener may
     * return null.
     */
    public ItemDPPhone(String phone) {
        this.phone = phone;
    }

    public ItemDPPhone(String phone, View.OnClickListener onClickListener) {
        this.phone = phone;
        this.onClickListener = onClickListener;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public ItemDeliveryPointType getItemDeliveryPointType() {
        return ItemDeliveryPointType.PHONE;
    }

    @Override
    public MapDeliveryPointInfoItemType getMapDeliveryPointInfoItemType() {
        return MapDeliveryPointInfoItemType.PHONE;
    }
}
