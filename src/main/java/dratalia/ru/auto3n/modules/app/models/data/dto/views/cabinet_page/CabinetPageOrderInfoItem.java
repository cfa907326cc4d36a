/*
 * Carries one OrderInfo as the order row of the cabinet page, always in the LOADING state, and can
 * be copied through clone.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page;

import androidx.annotation.NonNull;

import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderInfo;

/**
 * CabinetPageOrderInfoItem implements CabinetPageItem
 * <p>
 * Class for manipulation with OrderInfo
 */

public class CabinetPageOrderInfoItem implements CabinetPageItem, Cloneable {

    /**
     * Type and state are final and the same for every instance, so setOrderInfo is the only way to
     * change the item.
     */
    private final CabinetPageItemType CP_STATE = CabinetPageItemType.CABINET_PAGE_ORDER_INFO_ITEM;
    private final State mState = State.LOADING;
    private OrderInfo mOrderInfo;

    public CabinetPageOrderInfoItem(@NonNull OrderInfo mOrderInfo){
        this.mOrderInfo = mOrderInfo;
    }

    public OrderInfo getOrderInfo(){
        return this.mOrderInfo;
    }

    public void setOrderInfo(@NonNull OrderInfo orderInfo){
        this.mOrderInfo = orderInfo;
    }

    @Override
    public CabinetPageItemType getCabinetPageItemType() {
        return CP_STATE;
    }

    @Override
    public State getState() {
        return mState;
    }

    /**
     * The object from super.clone is not used; the copy comes from the constructor with
     * mOrderInfo.clone() instead of the reference held here. mOrderInfo must not be null, or the
     * call throws.
     */
    @Override
    public CabinetPageOrderInfoItem clone() {
        try {
            super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return new CabinetPageOrderInfoItem(this.mOrderInfo.clone());
    }
}
