package dratalia.ru.auto3n.modules.app.models.data.dto.views.locality_page;

import android.view.View;

/**
 * "Show all" row under local search results. It holds the latest query typed, which the full
 * search is run with when the row is clicked.
 */
public class ItemLocationShowAllButton implements ItemLocation {

    private final View.OnClickListener onClickListener;
    private String query;

    public ItemLocationShowAllButton(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public ItemLocationType getItemLocationType() {
        return ItemLocationType.SHOW_ALL;
    }
}
