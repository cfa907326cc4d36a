/*
 * Turns vehicle profiles into a RecyclerView list made of a search row, category header rows each
 * followed by their vehicles, and a final group for vehicles without a category. Data enters
 * through a constructor or setData, which flattens it with getItems; getItemViewType maps each
 * entry to an int, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it.
 * The search row's text watcher is built around this adapter and filters through getDataSet and
 * buildPredictions. The removal methods update both the shown list and the watcher's original data
 * set, then drop headers left without vehicles. The context field is set only in
 * onCreateViewHolder and is later read by onBindViewHolder and buildPredictions.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableAdapter;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableItem;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilteringGarageTextWatcher;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleSearchItemViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleTextItemViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.BaseViewHolderItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.SearchItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.garage_page.GarageItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.garage_page.GarageItemBlock;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.garage_page.GarageItemTitleBlock;

public class GarageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FilterableAdapter<BaseViewHolderItem> {
    private static final String TAG = "GarageAdapter";

    private ArrayList<BaseViewHolderItem> items = new ArrayList<>();
    private View.OnClickListener onUserVehicleItemClickListener;
    private FilteringGarageTextWatcher filteringGarageTextWatcher;
    private View.OnFocusChangeListener onFocusChangeListener;
    /**
     * Stays 0 because getItems puts the SearchItem first; returned by getSearchItemPosition.
     */
    private final int searchItemPos = 0;
    /**
     * Passed to GarageItemBlock.buildPredictions to pick which text the filter matches against.
     */
    private Type type = Type.STANDARD_SUBHEAD;
    /**
     * Null until the first onCreateViewHolder call, so a header with a null title or a vehicle
     * prediction built before then has no context to use.
     */
    private Context context;

    class BlockTitleVH extends RecyclerView.ViewHolder {
        TextView mTitle;

        BlockTitleVH(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.id_title);
        }
    }

    /**
     * Holder for the vehicle rows of the standard layout; bind fills it from one GarageItemBlock.
     */
    private class GarageVehicleVH extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView name;
        private final TextView mmm;
        private final TextView regCode;
        private final View divider;

        public GarageVehicleVH(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.garageListItem_image);
            name = (TextView) itemView.findViewById(R.id.garageListItem_name);
            mmm = (TextView) itemView.findViewById(R.id.garageListItem_mmm);
            regCode = (TextView) itemView.findViewById(R.id.garageListItem_regCode);
            divider = itemView.findViewById(R.id.garageListItem_divider);
        }

        /**
         * The row's tag becomes the vehicle profile, so the single click listener shared by all
         * rows can read which vehicle was tapped from the clicked view.
         */
        public void bind(GarageItemBlock block, View.OnClickListener onClickListener, Boolean isNeedShowDivider) {

            divider.setVisibility(isNeedShowDivider ? View.VISIBLE : View.INVISIBLE);

            String _name = block.getVehicleProfile().getName();

            // An empty display name falls back to manufacturer plus model, for example "Lada" and
            // "Vesta" give "Lada Vesta"; the second line always shows manufacturer, model and
            // modification, each followed by a space.
            if (_name.isEmpty()) {
                _name = TextUtils.concat(block.getVehicleProfile().getManufacturerName(), " ", block.getVehicleProfile().getModelName()).toString();
            }

            name.setText(_name);

            mmm.setText(
                    TextUtils.concat(
                            block.getVehicleProfile().getManufacturerName(), " ",
                            block.getVehicleProfile().getModelName(), " ",
                            block.getVehicleProfile().getModificationName(), " "
                    ).toString()
            );

            itemView.setId(R.id.id_item);
            itemView.setTag(block.getVehicleProfile());
            itemView.setOnClickListener(onClickListener);

            String vin = "";

            // VIN wins over the frame number; the line reads "VIN: …" or "Frame: …", and when both
            // are null or empty the line is removed from the layout with GONE.
            if (block.getVehicleProfile().getVin()!= null && (!block.getVehicleProfile().getVin().isEmpty())) {
                vin = TextUtils.concat("VIN: ", block.getVehicleProfile().getVin()).toString();
            } else if (block.getVehicleProfile().getFrameNo() != null && (!block.getVehicleProfile().getFrameNo().isEmpty())) {
                vin = TextUtils.concat("Frame: ", block.getVehicleProfile().getFrameNo()).toString();
            }

            if (vin.isEmpty()) {
                regCode.setVisibility(View.GONE);
            } else {
                regCode.setText(vin);
                regCode.setVisibility(View.VISIBLE);
            }

            // The car icon is shown when the preview cannot be loaded.
            Glide.with(itemView.getContext()).
                    load(block.getVehicleProfile().getPreview()).
                    apply(RequestOptions.errorOf(R.drawable.d_car_small_icon)).
                    into(image);

        }
    }

    /**
     * Not created by onCreateViewHolder here; it is filled only through the static
     * doGarageItemBlock helper.
     */
    public static class BlockItemVH extends RecyclerView.ViewHolder {
        ImageView mPreview;
        TextView mTitle;
        TextView mVin;
        View mDivider;

        BlockItemVH(View itemView) {
            super(itemView);
            mPreview = (ImageView) itemView.findViewById(R.id.id_preview);
            mTitle = (TextView) itemView.findViewById(R.id.id_title);
            mVin = (TextView) itemView.findViewById(R.id.id_vin);
            mDivider = itemView.findViewById(R.id.id_divider);
        }
    }

    public enum Type {
        VIN_ONLY,
        STANDARD_SUBHEAD
    }

    /**
     * Builds a flat list of vehicle rows only, with no search row and no headers, unlike the map
     * constructor.
     */
    public GarageAdapter(ArrayList<VehicleProfile> dataSet) {
        filteringGarageTextWatcher = new FilteringGarageTextWatcher(this);
        if (dataSet != null) {
            for (VehicleProfile vehicleProfile : dataSet) {
                items.add(new GarageItemBlock(vehicleProfile));
            }
        }
    }
    /**
     * The map must really be a HashMap, because it is cast before setData.
     */
    public GarageAdapter(Map<Integer, ArrayList<VehicleProfile>> dataSet, View.OnFocusChangeListener onFocusChangeListener) {
        filteringGarageTextWatcher = new FilteringGarageTextWatcher(this);
        this.onFocusChangeListener = onFocusChangeListener;
        if (dataSet != null) {
            setData((HashMap<Integer, ArrayList<VehicleProfile>>) dataSet);
        }
    }

    /**
     * An empty map returns early and keeps the current rows. Otherwise the same list object is
     * cleared and refilled, so references already handed out by getDataSet stay valid.
     */
    public void setData(HashMap<Integer, ArrayList<VehicleProfile>> profiles) {
        if (profiles.isEmpty())
            return;

        if (items != null) {
            items.clear();
            items.addAll(getItems(profiles));
        }
    }

    /**
     * Order of the result: one SearchItem, then each key except -1 in HashMap iteration order with
     * a header named after its first vehicle's category and the vehicles in reverse, then the -1
     * group under a null title. Example: {1:[A,B], -1:[C]} gives Search, Title(A's category), B,
     * A, Title(null), C. An empty map gives an empty list, with no search row.
     */
    public static ArrayList<GarageItem> getItems(HashMap<Integer, ArrayList<VehicleProfile>> profiles) {
        ArrayList<GarageItem> result = new  ArrayList<>(profiles.size()+10);

        Set<Integer> keys = profiles.keySet();

        if (keys.size() != 0) {

            // search
            result.add(new SearchItem());

            // other
            for (Integer key : keys) {
                // Key -1 holds the uncategorised vehicles and is added last, after the loop.
                if (key == -1) continue;
                ArrayList<VehicleProfile> vehicles = profiles.get(key);

                // A category with an empty list gets no header at all.
                if (vehicles.size() > 0) {
                    result.add(new GarageItemTitleBlock(vehicles.get(0).getCategory()));
                    for (int i = vehicles.size()-1; i >= 0; i--) {
                        result.add(new GarageItemBlock(vehicles.get(i)));
                    }
                }
            }
            // no category
            ArrayList<VehicleProfile> vehicles = profiles.get(-1);
            // Here only null is checked, so an empty -1 list still adds a header;
            // removeEmptyCategories drops such a header when it is last.
            if (vehicles != null) {
                result.add(new GarageItemTitleBlock(null));
                for (int i = vehicles.size()-1; i >= 0; i--) {
                    result.add(new GarageItemBlock(vehicles.get(i)));
                }
            }
        }

        return result;
    }


    /**
     * GarageItem entries report their own enum value as an int; other items fall back to
     * getItemType, which onCreateViewHolder routes to the default text holder unless it matches a
     * GarageItem type.
     */
    @Override
    public int getItemViewType(int pos) {
        if (items.get(pos) instanceof GarageItem) {
            GarageItem garageItem = (GarageItem) items.get(pos);
            return garageItem.getGarageItemType().toInt();
        } else {
            return items.get(pos).getItemType();
        }
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        context = parent.getContext();
        switch (GarageItem.Type.byInt(viewType)) { //выбираем тип создаваемого VH
            case GIT_TITLE_BLOCK:
                View view_title = LayoutInflater.from(context).inflate(R.layout.view_garage_title_header_item_block, parent, false);
                holder = new BlockTitleVH(view_title);
                break;
            case GIT_ITEM_BLOCK:
                View view_item = LayoutInflater.from(context).inflate(R.layout.item_garage_vehicle, parent, false);
                holder = new GarageVehicleVH(view_item);
                break;
            case GIT_SEARCH_BLOCK:
                holder = new SimpleSearchItemViewHolder(LayoutInflater.from(context).inflate(R.layout.view__simple_search_item, parent, false));
                SimpleSearchItemViewHolder searchVH = (SimpleSearchItemViewHolder) holder;
                // The watcher and focus listener are attached once, when the search holder is
                // created, not on each bind.
                searchVH.mSearch.addTextChangedListener(filteringGarageTextWatcher);
                searchVH.mSearch.setOnFocusChangeListener(onFocusChangeListener);
                searchVH.mTextInputLayout.setHint(context.getString(R.string.string__vin_filter_garage_page_fragment__search_hint));
                break;
            default:
                holder = SimpleTextItemViewHolder.newInstance(parent);
                break;
        }
        return holder;
    }


            @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (items.get(position) instanceof GarageItem) {
            GarageItem garageItem = (GarageItem) items.get(position);

            switch (garageItem.getGarageItemType()) {
                case GIT_TITLE_BLOCK:

                    BlockTitleVH titleVH = (BlockTitleVH) holder;
                    GarageItemTitleBlock item_title = (GarageItemTitleBlock) garageItem;
                    // A null title means the uncategorised group and shows the "no category"
                    // string; titles are parsed as HTML.
                    String label = (item_title.getTitle() != null) ? item_title.getTitle() : context.getString(R.string.s_garage_vehicle_p_f_no_category);
                    titleVH.mTitle.setText(Html.fromHtml(label));
                    break;

                case GIT_ITEM_BLOCK:
                    boolean needShowDivider = true;

                    // The divider is hidden only on the last row of the whole list; with 5 rows,
                    // position 4 has none, while the last vehicle of an earlier category still
                    // shows one.
                    if (position == (getItemCount()-1)) {
                        needShowDivider = false;
                    }

                    ((GarageVehicleVH)holder).bind((GarageItemBlock) garageItem, onUserVehicleItemClickListener, needShowDivider);

                    break;

                case GIT_SEARCH_BLOCK:
                    SimpleSearchItemViewHolder simpleSearchItemViewHolder = (SimpleSearchItemViewHolder) holder;
                    // Focus is requested on every bind of the search row, for example each time it
                    // scrolls back into view.
                    simpleSearchItemViewHolder.mSearch.requestFocus();
                    break;
            }
        }
    }

    /**
     * Hides the title or subhead line when the item returns null for the given Type, and tags the
     * row with the profile so the click listener can identify the vehicle.
     */
    public static void doGarageItemBlock(BlockItemVH holder, GarageItemBlock itemBlock, View.OnClickListener listener, Context context, Type type) {
        holder.mDivider.setVisibility(View.VISIBLE);

        String label = itemBlock.getHeader(type);
        if (label == null) {
            holder.mTitle.setVisibility(View.GONE);
        } else {
            holder.mTitle.setVisibility(View.VISIBLE);
            holder.mTitle.setText(Html.fromHtml(label));
        }

        label = itemBlock.getSubhead(type, context);
        if (label != null) {
            holder.mVin.setVisibility(View.VISIBLE);
            holder.mVin.setText(Html.fromHtml(label));
        } else {
            holder.mVin.setVisibility(View.GONE);
        }

        holder.itemView.setTag(itemBlock.getVehicleProfile());
        holder.itemView.setOnClickListener(listener);

        Glide.with(holder.itemView.getContext())
                .load(itemBlock.getVehicleProfile().getPreview())
                .apply(RequestOptions.errorOf(R.drawable.d_car_small_icon))
                .into(holder.mPreview);
    }

    /**
     * Scans from the end, removes only the first match found that way (matched with equals), tells
     * the RecyclerView, and removes the same block from the watcher's original data set so a later
     * filter does not bring it back.
     */
    public void removeItem(VehicleProfile vehicle) {
        if (items == null || vehicle == null) return;
        for (int i = items.size()-1; i >= 0; i--) {
            if (items.get(i) instanceof GarageItemBlock) {
                GarageItemBlock itemBlock = (GarageItemBlock) items.get(i);
                VehicleProfile vehicleProfile = itemBlock.getVehicleProfile();
                if (vehicle.equals(vehicleProfile)) {
                    items.remove(i);
                    notifyItemRemoved(i);
                    filteringGarageTextWatcher.removeFromOriginalDataSet(itemBlock);
                    break;
                }
            }
        }
        removeEmptyCategories();
    }

    /**
     * Same as the profile overload, but matches on the profile id; the vehicle nulls are not
     * checked here.
     */
    public void removeItem(int garageId) {
        if (items == null)return;
        for (int i = items.size()-1; i >= 0; i--) {
            if (items.get(i) instanceof GarageItemBlock) {
                GarageItemBlock itemBlock = (GarageItemBlock) items.get(i);
                VehicleProfile vehicleProfile = itemBlock.getVehicleProfile();
                if (garageId == vehicleProfile.getId()) {
                    items.remove(i);
                    notifyItemRemoved(i);
                    filteringGarageTextWatcher.removeFromOriginalDataSet(itemBlock);
                    break;
                }
            }
        }
        removeEmptyCategories();
    }

    /**
     * Walks from the end; a header directly preceded by another header means the earlier one has
     * no vehicles, so the earlier one is removed, and a header in the last position is removed
     * too. The search row is not a header and is never removed here.
     */
    private void removeEmptyCategories() {
        if (items == null) return;
        for (int i = items.size() - 1; i >= 0; i--) {
            // The i > 0 check keeps items.get(i - 1) inside the list.
            if (items.get(i) instanceof GarageItemTitleBlock && i > 0) { //за пределы
                //если больше одного зоголовка и предыдущий тоже
                if (items.get(i - 1) instanceof GarageItemTitleBlock) {
                    filteringGarageTextWatcher.removeFromOriginalDataSet(items.get(i-1));
                    items.remove(i - 1);
                    notifyItemRemoved(i - 1);
                    // After removing i-1 the current header shifts to i-1, so the next pass
                    // compares it with its new predecessor. Example: [S,T1,T2,T3,V] becomes
                    // [S,T1,T3,V], then [S,T3,V].
                    continue;
                }
            }
            //или последний
            if (i == items.size()-1 && items.get(i) instanceof GarageItemTitleBlock) {
                filteringGarageTextWatcher.removeFromOriginalDataSet(items.get(i));
                items.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    /**
     * Only rows bound after this call get the new listener; rows already on screen keep the one
     * passed to bind earlier.
     */
    public void setOnUserVehicleItemClickListener(View.OnClickListener itemClickInterface) {
        this.onUserVehicleItemClickListener = itemClickInterface;
    }

    /**
     * Changes which text the filter builds predictions from; bound rows are not refreshed.
     */
    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public ArrayList<BaseViewHolderItem> getDataSet() {
        return items;
    }

    /**
     * Vehicle blocks build predictions with the saved context and current Type, header blocks only
     * from the typed text; other items come back unchanged.
     */
    @Override
    public FilterableItem buildPredictions(FilterableItem item, String typedText) {
        if (item instanceof GarageItemBlock) {
            ((GarageItemBlock) item).buildPredictions(typedText, context, type);
        } else if (item instanceof GarageItemTitleBlock) {
            ((GarageItemTitleBlock) item).buildPredictions(typedText);
        }
        return item;
    }

    /**
     * Delegates to the watcher, which keeps the unfiltered items; 0 when there is no watcher.
     */
    public int getOriginalDataSetSize() {
        if (filteringGarageTextWatcher != null) {
            return filteringGarageTextWatcher.getOriginalDataSetSize();
        } else {
            return 0;
        }
    }

    @Override
    public int getSearchItemPosition() {
        return this.searchItemPos;
    }
}
