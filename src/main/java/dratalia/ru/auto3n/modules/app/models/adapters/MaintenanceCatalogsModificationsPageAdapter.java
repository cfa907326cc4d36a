/*
 * Builds the scrolling list for one car model's modifications. initData runs once from the
 * constructor and lays out a header, an optional image, the engine and year attributes that all
 * modifications share, a suffix and year-range row, a modifications header, a search row, one row
 * per modification, and a trailing button item unless GarageUtil.isFromGarage() is true.
 * getCoincidentAttributes fills coincidentParameters, which onBindViewHolder later reads to hide
 * per-row fields already shown once above. The search row gets a FilteringModificationsTextWatcher
 * built on this adapter, and the adapter offers getDataSet, getSearchItemPosition,
 * buildPredictions, updateItems and onFilteringComplete for filtering.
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

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.listeners.LRequestListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerModifications;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableItem;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableModificationsAdapter;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilteringModificationsTextWatcher;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.CarAttributeViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.CarHeaderViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.EmptyRecyclerViewViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ImageLoaderViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ImageViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SearchByNumberViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleSearchItemViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleTextItemViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceModel;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceModelModification;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.SearchItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_modifications.MCMItemCarAttribute;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_modifications.MCMItemCarHeader;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_modifications.MCMItemCarImage;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_modifications.MCMItemCarModification;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_modifications.MCMItemCarModificationsHeader;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_modifications.MaintenanceCatalogsModificationsItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_years.MCButtonItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.YearMonth;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.utils.ImageUtils;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

/**
 * Positions in mDataSet drive everything here: rows before searchFieldTextPos are fixed,
 * modification rows follow it in one unbroken run, and an MCButtonItem, when present, is always
 * the last element.
 */
public class MaintenanceCatalogsModificationsPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FilterableModificationsAdapter<MaintenanceCatalogsModificationsItem> {
    private static final String TAG = "MaintenanceCatalogsModificationsPageAdapter";

    /**
     * Holds a container and a value view for each modification parameter; binding toggles the
     * container's visibility and fills the value only when it is shown.
     */
    private class ModificationViewHolder extends RecyclerView.ViewHolder {
        View mNameContainer;
        TextView mNameValue;

        View mEngineTypeContainer;
        TextView mEngineTypeValue;

        View mEngineModelContainer;
        TextView mEngineModelValue;

        View mEngineCapacityContainer;
        TextView mEngineCapacityValue;

        View mEnginePowerContainer;
        TextView mEnginePowerValue;

        View mYearRangeContainer;
        TextView mYearRangeValue;


        ModificationViewHolder(View view) {
            super(view);

            mNameContainer = view.findViewById(R.id.id__modification_parameter_container);
            mNameValue = view.findViewById(R.id.id__modification_value);

            mEngineTypeContainer = view.findViewById(R.id.id__engine_type_parameter_container);
            mEngineTypeValue = view.findViewById(R.id.id__engine_type_value);

            mEngineModelContainer = view.findViewById(R.id.id__engine_model_parameter_container);
            mEngineModelValue = view.findViewById(R.id.id__engine_model_value);

            mEngineCapacityContainer = view.findViewById(R.id.id__engine_capacity_parameter_container);
            mEngineCapacityValue = view.findViewById(R.id.id__engine_capacity_value);

            mEnginePowerContainer = view.findViewById(R.id.id__engine_power_parameter_container);
            mEnginePowerValue = view.findViewById(R.id.id__engine_power_value);

            mYearRangeContainer = view.findViewById(R.id.id__year_range_parameter_container);
            mYearRangeValue = view.findViewById(R.id.id__year_range_value);
        }
    }

    /**
     * Packs the image view, progress bar and container into one ImageLoaderViewHolder, which
     * getImageLoader hands to ImageUtils.loadImage during binding.
     */
    private class ImageViewHolderImpl extends ImageViewHolder {
        ImageLoaderViewHolder loaderViewHolder;

        @Override
        public ImageLoaderViewHolder getImageLoader() {
            return loaderViewHolder;
        }

