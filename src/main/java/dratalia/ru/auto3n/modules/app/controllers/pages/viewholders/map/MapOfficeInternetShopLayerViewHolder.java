/*
 * Toggles an overlay layer on the map that tells the user no office is on the map, with its top
 * text formatted from the current settlement string. `hide` uses `INVISIBLE`, so the layer keeps
 * its layout space.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.utils.StateSettings;

public class MapOfficeInternetShopLayerViewHolder {
    private final ViewGroup itemView;
    private final TextView topTextView;

    public MapOfficeInternetShopLayerViewHolder(View root){
        itemView = root.findViewById(R.id.id__map_fullscreen_page_fragment__no_office_on_map_layer);
        topTextView = root.findViewById(R.id.id__map_fullscreen_page_fragment__no_office_on_map_layer_top_text_view);
    }

    public void show(){
        itemView.setVisibility(View.VISIBLE);
        // The settlement text is read on every `show`, so a settlement change is picked up the
        // next time the layer appears.
        topTextView.setText(itemView.getContext().getString(R.string.string__map_fullscreen_page_fragment__no_office_on_map_layer__top_text, StateSettings.getSettlementString()));
    }

    public void hide(){
        itemView.setVisibility(View.INVISIBLE);
    }
}
