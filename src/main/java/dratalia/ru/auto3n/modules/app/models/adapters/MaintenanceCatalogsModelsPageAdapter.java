/*
 * Shows a searchable list of maintenance-catalog models, sorted by name, as RecyclerView rows. The
 * constructor turns the models into a flat list of row items: a search field at index 0, one row
 * per model, and an optional trailing button. View types come from each item's enum, so
 * onCreateViewHolder and onBindViewHolder both branch on the same type. A FilteringTextWatcher on
 * the search field calls back through the FilterableAdapter methods at the end of the file, and
 * onFilteringComplete needs the list captured in onAttachedToRecyclerView.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.listeners.LRequestListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableAdapter;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableItem;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilteringTextWatcher;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ImageLoaderViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ImageViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SearchByNumberViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleSearchItemViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceModel;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.LAutocompletePrediction;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_models.MCModelItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_models.MaintenanceCatalogsModelsItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_years.MCButtonItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_years.MCSearchFieldItem;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.utils.ImageUtils;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

/**
 * Only model rows carry data to bind; the search-field and button rows are set up once, when their
 * holder is created.
 */
public class MaintenanceCatalogsModelsPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FilterableAdapter<MaintenanceCatalogsModelsItem> {

    /**
     * Row items in display order; built once by initDataSet and handed out as the live list by
     * getDataSet for filtering.
     */
    private ArrayList<MaintenanceCatalogsModelsItem> dataSet;
    private View.OnClickListener onClickListener;
    private View.OnFocusChangeListener onFocusChangeListener;
    private RootActivityHandler rootHandler;

    public MaintenanceCatalogsModelsPageAdapter(ArrayList<MaintenanceModel> maintenanceModels,
                                                View.OnClickListener onClickListener, View.OnFocusChangeListener onFocusChangeListener,
                                                RootActivityHandler rootHandler) {
        // Sorts the caller's list in place, by String.compareTo on names. That order is
        // case-sensitive, so for example "Z" sorts before "a".
        Collections.sort(maintenanceModels, new Comparator<MaintenanceModel>() {
            @Override
            public int compare(final MaintenanceModel object1, final MaintenanceModel object2) {
                return object1.getName().compareTo(object2.getName());
            }
        });

        initDataSet(maintenanceModels);

        this.onClickListener = onClickListener;
        this.onFocusChangeListener = onFocusChangeListener;
        this.rootHandler = rootHandler;
    }

    /**
     * Position 0 is always the search field, which getSearchItemPosition relies on. Models follow
     * in sorted order, so n models give n + 1 rows, or n + 2 with the button.
     */
    private void initDataSet(ArrayList<MaintenanceModel> maintenanceModels) {
        dataSet = new ArrayList<>();

        dataSet.add(new MCSearchFieldItem());

        for (int i = 0; i < maintenanceModels.size(); i++)
            dataSet.add(new MCModelItem(maintenanceModels.get(i)));

        // The search-by-number button row is appended only when GarageUtil.isFromGarage() returns
        // false.
        if (!GarageUtil.isFromGarage())
            dataSet.add(new MCButtonItem());
    }

