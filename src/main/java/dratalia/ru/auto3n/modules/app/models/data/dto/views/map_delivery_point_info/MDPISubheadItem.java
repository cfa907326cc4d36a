package dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info;

import android.view.View;

/**
 * Subhead row. A row with a click listener shows a back button; without one the button is hidden.
 */
public class MDPISubheadItem implements MapDeliveryPointInfoItem {

    private final String subhead;
    private final View.OnClickListener onClickListener;

    public MDPISubheadItem(String subhead) {
        this(subhead, null);
    }

    public MDPISubheadItem(String subhead, View.OnClickListener onClickListener) {
        this.subhead = subhead;
        this.onClickListener = onClickListener;
    }

    public String getSubhead() {
        return subhead;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    @Override
    public MapDeliveryPointInfoItemType getMapDeliveryPointInfoItemType() {
        return MapDeliveryPointInfoItemType.SUBHEAD;
    }
}
