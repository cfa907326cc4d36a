/*
 * Holds the name and distance text views of a subway-station row, looked up once per inflated
 * view. It only keeps references and sets no text itself.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;

public class SubwayViewHolder extends RecyclerView.ViewHolder {

    public TextView name;
    public TextView distance;

    public SubwayViewHolder(View view) {
        super(view);
        name = view.findViewById(R.id.id__delivery_point_page_fragment__subway_info__subway_title);
        distance = view.findViewById(R.id.id__view__delivery_point_page_fragment__subway_info__distance);
    }
}
