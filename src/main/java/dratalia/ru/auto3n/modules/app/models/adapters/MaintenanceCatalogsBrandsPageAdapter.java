/*
 * Builds the rows of a brand-picking list in a RecyclerView: a search field at position 0, one
 * text row per maintenance brand sorted by name, and a final search-by-number button when
 * GarageUtil.isFromGarage() is false. The search field's FilteringTextWatcher works through the
 * FilterableAdapter methods, which expose the live row list, the search row's position and the
 * per-brand prediction builder. Brand rows carry their MaintenanceBrand as the view tag for the
 * shared click listener.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnFocusChangeListenerDisableScroll;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableAdapter;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableItem;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilteringTextWatcher;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SearchByNumberViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleSearchItemViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleTextItemViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceBrand;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.LAutocompletePrediction;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_brands.MCBrandItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_brands.MaintenanceCatalogsBrandsItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_years.MCButtonItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_years.MCSearchFieldItem;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;

public class MaintenanceCatalogsBrandsPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements FilterableAdapter<MaintenanceCatalogsBrandsItem> {

    /**
     * Mixed row list; getSearchItemPosition relies on the row order that initDataSet builds.
     */
    private ArrayList<MaintenanceCatalogsBrandsItem> dataSet;
    private View.OnClickListener onClickListener;
    private View.OnFocusChangeListener onFocusChangeListener;

    private RootActivityHandler rootHandler;

    public MaintenanceCatalogsBrandsPageAdapter(ArrayList<MaintenanceBrand> maintenanceBrands
            , View.OnClickListener onClickListener, OnFocusChangeListenerDisableScroll onFocusChangeListener, RootActivityHandler rootHandler) {
        // Sorts the caller's list in place, so the caller sees the new order too; String.compareTo
        // is case-sensitive, so e.g. "BMW" sorts before "audi".
        Collections.sort(maintenanceBrands, new Comparator<MaintenanceBrand>() {
            @Override
            public int compare(MaintenanceBrand o1, MaintenanceBrand o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });

        initDataSet(maintenanceBrands);
        this.onClickListener = onClickListener;
        this.onFocusChangeListener = onFocusChangeListener;

        this.rootHandler = rootHandler;
    }

    private void initDataSet(ArrayList<MaintenanceBrand> maintenanceBrands) {
        // Replaces the list outright without any notify call, because it runs only from the
        // constructor, before the adapter is attached.
        this.dataSet = new ArrayList<>();

        dataSet.add(new MCSearchFieldItem());
        for (int i = 0; i < maintenanceBrands.size(); i++)
            dataSet.add(new MCBrandItem(maintenanceBrands.get(i)));
        // The button row is added only outside the garage flow, so 10 brands give 12 rows there
        // and 11 rows when coming from the garage.
        if (!GarageUtil.isFromGarage()) {
            dataSet.add(new MCButtonItem());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context c = parent.getContext();

        RecyclerView.ViewHolder holder;
        // The int view type is turned back into the enum, so getItemViewType and this switch must
        // use the same toInt/byInt mapping.
        switch (MaintenanceCatalogsBrandsItem.ItemMCBrandsType.byInt(viewType)) {
            case SEARCH_FIELD:
                holder = new SimpleSearchItemViewHolder(LayoutInflater.from(c).inflate(R.layout.view__simple_search_item, parent, false));
                SimpleSearchItemViewHolder simpleSearchHolder = (SimpleSearchItemViewHolder) holder;
                // Each search holder gets its own FilteringTextWatcher bound to this adapter, so
                // typed text reaches the FilterableAdapter methods below.
                simpleSearchHolder.mSearch.addTextChangedListener(new FilteringTextWatcher<>(this));
                // The focus listener passed to the constructor is attached only here, to the
                // search field.
                simpleSearchHolder.mSearch.setOnFocusChangeListener(onFocusChangeListener);
                break;
            case BUTTON:
                View view = LayoutInflater.from(c).inflate(R.layout.view__maintenance_catalogs_search_by_number_item, parent, false);
                // The button holder receives the root handler; no other row type uses it.
                holder = new SearchByNumberViewHolder(view,
                        this.rootHandler);
                break;
            // Any type other than search field and button, brand rows included, gets a plain text
            // holder and the shared click listener.
            default:
                 holder = new SimpleTextItemViewHolder(LayoutInflater.from(c).inflate(R.layout.view__simple_text_item, parent, false));
                 holder.itemView.setOnClickListener(onClickListener);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MaintenanceCatalogsBrandsItem item = dataSet.get(position);
        // Only brand rows need binding; search field and button rows hold no per-position data.
        switch (item.getItemMCBrandsType()) {
            case SEARCH_FIELD:
                break;
            case BRAND:
                MCBrandItem brandItem = (MCBrandItem) dataSet.get(position);
                SimpleTextItemViewHolder brandTextHolder = (SimpleTextItemViewHolder) holder;
                // Html.fromHtml interprets markup in the name, so an entity such as &amp; is shown
                // as &.
                brandTextHolder.mText.setText(Html.fromHtml(brandItem.getName()));
                // The click listener set in onCreateViewHolder can read the brand back from the
                // row's tag.
                brandTextHolder.itemView.setTag(brandItem.getBrand());
                break;
            case BUTTON:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 only when dataSet is null, a state in which getItemCount reports zero rows.
        if (dataSet != null) {
            return dataSet.get(position).getItemMCBrandsType().toInt();
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        return dataSet == null ? 0 : dataSet.size();
    }

    @Override
    public ArrayList<MaintenanceCatalogsBrandsItem> getDataSet() {
        // Returns the live list, not a copy, so callers see and can change the adapter's own rows.
        return dataSet;
    }

    @Override
    public int getSearchItemPosition() {
        // Must match initDataSet, which always places the search field first.
        return 0;
    }

    @Override
    public FilterableItem buildPredictions(FilterableItem objectInDataSet, String constraint) {
        if (objectInDataSet instanceof MCBrandItem) {
            MCBrandItem mcBrandItem = (MCBrandItem) objectInDataSet;
            mcBrandItem.setPrediction(LAutocompletePrediction.buildPrediction(mcBrandItem.getName(), constraint));
        }

        return objectInDataSet;
    }
}
