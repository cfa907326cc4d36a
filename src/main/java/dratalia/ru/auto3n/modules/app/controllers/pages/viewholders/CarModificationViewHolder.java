/*
 * RecyclerView holder for a modification row that caches the row's FrameLayout and its inner
 * LinearLayout, found by id once when the holder is created.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;

public class CarModificationViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout mModificationItem;
    /**
     * The casts in the constructor throw if the layout uses other view types for these ids.
     */
    public LinearLayout mContainer;

    public CarModificationViewHolder(View itemView) {
        super(itemView);
        mModificationItem = (FrameLayout) itemView.findViewById(R.id.id__view__vin_frame_modifications_page_fragment__car_modification_item);
        mContainer = (LinearLayout) itemView.findViewById(R.id.id__view__vin_frame_modifications_page_fragment__car_modification_item__ll);
    }
}
