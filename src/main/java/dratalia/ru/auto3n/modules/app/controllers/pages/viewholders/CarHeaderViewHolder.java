/*
 * RecyclerView holder that looks up the header row's title label once, so an adapter can set the
 * car title without repeated findViewById calls.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;

public class CarHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView mCarTitle;

    public CarHeaderViewHolder(View itemView) {
        super(itemView);
        mCarTitle = (TextView) itemView.findViewById(R.id.id__view__vin_frame_modifications_page_fragment__car_header_item__title);
    }
}
