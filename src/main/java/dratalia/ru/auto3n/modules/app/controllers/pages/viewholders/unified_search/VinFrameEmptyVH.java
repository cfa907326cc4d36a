/*
 * Binds an optional text value to a search result row's title. It stores the bound item as the tag
 * of the row's button, so one shared click listener can tell which row was tapped.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.unified_search;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.VinFrameEmptyItem;

public class VinFrameEmptyVH extends RecyclerView.ViewHolder {
    private TextView title;
    private Button whereIs;

    public VinFrameEmptyVH(View v, View.OnClickListener whereIsClickListener) {
        super(v);
        this.title = v.findViewById(R.id.titleVinFrame);
        this.whereIs = v.findViewById(R.id.whereIs);

        this.whereIs.setOnClickListener(whereIsClickListener);
    }

    public void doItem(VinFrameEmptyItem item) {
        // A null item or null value keeps whatever title the layout or an earlier bind left,
        // because a recycled holder is not reset here.
        if (item != null && item.getValue() != null) {
            this.title.setText(item.getValue());
        }
        // The tag is set even when the item is null, so a listener reading it must handle null.
        this.whereIs.setTag(item);
    }
}
