/*
 * Lists the production years of one maintenance-model modification, newest first, under a numeric
 * search field, with an optional trailing button. initDataSet turns the production range into row
 * items. onCreateViewHolder and onBindViewHolder branch on each item's type code. Filtering runs
 * through a FilteringTextWatcher on the search field, which calls buildPredictions on every item
 * of getDataSet.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnFocusChangeListenerDisableScroll;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableAdapter;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableItem;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilteringTextWatcher;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SearchByNumberViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleSearchItemViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleTextItemViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceModelModification;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.LAutocompletePrediction;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_years.MCButtonItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_years.MCSearchFieldItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_years.MCYearItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_years.MaintenanceCatalogsYearsItem;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;

import org.threeten.bp.LocalDateTime;

/**
 * Rows are built once in the constructor; nothing here rebuilds them after that.
 */
public class MaintenanceCatalogsYearsPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FilterableAdapter<MaintenanceCatalogsYearsItem> {

    private ArrayList<MaintenanceCatalogsYearsItem> dataSet;
    /**
     * Shared by every year row; the year tag set in onBindViewHolder identifies which row was
     * tapped.
     */
    private View.OnClickListener onItemClickListener;
    private View.OnFocusChangeListener onFocusChangeListener;
    private RootActivityHandler rootActivityHandler;

    public MaintenanceCatalogsYearsPageAdapter(MaintenanceModelModification maintenanceModelModification, View.OnClickListener onItemClickListener,
                                               RootActivityHandler rootActivityHandler, OnFocusChangeListenerDisableScroll onFocusChangeListener) {
        this.onItemClickListener = onItemClickListener;
        this.rootActivityHandler = rootActivityHandler;
        this.onFocusChangeListener = onFocusChangeListener;

        initDataSet(maintenanceModelModification);
    }

    /**
     * With no production start, neither the search field nor any year is added, so position 0 is
     * not the search field. The list may even be empty when the button is also left out.
     */
    private void initDataSet(MaintenanceModelModification maintenanceModelModification) {
        dataSet = new ArrayList<>();

        //Create list of years
        if (maintenanceModelModification.getProductionFrom() != null) {
            dataSet.add(new MCSearchFieldItem());

            int from = maintenanceModelModification.getProductionFrom().getYear();
            int to;

            // An open-ended range runs up to the current year, taken from the device clock when
            // the list is built.
            if (maintenanceModelModification.getProductionTo() != null)
                to = maintenanceModelModification.getProductionTo().getYear();
            else
                to = LocalDateTime.now().getYear();

            // Counts down from the end year to the start year, inclusive. A range whose end is
            // three years after its start gives four rows; an end before the start gives none.
            for (int i = to; i >= from; i--) {
                dataSet.add(new MCYearItem(String.valueOf(i)));
            }
        }

        // The button row is added only when GarageUtil.isFromGarage() returns false, and only
        // after any year rows.
        if (!GarageUtil.isFromGarage())
            dataSet.add(new MCButtonItem());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh;
        Context context = viewGroup.getContext();

        switch (MaintenanceCatalogsYearsItem.ItemMCYearsType.byInt(viewType)) {
            // The default branch covers YEAR and any code byInt maps to a type not listed here.
            default:
                vh = new SimpleTextItemViewHolder(LayoutInflater.from(context).inflate(R.layout.view__simple_text_item, viewGroup, false));
                ((SimpleTextItemViewHolder) vh).itemView.setOnClickListener(onItemClickListener);
                break;
            case BUTTON:
                View view = LayoutInflater.from(context).inflate(R.layout.view__maintenance_catalogs_search_by_number_item, viewGroup, false);
                vh = new SearchByNumberViewHolder(view, rootActivityHandler);
                break;
            case SEARCH_FIELD:
                // This watcher is added after construction, unlike in the models adapter. The
                // numeric input type limits the keyboard to digits, which fits text made from
                // String.valueOf(year).
                vh = new SimpleSearchItemViewHolder(LayoutInflater.from(context).inflate(R.layout.view__simple_search_item, viewGroup, false));
                ((SimpleSearchItemViewHolder) vh).mTextInputLayout.setHint(context.getString(R.string.s_maintenance_catalogs_years_page_fragment__subhead));
                ((SimpleSearchItemViewHolder) vh).mSearch.addTextChangedListener(new FilteringTextWatcher<>(this));
                ((SimpleSearchItemViewHolder) vh).mSearch.setInputType(InputType.TYPE_CLASS_NUMBER);
                ((SimpleSearchItemViewHolder) vh).mSearch.setOnFocusChangeListener(onFocusChangeListener);
                break;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MaintenanceCatalogsYearsItem item = dataSet.get(position);

        // Button rows need no binding and fall through this switch.
        switch (item.getMCYearsItemType()) {
            case YEAR:
                MCYearItem yearItem = ((MCYearItem) item);

                ((SimpleTextItemViewHolder) holder).mText.setText(Html.fromHtml(yearItem.getText()));
                // The tag is the year, read back through the shared click listener.
                holder.itemView.setTag(yearItem.getYear());
                break;
            case SEARCH_FIELD:
                ((SimpleSearchItemViewHolder) holder).mSearch.requestFocus();
                break;
        }
    }

    @Override
    public int getItemCount() {
        return dataSet != null ? dataSet.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 is returned only when dataSet is null; getItemCount is 0 then.
        return dataSet != null ? dataSet.get(position).getMCYearsItemType().toInt() : -1;
    }

    @Override
    public ArrayList<MaintenanceCatalogsYearsItem> getDataSet() {
        return dataSet;
    }

    @Override
    public FilterableItem buildPredictions(FilterableItem item, String query) {
        // Uses the search-everywhere prediction builder, where the models adapter uses
        // buildPrediction. Non-year rows are returned unchanged.
        if (item instanceof MCYearItem) {
            ((MCYearItem) item).setPrediction(LAutocompletePrediction.buildPredictionSearchEverywhere(((MCYearItem) item).getText(), query));
        }

        return item;
    }

    @Override
    public int getSearchItemPosition() {
        // Holds only when initDataSet added the search field first, that is, when the production
        // start is set.
        return 0;
    }
}