        ImageViewHolderImpl(View view) {
            super(view);

            View container = view.findViewById(R.id.id__view__maintenance_catalogs_modifications_page_fragment__image);
            ImageView imageView = view.findViewById(R.id.id__image_loader__image);
            ProgressBar progressBar = view.findViewById(R.id.id__image_loader__progress_bar);
            loaderViewHolder = new ImageLoaderViewHolder(imageView, progressBar, container);
        }
    }

    /**
     * Ordered list of every row; initData always assigns it, and updateItems edits it in place
     * when the search filter changes.
     */
    private ArrayList<MaintenanceCatalogsModificationsItem> mDataSet;

    /**
     * String resource ids used as keys for parameters whose value is the same for every
     * modification; getCoincidentAttributes adds to it during construction, and binding reads it
     * to hide those fields in each row.
     */
    private ArrayList<Integer> coincidentParameters = new ArrayList<>();
    private View.OnClickListener onModificationClickListener;

    /**
     * Assigned in onCreateViewHolder rather than the constructor, so buildPredictions sees null
     * until the first view holder has been created.
     */
    private Context context;

    /**
     * Non-null only when the adapter is attached to an LRVContainerNBHidden; every use checks for
     * null first.
     */
    private OnKeyboardStateChangedListenerModifications onKeyboardStateChangedListenerModifications;
    private RootActivityHandler rootHandler;
    /**
     * Index of the SearchItem in mDataSet; stays 0 when initData adds no rows.
     */
    private int searchFieldTextPos;

    /**
     * The context argument is used only to build labels inside initData and is not stored.
     */
    public MaintenanceCatalogsModificationsPageAdapter(View.OnClickListener onModificationClickListener,
                                                       ArrayList<MaintenanceModelModification> modifications, Context context, RootActivityHandler rootHandler) {
        this.onModificationClickListener = onModificationClickListener;
        this.rootHandler = rootHandler;

        initData(modifications, context);
    }

    /**
     * Adds nothing when modifications is null or empty or context is null, so getItemCount returns
     * 0 and the list stays blank.
     */
    private void initData(ArrayList<MaintenanceModelModification> modifications, Context context) {
        mDataSet = new ArrayList<>();

        if (modifications != null && !modifications.isEmpty() && context != null) {
            // The model comes from the first modification, which assumes every modification in the
            // list belongs to that same model.
            MaintenanceModel model = modifications.get(0).getModel();

            MCMItemCarHeader header = new MCMItemCarHeader(model.getBrandName() + " " + model.getName());
            mDataSet.add(header);

            if (model.getImage() != null) {
                MCMItemCarImage image = new MCMItemCarImage(model.getImage());
                mDataSet.add(image);
            }

            // Must run before the year-range check below, because it fills coincidentParameters
            // and can widen the model's production range that the else branch reads.
            mDataSet.addAll(getCoincidentAttributes(modifications, context));

            String suffix = model.getSuffix();
            if (suffix != null) {
                MCMItemCarAttribute carAttribute = new MCMItemCarAttribute(context.getString(
                        R.string.s_maintenance_catalogs_modifications_page_fragment__suffix_key), suffix);
                mDataSet.add(carAttribute);
            }

            String productionDate;
            // When all modifications share one year range, the shown range spans both the model's
            // and the first modification's range; for example model 2010–2015 and modifications
            // 2012–2018 give 2010–2018.
            if (coincidentParameters.contains(R.string.s_maintenance_catalogs_modifications_page_fragment__year_range_key)) {
                YearMonth modelProductionFrom = YearMonth.min(model.getProductionFrom(), modifications.get(0).getProductionFrom());
                YearMonth modelProductionTo = YearMonth.max(model.getProductionTo(), modifications.get(0).getProductionTo());
                productionDate = TextUtils.getYearsRange(modelProductionFrom, modelProductionTo, context);
            } else {
                // Otherwise the model's own range is used; getCoincidentAttributes has already
                // stretched it to cover every modification whose range differs.
                productionDate = TextUtils.getYearsRange(model, context);
            }

            if (productionDate != null) {
                MCMItemCarAttribute yearOfProduction = new MCMItemCarAttribute(context.getString(
                        R.string.s_maintenance_catalogs_modifications_page_fragment__year_range_key), productionDate);
                mDataSet.add(yearOfProduction);
            }

            MCMItemCarModificationsHeader header1 = new MCMItemCarModificationsHeader();
            mDataSet.add(header1);

            // The size is read before the add, so it equals the search item's index; for example
            // header, image, two attributes, year row and modifications header make six items,
            // putting the search row at 6 and the first modification at 7.
            searchFieldTextPos = mDataSet.size();
            SearchItem searchItem = new SearchItem();
            mDataSet.add(searchItem);

            for (MaintenanceModelModification modification : modifications) {
                MCMItemCarModification modificationItem = new MCMItemCarModification(modification);
                mDataSet.add(modificationItem);
            }

            // The button is only added outside the garage flow, and updateItems checks for it at
            // the end of the list so that it stays last.
            if (!GarageUtil.isFromGarage()) {
                MCButtonItem mcButtonItem = new MCButtonItem();
                mDataSet.add(mcButtonItem);
            }
        }
    }

