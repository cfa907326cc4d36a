/*
 * Groups several shipping-method items into one row of the shipping-methods list. Whether the
 * group is a post group is fixed at construction through its type, and the self-pickup and
 * agreement flags are kept as they were given.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods;

import java.util.ArrayList;

public class ItemSMGroup implements ItemShippingMethods {

    /**
     * The list is kept exactly as it was passed in, so changes the caller makes to it also show up
     * in this group.
     */
    private ArrayList<ItemSMInfo> shippingMethods;
    private boolean isSelf;
    private boolean isAgreement;
    private final ItemShippingMethodsType type;

    public ItemSMGroup(ArrayList<ItemSMInfo> shippingMethods, boolean isSelf, boolean isPost, boolean isAgreement) {
        this.shippingMethods = shippingMethods;
        this.isSelf = isSelf;
        this.isAgreement = isAgreement;
        // isPost is not stored; it only decides the type. True gives SHIPPING_METHODS_POST_GROUP
        // and false gives SHIPPING_METHODS_GROUP.
        type = isPost ? ItemShippingMethodsType.SHIPPING_METHODS_POST_GROUP : ItemShippingMethodsType.SHIPPING_METHODS_GROUP;
    }

    public ArrayList<ItemSMInfo> getShippingMethods() {
        return shippingMethods;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public boolean isAgreement() {
        return isAgreement;
    }

    @Override
    public ItemShippingMethodsType getItemShippingMethodsType() {
        return type;
    }
}
