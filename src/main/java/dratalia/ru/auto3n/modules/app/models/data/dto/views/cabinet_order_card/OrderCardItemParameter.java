/*
 * Describes a labelled value row of an order card: a string resource for the label, the value
 * text, a top padding and an optional color resource, reported as the PARAMETER item type.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_order_card;

import androidx.annotation.ColorRes;

import dratalia.ru.auto3n.modules.app.models.adapters.order_card.OrderCardItemIds;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.BaseViewHolderItem;

public class OrderCardItemParameter implements BaseViewHolderItem {

    private int stringResource;
    private String value;
    /**
     * Stays 0 when the three-argument constructor is used, and 0 is the Android value for no
     * resource.
     */
    private int colorRes;
    private int topPadding;

    public OrderCardItemParameter(int stringResource, String value, int topPadding) {
        this.value = value;
        this.stringResource = stringResource;
        this.topPadding = topPadding;
    }

    /**
     * Same as the three-argument constructor but also stores a color resource; field order in the
     * assignments does not matter here.
     */
    public OrderCardItemParameter(int stringResource, String value, int topPadding,
                                  @ColorRes int colorRes) {
        this.value = value;
        this.stringResource = stringResource;
        this.topPadding = topPadding;
        this.colorRes = colorRes;
    }

    public String getValue() {
        return value;
    }

    public int getStringResource() {
        return stringResource;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public int getColorResource() {
        return colorRes;
    }

    /**
     * Always null for this row; callers read the label, value, padding and color through the typed
     * getters instead.
     */
    @Override
    public Object getData() {
        return null;
    }

    @Override
    public int getItemType() {
        return OrderCardItemIds.PARAMETER;
    }
}
