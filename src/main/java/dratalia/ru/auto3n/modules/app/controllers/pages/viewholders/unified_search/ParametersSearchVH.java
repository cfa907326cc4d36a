/*
 * Binds a row holding one card for parameter search. The listener is attached once at
 * construction, and each bind only replaces the card's tag with the current item.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.unified_search;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.ParametersSearchItem;

public class ParametersSearchVH extends RecyclerView.ViewHolder {

    CardView toSearch;

    public ParametersSearchVH(View itemView, final View.OnClickListener listener) {
        super(itemView);

        toSearch = itemView.findViewById(R.id.id_to_parameters_search);
        toSearch.setOnClickListener(listener);
    }

    public void doItem(ParametersSearchItem item) {
        // Nothing else in the card changes per item, so the tag is the only per-item state this
        // holder keeps.
        toSearch.setTag(item);
    }
}
