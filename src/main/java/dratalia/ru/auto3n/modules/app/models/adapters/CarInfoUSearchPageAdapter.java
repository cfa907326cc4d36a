/*
 * Builds the list behind a car-info search page. The list holds a title row, an optional VIN/frame
 * row, and attribute rows taken from the car and its first modification. Each row is shown through
 * a view holder chosen by the item's type. getItemViewType stores the type as an int and
 * onCreateViewHolder turns it back with byInt, so both rely on the same mapping. The search row's
 * text watcher is given this adapter as its FilterableModificationsAdapter, and updateItems writes
 * filtered modification rows starting just after the search row position.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableItem;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableModificationsAdapter;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilteringModificationsTextWatcher;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.CarInfoAttributeViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.CarModificationViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.EmptyRecyclerViewViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleSearchItemViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.LAutocompletePrediction;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.car_info_usearch.CarInfoUSearchItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_choose_info.VFCICarAttribute;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_choose_info.VFCICarAttributeTitle;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_modifications.VinFrameModificationsModificationItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_modifications.VinFrameModificationsModificationsHeader;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Attribute;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public class CarInfoUSearchPageAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements FilterableModificationsAdapter<CarInfoUSearchItem> {

    /**
     * Rows in display order; setData rebuilds them and updateItems later grows or shrinks them in
     * place.
     */
    private ArrayList<CarInfoUSearchItem> mDataSet;
    /**
     * Shared by the change-modification button and passed on to every modification row.
     */
    private View.OnClickListener onItemClickListener;
    /**
     * Stays null unless the adapter is attached to an LRVContainerNBHidden; it is handed to
     * modification rows when they bind.
     */
    private LRVContainerNBHidden recyclerView;

    /**
     * Index of the search row; filtered modification rows start at the next index. Defaults to 0.
     */
    private int searchFieldTextPos;
    /**
     * True when the container holds more than one modification; with only one, the attached list
     * gets the plain background.
     */
    private boolean isMultipleModifications;

    public CarInfoUSearchPageAdapter(CarsContainer carsContainer,
                                     View.OnClickListener onClickListener) {
        onItemClickListener = onClickListener;
        setData(carsContainer);
    }

    /**
     * Always starts from a fresh empty list, so a null container, a missing car or no
     * modifications leaves the page empty and isMultipleModifications unchanged (false for a new
     * adapter).
     */
    private void setData(CarsContainer carsContainer) {
        mDataSet = new ArrayList<>();
        if (carsContainer == null || carsContainer.getCar() == null || carsContainer.getCarModifications().isEmpty()) {
            return;
        }

        isMultipleModifications = carsContainer.getCarModifications().size() > 1;
        VFCICarAttributeTitle title = VFCICarAttributeTitle.create(carsContainer);
        mDataSet.add(title);

        // This row is added only when a VIN/frame attribute can be built from the car's value.
        VFCICarAttribute vfciCarAttribute = VFCICarAttribute.getVinFrameAttribute(carsContainer.getCar().getVinFrame());
        if (vfciCarAttribute != null) {
            mDataSet.add(vfciCarAttribute);
        }

        // Car attributes come first, then those of the first modification only; other
        // modifications add nothing here.
        ArrayList<Attribute> attributes = new ArrayList<>();
        attributes.addAll(carsContainer.getCar().getAttributes());
        attributes.addAll(carsContainer.getCarModifications().get(0).getAttributes());

        // Scans from the end and removes just one entry keyed "name", the last one, so when both
        // lists carry it the modification's copy goes and the car's stays. Example: keys [name,
        // year, name] become [name, year].
        for (int i = attributes.size() - 1; i >= 0; i--) {
            Attribute attribute = attributes.get(i);

            if (attribute.getKey() != null && attribute.getKey().equals("name")) {
                attributes.remove(i);
                break;
            }
        }

        // A null or empty conversion result adds no rows.
        ArrayList<VFCICarAttribute> vfciCarAttributes = VFCICarAttribute.create(attributes);
        if (vfciCarAttributes != null && !vfciCarAttributes.isEmpty()) {
            mDataSet.addAll(vfciCarAttributes);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Only this list type is kept and recoloured; any other RecyclerView leaves the field
        // null.
        if (recyclerView instanceof LRVContainerNBHidden) {
            this.recyclerView = (LRVContainerNBHidden) recyclerView;

            if (!isMultipleModifications) {
                recyclerView.setBackgroundResource(R.color.color__background_3);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        // Turns the int from getItemViewType back into the enum; types with no case here, such as
        // UNDEFINED, give null.
        switch (CarInfoUSearchItem.CarInfoUSearchItemType.byInt(viewType)) {
            case CAR_HEADER:
                View cv = LayoutInflater.from(context).inflate(R.layout.view__vin_frame_detail_choose_page_fragment__info_container_title_card_type_2, parent, false);
                return new VinFrameCarInfoAdapter.TitleVH(cv);

            case BUTTON_CHANGE_MODIFICATION:
                View fv = LayoutInflater.from(context).inflate(R.layout.view__car_info_usearch_page_fragment__button, parent, false);
                ButtonVH buttonVH = new ButtonVH(fv);
                // The listener is set once per holder, since onBindViewHolder binds nothing for
                // this row.
                buttonVH.button.setOnClickListener(onItemClickListener);
                return buttonVH;

            case CAR_ATTRIBUTE:
                View av = LayoutInflater.from(context).inflate(R.layout.view__vin_frame_detail_choose_page_fragment__info_container_attribute_card, parent, false);
                return new CarInfoAttributeViewHolder(av);

            case CAR_MODIFICATIONS_HEADER:
                View mv = LayoutInflater.from(context).inflate(R.layout.view__vin_frame_modifications_page_fragment__car_modifications_header_item, parent, false);
                // The header shows no item data, so it uses an empty holder.
                return new EmptyRecyclerViewViewHolder(mv);

            case CAR_MODIFICATION:
                View cmv = LayoutInflater.from(context).inflate(R.layout.view__vin_frame_modifications_page_fragment__car_modification_item, parent, false);
                return new CarModificationViewHolder(cmv);

            case CAR_MODIFICATIONS_SEARCH:
                View amv = LayoutInflater.from(context).inflate(R.layout.view__vin_frame_modifications_page_fragment__search_item, parent, false);
                SimpleSearchItemViewHolder searchItemViewHolder = new SimpleSearchItemViewHolder(amv);
                // The watcher receives this adapter, so text typed in the search row flows back
                // through the adapter's FilterableModificationsAdapter methods.
                searchItemViewHolder.mSearch.addTextChangedListener(new FilteringModificationsTextWatcher<>(this));
                return searchItemViewHolder;

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CarInfoUSearchItem item = mDataSet.get(position);
        Context context = holder.itemView.getContext();

        // Only title, attribute and modification rows take data here; button, header and search
        // rows are fully set up when created.
        switch (item.getCarInfoUSearchItemType()) {
            case CAR_HEADER:
                VinFrameCarInfoAdapter.TitleVH titleVH = (VinFrameCarInfoAdapter.TitleVH) holder;
                VFCICarAttributeTitle cat = (VFCICarAttributeTitle) item;
                titleVH.mBrandYear.setText(cat.getTitle());
                break;

            case CAR_ATTRIBUTE:
                CarInfoAttributeViewHolder attributeViewHolder = (CarInfoAttributeViewHolder) holder;
                VinFrameCarInfoAdapter.doCarAttribute(attributeViewHolder, (VFCICarAttribute) item);
                // The bottom margin shows only when the next row is the modifications header,
                // which separates the attribute block from it; the last row never gets the margin.
                boolean nextHeader = false;
                if (mDataSet.size() > position + 1) {
                    if (mDataSet.get(position + 1) instanceof VinFrameModificationsModificationsHeader) {
                        nextHeader = true;
                    }
                }
                attributeViewHolder.bottomMargin.setVisibility(nextHeader ? View.VISIBLE : View.GONE);
                break;

            case CAR_MODIFICATION:
                // Binding is shared with the VIN/frame modifications page; recyclerView may be
                // null if the adapter is attached to another list type.
                VinFrameModificationsPageFragmentContainerAdapter.doVinFrameModificationItem((CarModificationViewHolder) holder,
                        (VinFrameModificationsModificationItem) item, recyclerView, this, onItemClickListener);
                break;
        }


    }

    @Override
    public int getItemCount() {
        return mDataSet != null ? mDataSet.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (mDataSet != null) {
            // Each row's enum is stored as an int, which onCreateViewHolder reads back with byInt.
            return mDataSet.get(position).getCarInfoUSearchItemType().toInt();
        }
        return CarInfoUSearchItem.CarInfoUSearchItemType.UNDEFINED.toInt();
    }

    @Override
    public void updateItems(ArrayList<FilterableItem> filterableItems) {
        // Filtered results overwrite rows starting just after the search row. Example: with
        // searchFieldTextPos 3, two results and seven rows, rows 4 and 5 are written, end is 6,
        // and because 6 < 7, row 6 is removed afterwards.
        int incrementedCount = searchFieldTextPos + 1;
        int end = incrementedCount + filterableItems.size();
        // Computed before the loop from the size before any appends; it is true when rows remain
        // past the last written index.
        boolean isGhost = end < mDataSet.size();

        for (int i = incrementedCount; i < end; i++) {
            VinFrameModificationsModificationItem requestItem = (VinFrameModificationsModificationItem) filterableItems.get(i - incrementedCount);

            // An existing modification row is updated field by field rather than replaced and then
            // rebound through notifyItemChanged; otherwise the result is appended at the end of
            // the list.
            if (i < mDataSet.size() && mDataSet.get(i) instanceof VinFrameModificationsModificationItem) {
                VinFrameModificationsModificationItem item = (VinFrameModificationsModificationItem) mDataSet.get(i);

                item.setOpenMoreInfo(requestItem.isOpenMoreInfo());
                item.setRootCarInfo(requestItem.getRootCarInfo());
                item.setCarInfo(requestItem.getCarInfo());
                item.setPredictionsMap(requestItem.getPredictionsMap());

                notifyItemChanged(i);
            } else {
                mDataSet.add(requestItem);
                notifyItemInserted(mDataSet.size() - 1);
            }
        }

        if (isGhost) {
            // Removing from the end keeps each index passed to notifyItemRemoved valid at the
            // moment it is removed.
            for (int i = mDataSet.size() - 1; i >= end; i--) {
                mDataSet.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    @Override
    public ArrayList<CarInfoUSearchItem> getDataSet() {
        return mDataSet;
    }

    @Override
    public FilterableItem buildPredictions(FilterableItem filterableItem, String str) {
        if (filterableItem instanceof VinFrameModificationsModificationItem) {
            for (int i = 0; i < ((VinFrameModificationsModificationItem) filterableItem).getAtributes().size(); i++) {
                Attribute att = ((VinFrameModificationsModificationItem) filterableItem).getAtributes().get(i);
                LAutocompletePrediction pr = LAutocompletePrediction.buildPredictionSearchEverywhere(att.getValue(), str);
                ((VinFrameModificationsModificationItem) filterableItem).addPrediction(att.getKey(), pr);
            }
        }

        return filterableItem;
    }

    @Override
    public int getSearchItemPosition() {
        return searchFieldTextPos;
    }

    /**
     * Holder for the change-modification button row; the button is found by R.id.id_button.
     */
    private class ButtonVH extends RecyclerView.ViewHolder {

        Button button;

        ButtonVH(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.id_button);
        }
    }
}
