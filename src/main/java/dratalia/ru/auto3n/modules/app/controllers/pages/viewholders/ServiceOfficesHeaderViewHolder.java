/*
 * Header row of the service-offices list with a map button, a show-offices button and a subhead.
 * Both buttons get the same listener in the constructor, so that listener must tell them apart by
 * view. bind switches between two arrangements depending on whether the token is filled.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;

public class ServiceOfficesHeaderViewHolder extends RecyclerView.ViewHolder {

    public Button onMapBtn;
    public Button showOfficesBtn;
    public TextView subhead;

    public ServiceOfficesHeaderViewHolder(View view, View.OnClickListener listener) {
        super(view);
        onMapBtn = view.findViewById(R.id.id__other_page_fragment_market_connection__button_on_map);
        showOfficesBtn = view.findViewById(R.id.id__other_page_fragment_market_connection__button_show_offices);
        subhead = view.findViewById(R.id.id__other_page_fragment_market_connection__service_offices_header);
        onMapBtn.setOnClickListener(listener);
        showOfficesBtn.setOnClickListener(listener);
    }

    /**
     * With a filled token, only the show-offices button is visible; otherwise the map button and
     * the subhead show. Using INVISIBLE rather than GONE keeps each view's space.
     */
    public void bind(boolean isFilledToken) {
        onMapBtn.setVisibility(isFilledToken ? View.INVISIBLE : View.VISIBLE);
        showOfficesBtn.setVisibility(isFilledToken ? View.VISIBLE : View.INVISIBLE);
        subhead.setVisibility(isFilledToken ? View.INVISIBLE : View.VISIBLE);
    }
}
