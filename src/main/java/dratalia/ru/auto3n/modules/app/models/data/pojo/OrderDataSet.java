/*
 * Mutable state for an order's shipping choice, together with a fragment transaction flag,
 * delivery point, address and order id. Choosing a shipping method through the constructor or
 * setSelectedShippingMethod copies its agreement flag into isAgreement. A POST choice also
 * re-marks the postal options list so the selected item is flagged chosen. setPostMethodsSelf does
 * not re-mark, so the list must be set before the selection for the chosen flags to match it.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.ShippingMethods;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;

public class OrderDataSet {
    /** Флаг транзакции фрагмента */
    private FragmentTransactionFlags flag = FragmentTransactionFlags.UNDEFINED;
    /** Возможно ли выбрать только самовывоз */
    private boolean pickupOnly = false;
    /** Особый случай - выбрана доставка по договоренности */
    private boolean isAgreement = false;
    /** Выбранный способ доставки */
    private ItemSMInfo selectedShippingMethod;
    /** Набор методов доставки почтой */
    private ArrayList<ItemSMInfo> postMethodsSelf;
    /** Данные о пункте доставки */
    private DeliveryPointInfo deliveryPointInfo;
    /** Форматированный адрес */
    private String formattedAddress;
    /** Идентификатор заказа */
    private int orderId;

    public OrderDataSet() {}
    /**
     * Postal options are not re-marked here because postMethodsSelf is still null; a null argument
     * throws NullPointerException.
     */
    public OrderDataSet(ItemSMInfo selectedShippingMethod) {
        this.selectedShippingMethod = selectedShippingMethod;
        isAgreement = selectedShippingMethod.isAgreement();
    }

    public boolean isPickupOnly() {
        return pickupOnly;
    }

    public void setPickupOnly(boolean pickupOnly) {
        this.pickupOnly = pickupOnly;
    }

    public boolean isAgreement() {
        return isAgreement;
    }

    public void setAgreement(boolean agreement) {
        isAgreement = agreement;
    }

    public ItemSMInfo getSelectedShippingMethod() {
        return selectedShippingMethod;
    }

    /**
     * A null method throws NullPointerException at the isAgreement call, after the field has
     * already been replaced.
     */
    public void setSelectedShippingMethod(ItemSMInfo selectedShippingMethod) {
        this.selectedShippingMethod = selectedShippingMethod;
        isAgreement = selectedShippingMethod.isAgreement();
        // Only the POST case touches postMethodsSelf, so switching to another method leaves the
        // previous postal item still marked chosen.
        if (selectedShippingMethod.getShippingMethod() == ShippingMethods.POST) {
            updatePostMethodSelection();
        }
    }

    private void updatePostMethodSelection() {
        if (postMethodsSelf != null) {
            for (ItemSMInfo item : postMethodsSelf) {
                if (item != null) {
                    // Matching uses ItemSMInfo.equals, so every item equal to the selection is
                    // marked and all others are cleared; null entries are skipped.
                    item.setChosenMethod(item.equals(selectedShippingMethod));
                }
            }
        }
    }

    public FragmentTransactionFlags getFlag() {
        return flag;
    }

    public void setFlag(FragmentTransactionFlags flag) {
        this.flag = flag;
    }

    public ArrayList<ItemSMInfo> getPostMethodsSelf() {
        return postMethodsSelf;
    }

    public void setPostMethodsSelf(ArrayList<ItemSMInfo> postMethodsSelf) {
        this.postMethodsSelf = postMethodsSelf;
    }

    public DeliveryPointInfo getDeliveryPointInfo() {
        return deliveryPointInfo;
    }

    public void setDeliveryPointInfo(DeliveryPointInfo deliveryPointInfo) {
        this.deliveryPointInfo = deliveryPointInfo;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