    /**
     * Set only when the adapter is attached to an LRVContainerNBHidden; onFilteringComplete reads
     * it.
     */
    private LRVContainerNBHidden recyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView instanceof LRVContainerNBHidden) {
            this.recyclerView = (LRVContainerNBHidden) recyclerView;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh;
        Context context = viewGroup.getContext();

        // The default branch covers MODEL and any code byInt maps to a type not listed here.
        switch (MaintenanceCatalogsModelsItem.ItemMCModelsType.byInt(viewType)) {
            default:
                // Every model row shares one click listener; the model tag set in onBindViewHolder
                // is what tells the rows apart.
                vh = new MaintenanceCatalogsModelsItemViewHolder(LayoutInflater.from(context).inflate(R.layout.view__maintenance_catalogs_models_item, viewGroup, false));
                ((MaintenanceCatalogsModelsItemViewHolder) vh).itemView.setOnClickListener(onClickListener);
                break;
            case SEARCH_FIELD:
                // The watcher is passed into the holder's constructor and gets this adapter, so
                // typing there drives buildPredictions over getDataSet.
                vh = new SimpleSearchItemViewHolder(LayoutInflater.from(context).inflate(R.layout.view__simple_search_item, viewGroup, false), new FilteringTextWatcher(this));
                ((SimpleSearchItemViewHolder) vh).mTextInputLayout.setHint(viewGroup.getContext().getString(R.string.s_maintenance_catalogs_models_page_fragment__subhead));
                ((SimpleSearchItemViewHolder) vh).mSearch.setOnFocusChangeListener(onFocusChangeListener);
                break;
            case BUTTON:
                // The button holder gets the root handler, unlike the other rows, which only get
                // listeners.
                View view = LayoutInflater.from(context).inflate(R.layout.view__maintenance_catalogs_search_by_number_item, viewGroup, false);
                vh = new SearchByNumberViewHolder(view, rootHandler);
                break;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        MaintenanceCatalogsModelsItem item = dataSet.get(position);
        MaintenanceModel model;

        // Only MODEL rows are rebound; the other types have no per-position data.
        switch (item.getItemMCModelsType()) {
            case MODEL:
                final MCModelItem modelItem = (MCModelItem) item;
                model = modelItem.getModel();

                ((MaintenanceCatalogsModelsItemViewHolder) holder).itemView.setTag(model);

                // Each optional field sets both visibility states, because a recycled holder may
                // still show text from another model.
                String yearsRange = TextUtils.getYearsRange(model, context);
                if (yearsRange != null) {
                    ((MaintenanceCatalogsModelsItemViewHolder) holder).yearsRange.setText(yearsRange);
                    ((MaintenanceCatalogsModelsItemViewHolder) holder).yearsRange.setVisibility(View.VISIBLE);
                } else
                    ((MaintenanceCatalogsModelsItemViewHolder) holder).yearsRange.setVisibility(View.GONE);

                if (model.getSuffix() != null) {
                    ((MaintenanceCatalogsModelsItemViewHolder) holder).suffix.setText(model.getSuffix());
                    ((MaintenanceCatalogsModelsItemViewHolder) holder).suffix.setVisibility(View.VISIBLE);
                } else
                    ((MaintenanceCatalogsModelsItemViewHolder) holder).suffix.setVisibility(View.GONE);

                // The null check is on the model's name, but the text shown is the item's name,
                // parsed as HTML.
                if (model.getName() != null) {
                    ((MaintenanceCatalogsModelsItemViewHolder) holder).modelName.setText(Html.fromHtml(modelItem.getName()));
                    ((MaintenanceCatalogsModelsItemViewHolder) holder).modelName.setVisibility(View.VISIBLE);
                } else
                    ((MaintenanceCatalogsModelsItemViewHolder) holder).modelName.setVisibility(View.GONE);

                // DiskCacheStrategy.NONE keeps Glide from caching model images on disk, so each
                // load goes back to the source or the memory cache.
                ImageUtils.loadImage(model.getImage(), ((MaintenanceCatalogsModelsItemViewHolder) holder).getImageLoader(), new LRequestListener(), DiskCacheStrategy.NONE);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // -1 is returned only when dataSet is null; getItemCount is 0 then, so this branch is not
        // reached during layout.
        return dataSet != null ? dataSet.get(position).getItemMCModelsType().toInt() : -1;
    }

    @Override
    public int getItemCount() {
        return dataSet == null ? 0 : dataSet.size();
    }

    /**
     * Finds its views once per inflated row. The image, progress bar and container are wrapped
     * into the ImageLoaderViewHolder that ImageUtils.loadImage fills.
     */
    private class MaintenanceCatalogsModelsItemViewHolder extends ImageViewHolder {

        ImageLoaderViewHolder loaderViewHolder;

        @Override
        public ImageLoaderViewHolder getImageLoader() {
            return loaderViewHolder;
        }

        TextView modelName, suffix, yearsRange;

        MaintenanceCatalogsModelsItemViewHolder(View v) {
            super(v);

            View imageLoader = v.findViewById(R.id.id__image_loader);
            ImageView image = (ImageView) v.findViewById(R.id.id__image_loader__image);
            ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.id__image_loader__progress_bar);

            modelName = (TextView) v.findViewById(R.id.id__model_name);
            suffix = (TextView) v.findViewById(R.id.id__suffix);
            yearsRange = (TextView) v.findViewById(R.id.id__years_range);

            loaderViewHolder = new ImageLoaderViewHolder(image, progressBar, imageLoader);
        }
    }

    @Override
    public ArrayList<MaintenanceCatalogsModelsItem> getDataSet() {
        return dataSet;
    }

    /**
     * Only model rows get a prediction, built from the row name and the typed characters; search
     * and button rows come back unchanged.
     */
    @Override
    public FilterableItem buildPredictions(FilterableItem mcModelItem, String characters) {
        if (mcModelItem instanceof MCModelItem) {
            MCModelItem item = ((MCModelItem) mcModelItem);

            item.setPrediction(LAutocompletePrediction.buildPrediction(item.getName(), characters));
        }

        return mcModelItem;
    }

    @Override
    public void onFilteringComplete() {
        // Resets the list's hiding state after each filter pass.
        recyclerView.resetHidingState();
    }

    @Override
    public int getSearchItemPosition() {
        return 0;
    }
}
