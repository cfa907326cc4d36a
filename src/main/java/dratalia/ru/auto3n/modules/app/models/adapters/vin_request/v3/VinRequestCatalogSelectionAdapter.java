/*
 * Lists catalog matches found by VIN/frame for the user to pick one. The rows are a header
 * followed by one car item per search result, with the first result selected at the start. The
 * adapter is passed to each catalog holder as its callback, so the holders read and change the
 * selected index through getSelectedPosition and setSelectedPosition.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.vin_request.v3;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.BaseViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleTextItemViewHolder;
import dratalia.ru.auto3n.modules.app.models.adapters.BaseAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.vin_request.v3.view_holders.VinRequestSelectedCatalogViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.TextItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_request_v3.car_selection.SelectedByVinFrameCarItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;

public class VinRequestCatalogSelectionAdapter extends BaseAdapter<BaseViewHolder> implements VinRequestSelectedCatalogViewHolder.Callback {

    /** позиция выбранного каталога, -1 если список пуст */
    private int selectedPosition = -1;
    private View.OnClickListener onItemClickListener;

    /**
     * A null or empty result list leaves items empty and selectedPosition at -1. Otherwise index 0
     * is the header and index 1, the first result, starts selected.
     */
    public VinRequestCatalogSelectionAdapter(ArrayList<CarsContainer> searchResults) {
        items = new ArrayList<>();
        if (searchResults == null || searchResults.isEmpty())
            return;

        items.add(new TextItem());
        for (CarsContainer searchResult : searchResults)
            items.add(new SelectedByVinFrameCarItem(searchResult));
        selectedPosition = 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 6 gets the catalog holder with this adapter as callback; every other type gets
        // a text holder using the list header layout.
        switch (viewType) {
            case 6: // выбранный каталог
                return VinRequestSelectedCatalogViewHolder.newInstance(parent, onItemClickListener, this);
            default:
                return SimpleTextItemViewHolder.newInstance(parent, R.layout.view_vin_request_v3_selected_catalog_list_header);
        }
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index; no notify call is made here.
        this.selectedPosition = selectedPosition;
    }
}
