/*
 * Defines one button row that plugs into several screen lists at once. Each list's type getter
 * returns a fixed constant, so the same object is drawn as a button wherever it is placed. The
 * click listener and the label are carried for the view to bind.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views;

import android.view.View;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.bonus_balance_page.BonusBalanceItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.car_info_usearch.CarInfoUSearchItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MapDeliveryPointInfoItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_filter_vin_number_page.VinNumberItem;

public class ButtonItem implements CarInfoUSearchItem, VinNumberItem, UnifiedSearchItem, MapDeliveryPointInfoItem, BonusBalanceItem {

    /**
     * Stays null when the no-argument constructor is used and no setter call follows.
     */
    private View.OnClickListener onClickListener;

    private String text;

    public ButtonItem(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ButtonItem() {
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public String getText(){
        return text;
    }

    public void setText(String text){
        this.text = text;
    }

    /**
     * Each override below returns a constant and ignores the object's state, so a single instance
     * reports one type per list it belongs to.
     */
    @Override
    public CarInfoUSearchItemType getCarInfoUSearchItemType() {
        return CarInfoUSearchItemType.BUTTON_CHANGE_MODIFICATION;
    }

    @Override
    public VinNumberItemType getVinNumberItemType() {
        return VinNumberItemType.INFO_BUTTON;
    }

    @Override
    public USType getUSType() {
        return USType.UST_BUTTON_ITEM;
    }

    @Override
    public MapDeliveryPointInfoItemType getMapDeliveryPointInfoItemType() {
        return MapDeliveryPointInfoItemType.BUTTON;
    }

    @Override
    public int getBonusBalanceItemType() {
        // In the bonus-balance list, this object always reports the history-error row type.
        return BonusBalanceItem.BONUS_BALANCE_HISTORY_ERROR;
    }
}