    // Collects the engine attributes shared by all modifications and records which parameters coincide
    private ArrayList<MCMItemCarAttribute> getCoincidentAttributes(ArrayList<MaintenanceModelModification> modifications,
                                                                   Context context) {
        // Attributes are added in a fixed order (type, code, capacity, power), which becomes their
        // display order under the header.
        ArrayList<MCMItemCarAttribute> coincidentAttributes = new ArrayList<>();

        boolean onlyOne;

        // Reads getEngine() of the first modification with no null check, so that engine must be
        // present; the loops below do check the engine of every modification.
        String engineType = modifications.get(0).getEngine().getType();
        if (engineType != null) {
            onlyOne = true;

            // The loop also visits the first modification. It stops at the first modification with
            // no engine or a different value; for example types petrol, petrol, diesel give
            // onlyOne false at the third, and no attribute is added.
            for (MaintenanceModelModification modification : modifications) {
                if (modification.getEngine() != null && engineType.equals(modification.getEngine().getType())) {
                    continue;
                }
                onlyOne = false;
                break;
            }

            if (onlyOne) {
                MCMItemCarAttribute typeAttribute = new MCMItemCarAttribute(context.getString(
                        R.string.s_maintenance_catalogs_modifications_page_fragment__engine_type_key), engineType);
                coincidentAttributes.add(typeAttribute);
                // Recording the key is what makes onBindViewHolder hide the engine type in every
                // modification row.
                coincidentParameters.add(R.string.s_maintenance_catalogs_modifications_page_fragment__engine_type_key);
            }

        }

        // Same check as for engine type, applied to the engine code; values are compared with
        // String.equals, so text that differs in any way counts as a mismatch.
        String engineCode = modifications.get(0).getEngine().getCode();
        if (engineCode != null) {
            onlyOne = true;

            for (MaintenanceModelModification modification : modifications) {
                if (modification.getEngine() != null && engineCode.equals(modification.getEngine().getCode())) {
                    continue;
                }
                onlyOne = false;
                break;
            }

            if (onlyOne) {
                MCMItemCarAttribute codeAttribute = new MCMItemCarAttribute(context.getString(
                        R.string.s_maintenance_catalogs_modifications_page_fragment__engine_code_key), engineCode);
                coincidentAttributes.add(codeAttribute);
                coincidentParameters.add(R.string.s_maintenance_catalogs_modifications_page_fragment__engine_code_key);
            }

        }

        // Same check for engine capacity; a match adds the shared attribute and marks capacity
        // hidden per row.
        String engineCapacity = modifications.get(0).getEngine().getCapacity();
        if (engineCapacity != null) {
            onlyOne = true;

            for (MaintenanceModelModification modification : modifications) {
                if (modification.getEngine() != null && engineCapacity.equals(modification.getEngine().getCapacity())) {
                    continue;
                }
                onlyOne = false;
                break;
            }

            if (onlyOne) {
                MCMItemCarAttribute capacityAttribute = new MCMItemCarAttribute(context.getString(
                        R.string.s_maintenance_catalogs_modifications_page_fragment__engine_capacity_key), engineCapacity);
                coincidentAttributes.add(capacityAttribute);
                coincidentParameters.add(R.string.s_maintenance_catalogs_modifications_page_fragment__engine_capacity_key);
            }

        }

        // Same check for engine power; a match adds the shared attribute and marks power hidden
        // per row.
        String enginePower = modifications.get(0).getEngine().getPower();
        if (enginePower != null) {
            onlyOne = true;

            for (MaintenanceModelModification modification : modifications) {
                if (modification.getEngine() != null && enginePower.equals(modification.getEngine().getPower())) {
                    continue;
                }
                onlyOne = false;
                break;
            }

            if (onlyOne) {
                MCMItemCarAttribute powerAttribute = new MCMItemCarAttribute(context.getString(
                        R.string.s_maintenance_catalogs_modifications_page_fragment__engine_power_key), enginePower);
                coincidentAttributes.add(powerAttribute);
                coincidentParameters.add(R.string.s_maintenance_catalogs_modifications_page_fragment__engine_power_key);
            }

        }

        // Year ranges are compared as the strings TextUtils.getYearsRange produces, not as
        // YearMonth values, and a modification whose range yields null counts as different.
        String modificationYearRange = TextUtils.getYearsRange(modifications.get(0).getProductionFrom(),
                modifications.get(0).getProductionTo(), context);
        if (modificationYearRange != null) {
            onlyOne = true;

            for (MaintenanceModelModification modification : modifications) {
                String currentModificationYearRange = TextUtils.getYearsRange(
                        modification.getProductionFrom(), modification.getProductionTo(), context);

                if (currentModificationYearRange != null && currentModificationYearRange.equals(modificationYearRange)) {
                    continue;
                }
                // Unlike the engine loops there is no break, so every modification whose range
                // differs widens the shared model's range. For example model 2008–2012 and a
                // modification 2011–2014 leave the model at 2008–2014. The model object itself is
                // changed.
                onlyOne = false;

                //combine the widest range
                modifications.get(0).getModel().setProductionFrom(YearMonth.min(
                        modifications.get(0).getModel().getProductionFrom(), modification.getProductionFrom()));
                modifications.get(0).getModel().setProductionTo(YearMonth.max(
                        modifications.get(0).getModel().getProductionTo(), modification.getProductionTo()));
            }

            // Only the key is recorded here; initData adds the year row itself, because the year
            // range needs its own merging logic.
            if (onlyOne) {
                coincidentParameters.add(R.string.s_maintenance_catalogs_modifications_page_fragment__year_range_key);
            }

        }

        return coincidentAttributes;
    }

