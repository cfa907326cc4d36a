/*
 * RecyclerView holder that caches a parameter name label, a value label and a bottom spacer view
 * from one row layout, for an adapter to fill.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;

public class CarAttributeViewHolder extends RecyclerView.ViewHolder {
    public TextView mParameterName;
    public TextView mParameterValue;
    /**
     * Left uncast, so the spacer may be any View subclass in the layout.
     */
    public View bottomMargin;

    public CarAttributeViewHolder(View itemView) {
        super(itemView);
        mParameterName = (TextView) itemView.findViewById(R.id.id__view__vin_frame_modifications_page_fragment__car_attribute_item__parameter_name);
        mParameterValue = (TextView) itemView.findViewById(R.id.id__view__vin_frame_modifications_page_fragment__car_attribute_item__parameter_value);
        bottomMargin = itemView.findViewById(R.id.id__bottom_margin_view);
    }
}
