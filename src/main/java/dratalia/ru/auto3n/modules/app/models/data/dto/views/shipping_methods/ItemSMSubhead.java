package dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods;

import android.view.View;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.order_confirmation.ItemOrderConfirmation;

/**
 * Subhead row shared by the shipping method lists and the order confirmation list. A row with a
 * click listener shows a clear button; without one the button is hidden.
 */
public class ItemSMSubhead implements ItemShippingMethods, ItemOrderConfirmation {

    private final String title;
    private final View.OnClickListener onClickListener;

    public ItemSMSubhead(String title) {
        this(title, null);
    }

    public ItemSMSubhead(String title, View.OnClickListener onClickListener) {
        this.title = title;
        this.onClickListener = onClickListener;
    }

    public String getTitle() {
        return title;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    @Override
    public ItemShippingMethodsType getItemShippingMethodsType() {
        return ItemShippingMethodsType.SUBHEAD;
    }

    @Override
    public ItemOrderConfirmationType getItemOrderConfirmationType() {
        return ItemOrderConfirmationType.SUBHEAD;
    }
}