    /**
     * The keyboard listener is created only for an LRVContainerNBHidden; with any other
     * RecyclerView, search-field binding and decoration removal are skipped.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView instanceof LRVContainerNBHidden) {
            LRVContainerNBHidden lrvContainerNBHidden = (LRVContainerNBHidden) recyclerView;
            onKeyboardStateChangedListenerModifications = new OnKeyboardStateChangedListenerModifications(lrvContainerNBHidden);
        }
    }

    /**
     * Stores the parent's context for buildPredictions; viewType is turned back into an item type
     * with byInt, the reverse of the toInt used in getItemViewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        MaintenanceCatalogsModificationsItem.ItemMCModificationsType itemType =
                MaintenanceCatalogsModificationsItem.ItemMCModificationsType.byInt(viewType);

        RecyclerView.ViewHolder newViewHolder;
        View view;

        switch (itemType) {

            case CAR_IMAGE:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.view__maintenance_catalogs_modifications_page_fragment__image, parent, false);
                newViewHolder = new ImageViewHolderImpl(view);
                break;

            case CAR_HEADER:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.view__vin_frame_modifications_page_fragment__car_header_item, parent, false);
                newViewHolder = new CarHeaderViewHolder(view);
                break;

            case CAR_ATTRIBUTE:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.view__vin_frame_modifications_page_fragment__car_attribute_item, parent, false);
                newViewHolder = new CarAttributeViewHolder(view);
                break;

            case CAR_MODIFICATIONS_HEADER:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.view__vin_frame_modifications_page_fragment__car_modifications_header_item, parent, false);
                newViewHolder = new EmptyRecyclerViewViewHolder(view);
                break;

            case CAR_MODIFICATION:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.view__maintenance_catalogs_modifications_page_fragment__modification_item, parent, false);
                newViewHolder = new ModificationViewHolder(view);

                // One shared listener serves every modification row; the clicked modification is
                // identified through the tag that onBindViewHolder sets on itemView.
                newViewHolder.itemView.setOnClickListener(onModificationClickListener);
                break;

            case VIN_FRAME_SEARCH:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.view__maintenance_catalogs_search_by_number_item, parent, false);
                newViewHolder = new SearchByNumberViewHolder(view, rootHandler);
                // Raises the row by a dimension resource so that it draws above its neighbours.
                newViewHolder.itemView.setElevation(context.getResources().getDimension(R.dimen.dimen__maintenance_catalogs_modifications_page_fragment__item_elevation));
                break;

            case CAR_MODIFICATIONS_SEARCH:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.view__vin_frame_modifications_page_fragment__search_item, parent, false);

                SimpleSearchItemViewHolder searchItemViewHolder = new SimpleSearchItemViewHolder(view);
                // Each created search holder gets its own watcher wrapping this adapter, so typing
                // drives the filtering callbacks below.
                searchItemViewHolder.mSearch.addTextChangedListener(new FilteringModificationsTextWatcher<>(this));

                if(this.onKeyboardStateChangedListenerModifications != null) {
                    // Passing searchFieldTextPos tells the keyboard listener which adapter
                    // position holds the edit text; if the adapter was not attached to an
                    // LRVContainerNBHidden, no binding happens.
                    this.onKeyboardStateChangedListenerModifications.bindEditText(searchItemViewHolder, searchFieldTextPos);
                }

                newViewHolder = searchItemViewHolder;
                break;

            default:
                // Any other type gets a plain text holder, and onBindViewHolder leaves it
                // untouched.
                newViewHolder = SimpleTextItemViewHolder.newInstance(parent);
        }

        return newViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below rely on getItemViewType having given this holder the type that matches
        // the item at the same position.
        MaintenanceCatalogsModificationsItem currentItem = mDataSet.get(position);
        Context context = holder.itemView.getContext();

        switch (currentItem.getMCModificationsItemType()) {

            case CAR_IMAGE:
                ImageViewHolderImpl imageCurrentVH = (ImageViewHolderImpl) holder;

                MCMItemCarImage mcmItemCarImage = (MCMItemCarImage) currentItem;
                // DiskCacheStrategy.NONE makes Glide keep no disk-cached copy of the image.
                ImageUtils.loadImage(mcmItemCarImage.getUri(), imageCurrentVH.getImageLoader(), new LRequestListener(), DiskCacheStrategy.NONE);
                break;

            case CAR_HEADER:
                CarHeaderViewHolder headerVH = (CarHeaderViewHolder) holder;

                MCMItemCarHeader headerItem = (MCMItemCarHeader) currentItem;
                headerVH.mCarTitle.setText(headerItem.getText());
                break;

            case CAR_ATTRIBUTE:
                CarAttributeViewHolder attributeVH = (CarAttributeViewHolder) holder;

                MCMItemCarAttribute attributeHItem = (MCMItemCarAttribute) currentItem;
                attributeVH.mParameterName.setText(attributeHItem.getName());
                attributeVH.mParameterValue.setText(attributeHItem.getValue());

                // Shows the spacer only on the last attribute of a run, meaning a next item exists
                // and is not an attribute. With attributes at 2, 3 and 4 and a header at 5, only 4
                // shows it; an attribute that is the very last item shows none.
                boolean last = mDataSet.size() > position + 1 && !(mDataSet.get(position + 1) instanceof MCMItemCarAttribute);
                attributeVH.bottomMargin.setVisibility(last ? View.VISIBLE : View.GONE);
                break;

            case CAR_MODIFICATION:
                ModificationViewHolder modificationCurrentVH = (ModificationViewHolder) holder;

                MCMItemCarModification mcmItemCarModification = (MCMItemCarModification) currentItem;
                // Each field below follows one rule: show it only when its key is not shared and
                // its value is non-null, then write that decision back into the item through its
                // setXVisible method.
                boolean nameNeedShow = !coincidentParameters.contains(R.string.s_maintenance_catalogs_modifications_page_fragment__modification_name_key);
                modificationCurrentVH.mNameContainer.setVisibility(nameNeedShow ? View.VISIBLE : View.GONE);
                if (nameNeedShow) {
                    // The value is parsed as HTML, so markup inside it is rendered rather than
                    // shown as literal text.
                    modificationCurrentVH.mNameValue.setText(Html.fromHtml(mcmItemCarModification.getModificationName()));
                }
                mcmItemCarModification.setModificationNameVisible(nameNeedShow);

                String engineType = mcmItemCarModification.getEngineType();
                boolean engineTypeNeedShow = !coincidentParameters.contains(R.string.s_maintenance_catalogs_modifications_page_fragment__engine_type_key) && engineType != null;
                modificationCurrentVH.mEngineTypeContainer.setVisibility(engineTypeNeedShow ? View.VISIBLE : View.GONE);
                if (engineTypeNeedShow) {
                    modificationCurrentVH.mEngineTypeValue.setText(Html.fromHtml(engineType));
                }
                mcmItemCarModification.setEngineTypeVisible(engineTypeNeedShow);

                String engineCode = mcmItemCarModification.getEngineCode();
                boolean engineCodeNeedShow = !coincidentParameters.contains(R.string.s_maintenance_catalogs_modifications_page_fragment__engine_code_key) && engineCode != null;
                modificationCurrentVH.mEngineModelContainer.setVisibility(engineCodeNeedShow ? View.VISIBLE : View.GONE);
                if (engineCodeNeedShow) {
                    modificationCurrentVH.mEngineModelValue.setText(Html.fromHtml(engineCode));
                }
                mcmItemCarModification.setEngineCodeVisible(engineCodeNeedShow);

                String engineCapacity = mcmItemCarModification.getEngineCapacity();
                boolean engineCapacityNeedShow = !coincidentParameters.contains(R.string.s_maintenance_catalogs_modifications_page_fragment__engine_capacity_key) && engineCapacity != null;
                modificationCurrentVH.mEngineCapacityContainer.setVisibility(engineCapacityNeedShow ? View.VISIBLE : View.GONE);
                if (engineCapacityNeedShow) {
                    modificationCurrentVH.mEngineCapacityValue.setText(Html.fromHtml(engineCapacity));
                }
                mcmItemCarModification.setEngineCapacityVisible(engineCapacityNeedShow);

                String enginePower = mcmItemCarModification.getEnginePower();
                boolean enginePowerNeedShow = !coincidentParameters.contains(R.string.s_maintenance_catalogs_modifications_page_fragment__engine_power_key)
                        && enginePower != null;
                modificationCurrentVH.mEnginePowerContainer.setVisibility(enginePowerNeedShow ? View.VISIBLE : View.GONE);
                if (enginePowerNeedShow) {
                    modificationCurrentVH.mEnginePowerValue.setText(Html.fromHtml(enginePower));
                }
                mcmItemCarModification.setEnginePowerVisible(enginePowerNeedShow);

                // The year range is built with the holder's context, so it does not depend on the
                // context field.
                String yearRange = mcmItemCarModification.getYearsRange(context);
                boolean yearRangeNeedShow = !coincidentParameters.contains(R.string.s_maintenance_catalogs_modifications_page_fragment__year_range_key)
                        && yearRange != null;
                modificationCurrentVH.mYearRangeContainer.setVisibility(yearRangeNeedShow ? View.VISIBLE : View.GONE);
                if (yearRangeNeedShow) {
                    modificationCurrentVH.mYearRangeValue.setText(Html.fromHtml(yearRange));
                }
                mcmItemCarModification.setYearsRangeVisible(yearRangeNeedShow);

                // The tag carries the modification object that the click listener reads from the
                // view.
                modificationCurrentVH.itemView.setTag(mcmItemCarModification.getModification());
                break;

            default:
                //nothing to do
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Guarded against null, although initData assigns mDataSet in every case.
        return mDataSet != null ? mDataSet.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 when there is no data; otherwise the item type's integer, which
        // onCreateViewHolder maps back with byInt.
        return mDataSet != null ? mDataSet.get(position).getMCModificationsItemType().toInt() : 0;
    }


    /**
     * Returns null unless onAttachedToRecyclerView received an LRVContainerNBHidden.
     */
    public OnKeyboardStateChangedListenerModifications getOnKeyboardStateChangedListenerModifications() {
        return onKeyboardStateChangedListenerModifications;
    }

