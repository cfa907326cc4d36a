/*
 * RecyclerView holder for an attribute row that caches the name label, the value label and a
 * bottom margin view, all found by id once when the row is created.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;

public class CarInfoAttributeViewHolder extends RecyclerView.ViewHolder {
    public TextView mAttributeName;
    public TextView mAttributeValue;

    /**
     * Kept as a plain View, so callers can change its visibility or size without a cast.
     */
    public View bottomMargin;

    public CarInfoAttributeViewHolder(View itemView) {
        super(itemView);

        mAttributeName  = (TextView) itemView.findViewById(R.id.id__view__vin_frame_detail_choose_page_fragment__info_container_attribute_card__attr_name);
        mAttributeValue = (TextView) itemView.findViewById(R.id.id__view__vin_frame_detail_choose_page_fragment__info_container_attribute_card__attr_value);

        bottomMargin    = itemView.findViewById(R.id.id__view__vin_frame_detail_choose_page_fragment__info_container_attribute_card__bottom_margin);
    }
}