    /**
     * Reuses existing modification rows in place, inserts extra rows before the button and removes
     * surplus rows. For example, with the search row at 6, modifications at 7–10 and the button at
     * 11, a two-item filter updates 7 and 8, then removes 10 and 9, leaving the button at 9.
     */
    @Override
    public void updateItems(ArrayList<FilterableItem> filteredList) {
        int firstModificationPos = searchFieldTextPos + 1;

        // Exclusive end index of the filtered run; with two results and the first modification at
        // 7 it is 9.
        int lastFilteredMCMIdx = filteredList.size() + firstModificationPos;

        // Assumes mDataSet is non-empty; buttonPresent shifts every end-of-list calculation so
        // that the button is never overwritten or removed.
        int buttonPresent = mDataSet.get(mDataSet.size() - 1) instanceof MCButtonItem ? 1 : 0;
        boolean needToRemoveLast = lastFilteredMCMIdx < mDataSet.size() - buttonPresent;

        int result;
        for (result = firstModificationPos; result < lastFilteredMCMIdx; result++) {

            // filteredList must hold only MCMItemCarModification items in display order, because
            // each one is cast and placed at its matching index.
            MCMItemCarModification newModification = (MCMItemCarModification) filteredList.get(result - firstModificationPos);
            if (result < mDataSet.size() && (mDataSet.get(result) instanceof MCMItemCarModification)) {
                MCMItemCarModification oldModification = (MCMItemCarModification) mDataSet.get(result);
                // Copies the new content into the existing row object instead of replacing it,
                // then notifyItemChanged rebinds the row with the new predictions.
                oldModification.setModification(newModification.getModification());
                oldModification.setEngineCapacityPrediction(newModification.getEngineCapacityPrediction());
                oldModification.setEngineCodePrediction(newModification.getEngineCodePrediction());
                oldModification.setEnginePowerPrediction(newModification.getEnginePowerPrediction());
                oldModification.setEngineTypePrediction(newModification.getEngineTypePrediction());
                oldModification.setYearsRangePrediction(newModification.getYearsRangePrediction());
                oldModification.setModificationNamePrediction(newModification.getModificationNamePrediction());
                notifyItemChanged(result);

            } else {

                // Inserts just before the button, or at the end when there is none. Growing from
                // two rows back to four puts the new rows at 9 and 10 while the button moves to
                // 11, matching the notified index.
                int idxToInsert = mDataSet.size() - buttonPresent;
                mDataSet.add(idxToInsert, newModification);
                notifyItemInserted(mDataSet.size() - 1 - buttonPresent);
            }

        }

        if (needToRemoveLast) {
            // Walks backwards so that each removal cannot shift an index still to be visited; the
            // instanceof check skips the trailing button.
            for (result = mDataSet.size() - 1; result >= lastFilteredMCMIdx; result--) {

                if (mDataSet.get(result) instanceof MCMItemCarModification) {
                    mDataSet.remove(result);
                    notifyItemRemoved(result);
                }
            }
        }
    }

    /**
     * Returns the live list, so changes a caller makes to it change the adapter's rows.
     */
    @Override
    public ArrayList<MaintenanceCatalogsModificationsItem> getDataSet() {
        return mDataSet;
    }

    /**
     * Only modification items get predictions, built with the context stored in
     * onCreateViewHolder; the same object is returned, changed in place.
     */
    @Override
    public FilterableItem buildPredictions(FilterableItem filterableItem, String filter) {
        if (filterableItem instanceof MCMItemCarModification) {
            ((MCMItemCarModification) filterableItem).buildPredictions(filter, context);
        }

        return filterableItem;
    }

    /**
     * Tells callers where the fixed rows end; modification rows start right after this index.
     */
    @Override
    public int getSearchItemPosition() {
        return searchFieldTextPos;
    }

    /**
     * Removes the keyboard listener's decoration once filtering ends, but only when the listener
     * exists.
     */
    @Override
    public void onFilteringComplete() {
        if (this.onKeyboardStateChangedListenerModifications != null) {
            onKeyboardStateChangedListenerModifications.removeDecoration();
        }
    }
}
