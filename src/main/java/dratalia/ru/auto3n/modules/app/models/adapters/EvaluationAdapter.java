/*
 * Feeds a RecyclerView with an evaluation list built from four groups of offers: requested,
 * featured, proposals and additional. Unfiltered copies of each group are kept, and every refresh
 * copies them, sorts them, filters them through the shared NewEvaluationFilters and rebuilds one
 * flat row list. That list holds a description row, a fast-filters row, each non-empty group as a
 * header row followed by its items, and then an optional more row or no-results row. Filter and
 * sorting listeners re-run that pipeline, and RecyclerView always gets one extra trailing row past
 * the list end. Row kinds come from OEMItemERV.States, which picks the view type, the view holder
 * and how it is bound.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.listeners.NewEvaluationFiltersListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.NewEvaluationSortingListener;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.EmptyRecyclerViewViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ServiceOfficeSelectionViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.evaluation.EvaluationFastFiltersVH;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.evaluation.EvaluationFirstDescriptionVH;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.evaluation.EvaluationHeaderVH;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.evaluation.EvaluationInProgressInfoVH;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.evaluation.EvaluationResultInfoVH;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.evaluation.EvaluationSimpleInfoVH;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.EvaluationCallback;
import dratalia.ru.auto3n.modules.app.enums.EVType;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.oem_item.OEMItemERV;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Warehouse;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskBrandOEM;
import dratalia.ru.auto3n.modules.app.utils.CalculationsUtil;
import dratalia.ru.auto3n.modules.app.utils.PickupOnlyDialogUtils;

/**
 * Implements both listener interfaces so the filter and sorting objects can push changes straight
 * into a rebuild of the list.
 */
public class EvaluationAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> implements NewEvaluationFiltersListener, NewEvaluationSortingListener {


    /**
     * Flat row list shown by the RecyclerView; positions here equal adapter positions, and an
     * index equal to its size is the trailing extra row.
     */
    private List<OEMItemERV> mDataset;

    /**
     * Rows last inserted for each group, keyed by the group's header state; a non-empty block
     * holds its header row at index 0 followed by its items.
     */
    private HashMap<OEMItemERV.States, List<OEMItemERV>> mItemBlocks = new HashMap<>();

    private OnClickListener onStockFilterClickListener;
    private OnClickListener onOEMFilterClickListener;


    /**
     * Supplies isSearchInAllSources, which decides between a more row and a no-results row, and is
     * passed on to the in-progress and result holders.
     */
    private EvaluationCallback callback;

    private OnClickListener usedInfoClickListener;

    private OnClickListener onItemClickListener;
    private OnClickListener onMoreClickListener;

    private OnClickListener officeSelectionClickListener;

    private OnClickListener phoneClickListener;

    private PickupOnlyDialogUtils.PickupOnlyDialogListener pickupOnlyDialogListener;


    private String region;
    private String settlement;

    /**
     * Filters and sorting applied on each rebuild; refreshWithChanges skips either step when its
     * object is null.
     */
    private NewEvaluationFilters mFilters;
    private NewEvaluationSorting mSorting;

    /**
     * Warehouses offered as stock filter options; setStocksList adopts the caller's list object,
     * and addStocks appends to it.
     */
    private ArrayList<Warehouse> mStocksList = new ArrayList<>();

    /**
     * Bounds pushed into the delivery and price filters by setVirginData; the price ceiling starts
     * at Integer.MAX_VALUE, so no upper price limit applies until one is set.
     */
    private int mMaxDay = 0;
    private int mMinPrice = 0;
    private int mMaxPrice = Integer.MAX_VALUE;

    /**
     * Used-part filter mode applied when setVirginData resets the filters.
     */
    private NewEvaluationFilters.UsedFilterType mUsedFilterType = NewEvaluationFilters.UsedFilterType.ALL;

    /**
     * Hides the more row while keeping its space, because it is applied as INVISIBLE rather than
     * GONE.
     */
    private boolean isToHide = false;

    /**
     * Date from the last setData, bound into the office selection header.
     */
    private Date preliminaryDate = null;

    /**
     * Item total across the four groups from the latest count call; zero makes setData show the
     * no-results row when the more row is not shown.
     */
    private int filteredCount = 0;

    /**
     * Created on the constructing thread's looper and shared with the in-progress and result
     * holders.
     */
    private Handler handler = new Handler();

    /**
     * Preliminary days and price shown by the office selection header; both stay null until
     * updatePreliminary is called.
     */
    private Integer prelimDays = null;
    private Integer prelimPrice = null;

    /**
     * Unsorted, unfiltered source groups set by setVirginData; every rebuild starts from copies of
     * these, so filters can be loosened again without reloading.
     */
    private ArrayList<OEMItemERV> mVirginRequestedData;
    private ArrayList<OEMItemERV> mVirginProposalsData;
    private ArrayList<OEMItemERV> mVirginFeaturedData;
    private ArrayList<OEMItemERV> mVirginAdditionalData;


    /**
     * Stores the listeners and the shared filter and sorting objects; the row list starts empty,
     * so only the trailing row is counted until data arrives.
     */
    public EvaluationAdapter(EvaluationCallback callback,
                             OnClickListener onItemClickListener,
                             OnClickListener onMoreClickListener,
                             OnClickListener onStockFilterClickListener,
                             OnClickListener onOEMFilterClickListener,
                             OnClickListener officeSelectionClickListener,
                             OnClickListener phoneClickListener,
                             PickupOnlyDialogUtils.PickupOnlyDialogListener pickupOnlyDialogListener,
                             OnClickListener usedInfoClickListener,
                             NewEvaluationFilters filters,
                             NewEvaluationSorting sorting) {

        mDataset = new ArrayList<>();

        this.onStockFilterClickListener = onStockFilterClickListener;
        this.onOEMFilterClickListener = onOEMFilterClickListener;

        this.usedInfoClickListener = usedInfoClickListener;

        this.onItemClickListener = onItemClickListener;
        this.onMoreClickListener = onMoreClickListener;

        this.officeSelectionClickListener = officeSelectionClickListener;

        this.phoneClickListener = phoneClickListener;
        this.pickupOnlyDialogListener = pickupOnlyDialogListener;

        this.callback = callback;

        this.mFilters = filters;
        this.mSorting = sorting;
    }



    /**
     * Bounds as last set; setVirginData feeds them into the filters.
     */
    public int getMaxDay() {
        return mMaxDay;
    }

    public int getMinPrice() {
        return mMinPrice;
    }

    public int getMaxPrice() {
        return mMaxPrice;
    }


    /**
     * Setting a bound does not touch the filters until setVirginData next runs.
     */
    public void setMaxDay(int maxDay) {
        mMaxDay = maxDay;
    }

    public void setMinPrice(int minPrice) {
        mMinPrice = minPrice;
    }

    public void setMaxPrice(int maxPrice) {
        mMaxPrice = maxPrice;
    }

    /**
     * Only swaps the reference; the list is not rebuilt until the next refresh.
     */
    public void setFilters(NewEvaluationFilters filters) {
        mFilters = filters;

    }

    /**
     * Reports whether the row at the position sits below a featured header, a proposals header or
     * a more row, scanning upward from two rows above it. With rows desc, fast, requested header,
     * a, proposals header, b, c and position 6, the loop first checks index 4, finds the proposals
     * header and returns true. Position 3 only reaches the fast and description rows and returns
     * false. Updates, and positions with an additional header at index position-1 or later, always
     * give false.
     */
    public boolean isNeedToVisualizeMode(Integer position, boolean isUpdate) {

        if(!hasAdditional(position)
                && !isUpdate
                && mDataset != null && mDataset.size() > 0 && position<=mDataset.size()) {
            // Position equal to the size is the trailing row; it is clamped to the last real row
            // so the MORE check inside the loop stays in range.
            if (position == mDataset.size())
                position = mDataset.size() - 1;

            // The loop stops at 2 so that i-2 never drops below index 0; the first additional
            // header met while scanning up ends the search with false.
            for (int i = position; i > 1; i--) {
                OEMItemERV item = mDataset.get(i-2);

                if (item.getState() == OEMItemERV.States.PROPOSALS_HEADER_STATE
                        || item.getState() == OEMItemERV.States.FEATURED_HEADER_STATE
                        || item.getState() == OEMItemERV.States.MORE_STATE
                        || mDataset.get(position).getState() == OEMItemERV.States.MORE_STATE)
                    return true;
                if (item.getState() == OEMItemERV.States.ADDITIONAL_HEADER_STATE)
                    return false;
            }
        }

        return false;
    }

    /**
     * True when an additional header appears at index position-1 or anywhere after it; positions
     * at or below zero, or at or past the list end, give false.
     */
    public boolean hasAdditional(Integer position) {

        if(mDataset == null || mDataset.size() <= position || mDataset.size() <= 0 || position <= 0) return false;

        for(int i = position - 1; i < mDataset.size(); i++) {
            if(mDataset.get(i).getState() == OEMItemERV.States.ADDITIONAL_HEADER_STATE)
                return true;
        }

        return false;
    }


    /**
     * Stores new source groups, widens or resets the filter options from them, then rebuilds. With
     * isToSet the filters are rebuilt from scratch: promotion, producers from every brand in the
     * data, all known stocks, the stored day and price bounds, the used mode and a fixed rating
     * set. Otherwise new brands and stocks are only added to the existing producer and stock
     * filters, and the day and price bounds are refreshed.
     */
    public void setVirginData(Date preliminaryDate,
                              List<OEMItemERV> requested,
                              List<OEMItemERV> featured,
                              List<OEMItemERV> proposals,
                              List<OEMItemERV> additional,
                              boolean isToSet) {

        // Null groups become empty lists, so the virgin lists are never null after this call.
        mVirginRequestedData = new ArrayList<>(requested != null ? requested : new ArrayList<>());
        mVirginFeaturedData = new ArrayList<>(featured != null ? featured : new ArrayList<>());
        mVirginProposalsData = new ArrayList<>(proposals != null ? proposals : new ArrayList<>());
        mVirginAdditionalData = new ArrayList<>(additional != null ? additional : new ArrayList<>());

        // filteredCount set here is overwritten with the filtered total once refreshWithChanges
        // reaches setData below.
        count((ArrayList<OEMItemERV>) requested,
                (ArrayList<OEMItemERV>) featured,
                (ArrayList<OEMItemERV>) proposals,
                (ArrayList<OEMItemERV>) additional);


        // A set, so a brand shared by several offers yields one producer option.
        HashSet<String> producers = new HashSet<>();

        if (requested != null) {
            for (OEMItemERV item : requested)
                producers.add(item.getOemItem().getProduct().getBrand());
        }

        if (featured != null) {
            for (OEMItemERV item : featured)
                producers.add(item.getOemItem().getProduct().getBrand());
        }

        if (proposals != null) {
            for (OEMItemERV item : proposals)
                producers.add(item.getOemItem().getProduct().getBrand());
        }

        if (additional != null) {
            for (OEMItemERV item : additional)
                producers.add(item.getOemItem().getProduct().getBrand());
        }



        if (isToSet && mFilters != null) {

            Log.i("EvaluationPageFragment", "setVirginData, isToSet && mFilters != null");

            mFilters.setPromotionFilter();
            mFilters.setProducerFilterByDataset(producers);
            mFilters.setStocksFilterByDataset(new HashSet<>(mStocksList));

            mFilters.setDeliveryFilterByDays(mMaxDay);
            mFilters.setPriceFilterByPrices(mMinPrice, mMaxPrice);
            mFilters.setUsedFilterByType(mUsedFilterType);

            // Rating options for the supplier rating filter; this set is fixed and does not depend
            // on the data.
            Set<Integer> ratings = new HashSet<>();
            ratings.add(-1);
            ratings.add(70);
            ratings.add(80);
            ratings.add(90);
            ratings.add(100);
            mFilters.setSupplierRatingFilterByDataset(ratings);

            // Cleared only in this reset branch; the other branch leaves the flag as it is.
            mFilters.isRestoring = false;

        } else if (mFilters != null) {

            Log.i("EvaluationPageFragment", "setVirginData, mFilters != null");


            // Each filter part may be null here; missing parts are skipped, not created.
            if (mFilters.mProducerFilter != null)
                mFilters.mProducerFilter.addToList(producers);

            if (mFilters.mStocksFilter != null)
                mFilters.mStocksFilter.addToList(new HashSet<>(mStocksList));

            if (mFilters.mDeliveryFilter != null)
                mFilters.mDeliveryFilter.setMaxDays(mMaxDay);

            if (mFilters.mPriceFilter != null) {
                mFilters.mPriceFilter.setMinPrice(mMinPrice);
                mFilters.mPriceFilter.setMaxPrice(mMaxPrice);
            }

        }

        refreshWithChanges(preliminaryDate, mFilters, mSorting);
    }


    /**
     * A null types array is ignored; otherwise the new filters replace the stored ones and the
     * list is rebuilt with the current preliminary date and sorting.
     */
    @Override
    public void onFiltersChange(NewEvaluationFilters filters, Object instance, EVType... types) {

        if (types == null) return;

        mFilters = filters;

        refreshWithChanges(preliminaryDate, filters, mSorting);
    }


    /**
     * Rebuilds with the stored mSorting and mFilters; the sorting argument is not stored.
     */
    @Override
    public void onSortingChanges(NewEvaluationSorting sorting, Object instance, NewEvaluationSorting.SortType... types) {

        if (types == null) return;

        refreshWithChanges(preliminaryDate, mFilters, mSorting);

    }


    /**
     * Works on copies of the virgin lists, so sorting, filtering and the header rows added later
     * leave the source lists unchanged; sorting runs before filtering.
     */
    public void refreshWithChanges(Date preliminaryDate, NewEvaluationFilters filters, NewEvaluationSorting sorting) {

        ArrayList<OEMItemERV> requested = new ArrayList<>(mVirginRequestedData != null ? mVirginRequestedData : new ArrayList<>());
        ArrayList<OEMItemERV> featured = new ArrayList<>(mVirginFeaturedData != null ? mVirginFeaturedData : new ArrayList<>());
        ArrayList<OEMItemERV> proposals = new ArrayList<>(mVirginProposalsData != null ? mVirginProposalsData : new ArrayList<>());
        ArrayList<OEMItemERV> additional = new ArrayList<>(mVirginAdditionalData != null ? mVirginAdditionalData : new ArrayList<>());


        if (sorting != null) {
            requested = sorting.sort(requested);
            featured = sorting.sort(featured);
            proposals = sorting.sort(proposals);
            additional = sorting.sort(additional);
        }


        if (filters != null) {
            requested = filters.doFilters(requested);
            featured = filters.doFilters(featured);
            proposals = filters.doFilters(proposals);
            additional = filters.doFilters(additional);
        }

        setData(preliminaryDate, requested, featured, proposals, additional, false);
    }

    /**
     * Rebuilds the whole row list in a fixed order and notifies the RecyclerView once; the isToSet
     * argument is not read here.
     */
    private void setData(Date preliminaryDate,
                         ArrayList<OEMItemERV> requested,
                         ArrayList<OEMItemERV> featured,
                         ArrayList<OEMItemERV> proposals,
                         ArrayList<OEMItemERV> additional,
                         boolean isToSet) {


        count(requested, featured, proposals, additional);

        this.preliminaryDate = preliminaryDate;

        if(mDataset != null) mDataset.clear();

        // After clear the size is below 2, so a fresh list with new description and fast-filter
        // rows is created on each call.
        if(mDataset == null || mDataset.size() < 2) {
            mDataset = new ArrayList<>();
            mDataset.add(new OEMItemERV(OEMItemERV.States.DESCRIPTION_HEADER_STATE, null));
            mDataset.add(new OEMItemERV(OEMItemERV.States.FAST_FILTERS_STATE, null));
        } else {
            OEMItemERV itemDesc = mDataset.get(0);
            OEMItemERV itemFast = mDataset.get(1);

            mDataset.clear();

            mDataset.add(itemDesc);
            mDataset.add(itemFast);
        }

        // Call order here is the on-screen group order; each call also replaces that group's entry
        // in mItemBlocks.
        createNewItemsBlock(requested, OEMItemERV.States.REQUESTED_HEADER_STATE);
        createNewItemsBlock(featured, OEMItemERV.States.FEATURED_HEADER_STATE);
        createNewItemsBlock(proposals, OEMItemERV.States.PROPOSALS_HEADER_STATE);
        createNewItemsBlock(additional, OEMItemERV.States.ADDITIONAL_HEADER_STATE);

        // The more row appears only when no brand lookup is running and the search is not already
        // over all sources; otherwise the no-results row is added only when nothing passed the
        // filters. Example: a running task with filteredCount 0 adds no-results, while a running
        // task with filteredCount 3 adds neither row.
        if(!HttpTaskBrandOEM.isTaskInProgress() && !callback.isSearchInAllSources())
            mDataset.add(new OEMItemERV(OEMItemERV.States.MORE_STATE, null));
        else if(filteredCount == 0)
            mDataset.add(new OEMItemERV(OEMItemERV.States.NO_RESULTS_STATE, null));

        notifyDataSetChanged();
    }



    /**
     * Sums the sizes of the four lists through CalculationsUtil.sizeOf into filteredCount.
     */
    private void count(ArrayList<OEMItemERV> requested,
                       ArrayList<OEMItemERV> featured,
                       ArrayList<OEMItemERV> proposals,
                       ArrayList<OEMItemERV> additional) {

        filteredCount = CalculationsUtil.sizeOf(requested, featured, proposals, additional);

    }


    /**
     * Total from the latest count; setVirginAdditionalData reads it to decide whether the filters
     * are reset.
     */
    public int count() {
        return filteredCount;
    }

    // Used to see if remaining items are exist after filtners
    public int count(NewEvaluationFilters filters) {

        // The virgin lists must have been set first, since they are copied here without a fallback
        // to empty lists; no sorting runs and no adapter state changes.
        ArrayList<OEMItemERV> requested = new ArrayList<>(mVirginRequestedData);
        ArrayList<OEMItemERV> featured = new ArrayList<>(mVirginFeaturedData);
        ArrayList<OEMItemERV> proposals = new ArrayList<>(mVirginProposalsData);
        ArrayList<OEMItemERV> additional = new ArrayList<>(mVirginAdditionalData);

        if (filters != null) {
            requested = filters.doFilters(requested);
            featured = filters.doFilters(featured);
            proposals = filters.doFilters(proposals);
            additional = filters.doFilters(additional);
        }

        return CalculationsUtil.sizeOf(requested, featured, proposals, additional);
    }


    /**
     * The position one past the list is the trailing row and maps to UNDEFINED, which
     * onCreateViewHolder renders as the last-item view.
     */
    @Override
    public int getItemViewType(int position) {
        if (mDataset == null || position == mDataset.size())
            return OEMItemERV.States.UNDEFINED.toInt();

        OEMItemERV item = mDataset.get(position);

        return item.getState().toInt();

    }

    @Override
    public int getItemCount() {
        // One extra row past the list end, so the trailing last-item view is present whenever the
        // list exists.
        return mDataset != null ? (mDataset.size() + 1/*trailing last item*/) : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder viewHolder;

        // View types are the states' toInt values, so byInt turns them back into states.
        OEMItemERV.States state = OEMItemERV.States.byInt(viewType);

        switch (state) {

            case DESCRIPTION_HEADER_STATE:
                // A focused user with a token gets the description card; without one, the office
                // selection header with the office and phone listeners is shown instead, and
                // onBindViewHolder checks the holder type to match.
                if(UsersManager.getInstance().getFocusedUser().getUserToken() != null) {
                    v = getViewHolderView(R.layout.view__evaluation_page_fragment__list__description_header_card_item, parent);
                    viewHolder = new EvaluationFirstDescriptionVH(v);
                } else {
                    v = getViewHolderView(R.layout.view__header_service_office_evaluation, parent);
                    viewHolder = new ServiceOfficeSelectionViewHolder(v, officeSelectionClickListener, phoneClickListener);
                }
                break;
            case FAST_FILTERS_STATE:
                v = getViewHolderView(R.layout.view__evaluation_page_fast_filters_item_block, parent);
                viewHolder = new EvaluationFastFiltersVH(v, onStockFilterClickListener, onOEMFilterClickListener);
                break;

            // All group headers and the cheap and fast headers share one layout; the title and
            // color come from onBindViewHolder.
            case REQUESTED_HEADER_STATE:
            case PROPOSALS_HEADER_STATE:
            case FEATURED_HEADER_STATE:
            case ADDITIONAL_HEADER_STATE:
            case CHEAP_HEADER_STATE:
            case FAST_HEADER_STATE:
                v = getViewHolderView(R.layout.view__evaluation_page_fragment__list__header_card_item, parent);
                viewHolder = new EvaluationHeaderVH(v);
                break;

            case IN_PROGRESS_STATE:
                v = getViewHolderView(R.layout.view__evaluation__to_basket__card_item__in_progress, parent);
                viewHolder = new EvaluationInProgressInfoVH(v);
                break;

            case RESULT_STATE:
                v = getViewHolderView(R.layout.view__evaluation__to_basket__card_item__result, parent);
                viewHolder = new EvaluationResultInfoVH(v);
                break;



            case SIMPLE_DATA_STATE:
                v = getViewHolderView(R.layout.view__evaluation_page_fragment__list__info_card_item, parent);
                viewHolder = new EvaluationSimpleInfoVH(v, onItemClickListener, pickupOnlyDialogListener, usedInfoClickListener);
                break;

            case MORE_STATE:
                v = getViewHolderView(R.layout.view__evaluation_page_fragment__more__info_card_item, parent);
                viewHolder = new EmptyRecyclerViewViewHolder(v);
                break;

            case NO_RESULTS_STATE:
                v = getViewHolderView(R.layout.view__no_results, parent);
                viewHolder = new EmptyRecyclerViewViewHolder(v);
                break;

            // The trailing row and any unlisted state fall back to the last-item view.
            case UNDEFINED:
            default:
                v = getViewHolderView(R.layout.view_last_item_for_everything, parent);
                viewHolder = new EmptyRecyclerViewViewHolder(v);
                break;


        }

        return viewHolder;
    }

    /**
     * Inflates without attaching, because RecyclerView attaches the view itself.
     */
    private View getViewHolderView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
    }


    /**
     * Stores the preliminary values and rebinds only the description row, which the office
     * selection holder reads them from.
     */
    public void updatePreliminary(Integer prelimDays, Integer prelimPrice) {

        this.prelimDays = prelimDays;
        this.prelimPrice = prelimPrice;


        for (int i = 0; i < mDataset.size(); i++) {

            if (mDataset.get(i).getState() == OEMItemERV.States.DESCRIPTION_HEADER_STATE) {
                notifyItemChanged(i);
                break;
            }
        }

    }


    /**
     * Writes the delivery days and best price into the delivery of every offer row, then redraws
     * the whole list; headers and other rows are skipped.
     */
    public void updateWithPreliminary(Long deliveryDays, Integer bestPrice) {


        for (int i = 0; i < mDataset.size(); i++) {

            OEMItemERV item = mDataset.get(i);

            if (item.getState() == OEMItemERV.States.SIMPLE_DATA_STATE)
                item.getOemItem().getProduct().getDelivery().setPreliminary(deliveryDays, bestPrice);
        }

        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OEMItemERV o = null;
        boolean isToHideDelivery;

        // The trailing row has no data, so it is left as inflated.
        if(position != mDataset.size())
            o = mDataset.get(position);

        if(o != null) {
            switch (o.getState()) {

                case DESCRIPTION_HEADER_STATE: {

                    // The holder type, chosen at creation from the user's token, decides which
                    // bind runs.
                    if(holder instanceof EvaluationFirstDescriptionVH)
                        ((EvaluationFirstDescriptionVH) holder).bind(this.region);
                    else if(holder instanceof ServiceOfficeSelectionViewHolder) {


                        ((ServiceOfficeSelectionViewHolder)holder).bind(preliminaryDate, UsersManager.getInstance().getFocusedUser().getNewOfficeInformation(), false);
                        ((ServiceOfficeSelectionViewHolder)holder).bindPreliminary(prelimDays, prelimPrice);
                    }


                    break;
                }

                case FAST_FILTERS_STATE: {

                    ((EvaluationFastFiltersVH) holder).bind(mFilters);

                    break;
                }


                // Cheap and fast headers use a different text color from the group headers.
                case CHEAP_HEADER_STATE: {
                    ((EvaluationHeaderVH) holder).bind("Недорого", R.color.color__text_color_8);
                    break;
                }

                case FAST_HEADER_STATE: {
                    ((EvaluationHeaderVH) holder).bind("Быстро", R.color.color__text_color_8);
                    break;
                }

                case REQUESTED_HEADER_STATE: {
                    ((EvaluationHeaderVH) holder).bind("Запрошенный артикул", R.color.color__text_color_3);
                    break;
                }

                case PROPOSALS_HEADER_STATE: {
                    ((EvaluationHeaderVH) holder).bind("Остальные предложения", R.color.color__text_color_3);
                    break;
                }

                case FEATURED_HEADER_STATE: {
                    ((EvaluationHeaderVH) holder).bind("Рекомендуем", R.color.color__text_color_3);
                    break;
                }

                case ADDITIONAL_HEADER_STATE: {
                    ((EvaluationHeaderVH) holder).bind("Дополнительные предложения", R.color.color__text_color_3);
                    break;
                }


                // In-progress and result holders receive the shared handler, the row, the callback
                // and the adapter itself.
                case IN_PROGRESS_STATE: {
                    ((EvaluationInProgressInfoVH) holder).bind(handler, o, callback, this);
                    break;
                }


                case RESULT_STATE: {
                    ((EvaluationResultInfoVH) holder).bind(handler, o, callback, this);
                    break;
                }

                case SIMPLE_DATA_STATE: {

                    // The previous row's state tells the offer holder what it directly follows; an
                    // offer row always has a header somewhere above it, so position-1 is in range.
                    isToHideDelivery = UsersManager.getInstance().getFocusedUser().isNeedToHideDelivery();

                    ((EvaluationSimpleInfoVH) holder).bind(isToHideDelivery, o, this.mDataset.get(position - 1).getState());
                    break;
                }

                case MORE_STATE: {

                    // INVISIBLE keeps the row's height, so the list does not jump when the button
                    // is hidden.
                    holder.itemView.setVisibility(isToHide ? View.INVISIBLE : View.VISIBLE);
                    holder.itemView.setOnClickListener(onMoreClickListener);
                    break;
                }
            }

        }
    }



    /**
     * Only acts when the last row is the more row; otherwise the flag stays unchanged and nothing
     * is redrawn.
     */
    public void setShowMoreButtonHidden(boolean isToHide) {
        if(mDataset != null && !mDataset.isEmpty() && mDataset.get(mDataset.size() - 1).getState() == OEMItemERV.States.MORE_STATE) {
            this.isToHide = isToHide;
            notifyItemChanged(mDataset.size() - 1);
        }
    }

    /**
     * Out-of-range indices are ignored; the row changes state but no notify is sent, so the caller
     * must refresh that row.
     */
    public void setItemState(int index, OEMItemERV.States state) {
        if(index >= 0 && index < mDataset.size())
            mDataset.get(index).setState(state);
    }

    /**
     * Unlike setItemState, an out-of-range index throws from List.get.
     */
    public OEMItemERV.States getItemState(int index) {
        return mDataset.get(index).getState();
    }



    /**
     * Appends a more row only when no brand lookup is running, the search is not over all sources,
     * no equal more row is already present and the additional block is empty or was never built.
     */
    public void setMoreStateButton() {

        if(!callback.isSearchInAllSources() && !HttpTaskBrandOEM.isTaskInProgress()) {

            List<OEMItemERV> additional = mItemBlocks.get(OEMItemERV.States.ADDITIONAL_HEADER_STATE);
            OEMItemERV moreState = new OEMItemERV(OEMItemERV.States.MORE_STATE, null);

            if(!mDataset.contains(moreState) && (additional == null || additional.isEmpty())) {
                mDataset.add(moreState);

                notifyItemInserted(mDataset.size() - 1);
            }
        }
    }


    /**
     * Keeps the current requested, featured and proposals groups and swaps in new additional
     * offers; the filters are reset only when the previous result count was zero, and otherwise
     * new brands and stocks are merged into them.
     */
    public void setVirginAdditionalData(Date preliminaryDate, List<OEMItemERV> additional) {
        setVirginData(preliminaryDate,
                mVirginRequestedData, mVirginFeaturedData, mVirginProposalsData, additional, count() == 0);

        notifyDataSetChanged();
    }

    /**
     * Notifies only when a more row was actually found and removed.
     */
    public void removeMoreStateButtonAndNotify() {
        int removedIndex = removeMoreStateButton();
        if (removedIndex != -1) notifyItemRemoved(removedIndex);

    }

    /**
     * Finds the first row equal to a new more row, removes it and returns its former index, or
     * returns -1 when none exists.
     */
    private int  removeMoreStateButton() {
        OEMItemERV moreState = new OEMItemERV(OEMItemERV.States.MORE_STATE, null);
        int moreStateIndex = mDataset.indexOf(moreState);

        if(moreStateIndex > -1 && moreStateIndex < mDataset.size()) {
            mDataset.remove(moreStateIndex);
            return moreStateIndex;
        }

        return -1;
    }


    /**
     * Appends items to an existing group block at the header index plus the old block size, which
     * already counts the header, so they land after the block's last row. Example: a header at 5
     * with a stored block of header plus two items gives index 8, after rows 5 to 7. If the header
     * is missing or its block is empty, a new block is created instead.
     */
    private void updateBlockOrCreateNew(List<OEMItemERV> items, OEMItemERV.States state) {

        if(mDataset == null) return;

        OEMItemERV blockHeader = new OEMItemERV(state, null);
        List<OEMItemERV> oldItems = mItemBlocks.get(state);


        if(mDataset.contains(blockHeader) && !oldItems.isEmpty()) {
            if (items != null && !items.isEmpty()) {

                int index = mDataset.indexOf(blockHeader);
                if (index > -1) {
                    index += oldItems.size();
                    // An insert point past the last row means appending instead of inserting.
                    if (index > mDataset.size() - 1) mDataset.addAll(items);
                    else mDataset.addAll(index, items);
                }

                // Keeps mItemBlocks in step with the rows just added to the list.
                oldItems.addAll(items);
            }

        } else
            createNewItemsBlock(items, state);

    }


    /**
     * Adds a group's header and items to the row list and records that same list object in
     * mItemBlocks, so the header is inserted into the list passed in.
     */
    private void createNewItemsBlock(List<OEMItemERV> items, OEMItemERV.States state) {

        if(mDataset == null) return;

        if (items != null) {

            if (!items.isEmpty()) {

                // A list that already starts with this header is not given a second one.
                if (items.get(0).getState() != state) {
                    items.add(0, new OEMItemERV(state, null));
                }

                switch (state) {
                    case REQUESTED_HEADER_STATE:
                        // The requested group goes right after the description and fast-filter
                        // rows; the other groups append in call order.
                        if (mDataset.size() > 1)
                            mDataset.addAll(2, items);
                        else
                            mDataset.addAll(items);
                        break;

                    default:
                        mDataset.addAll(items);
                        break;

                }

            }
        } else items = new ArrayList<>();


        // A null group is recorded as an empty list, so after setData the lookups for the four
        // groups are non-null.
        mItemBlocks.put(state, items);
    }




    public void setOnItemClickListener(OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the live row list; setData replaces it with a new list, so a held reference goes
     * stale after a rebuild.
     */
    public List<OEMItemERV> getDataset() {

        return mDataset;
    }

    /**
     * Block for the state as last built, header first; null for states that were never built.
     */
    public List<OEMItemERV> getDatasetByState(OEMItemERV.States state) {
        return mItemBlocks.get(state);
    }


    /**
     * Returns the stored source list itself, not a copy, so changes to it show up in the next
     * rebuild; states other than the four groups give null.
     */
    public ArrayList<OEMItemERV> getVirginDatasetByState(OEMItemERV.States state) {
        switch (state) {

            case REQUESTED_HEADER_STATE:
                return mVirginRequestedData;


            case PROPOSALS_HEADER_STATE:
                return mVirginProposalsData;

            case FEATURED_HEADER_STATE:
                return mVirginFeaturedData;

            case ADDITIONAL_HEADER_STATE:
                return mVirginAdditionalData;

            default:
                return null;
        }
    }



    /**
     * Index 1 skips the header row at index 0 and gives the first cheap item; a block with only a
     * header, or no block, gives null.
     */
    public OEMItem getCheapItem() {
        List<OEMItemERV> oemItems = mItemBlocks.get(OEMItemERV.States.CHEAP_HEADER_STATE);
        if (oemItems != null && oemItems.size() > 1)
            return oemItems.get(1).getOemItem();
        else return null;
    }

    /**
     * Same lookup as getCheapItem, applied to the fast block.
     */
    public OEMItem getFastItem() {
        List<OEMItemERV> oemItems = mItemBlocks.get(OEMItemERV.States.FAST_HEADER_STATE);
        if (oemItems != null && oemItems.size() > 1)
            return oemItems.get(1).getOemItem();
        else return null;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return this.region;
    }

    public String getSettlement() {
        return settlement;
    }

    public void setSettlement(String settlement) {
        this.settlement = settlement;
    }



    /**
     * Counts offers across all blocks by leaving out each non-empty block's header. Example:
     * requested with a header plus two items and proposals with a header plus one item give 3.
     */
    public int getCurrentProposalsCount() {

        int count = 0;

        for (Map.Entry<OEMItemERV.States, List<OEMItemERV>> item : mItemBlocks.entrySet()) {
            if (item.getValue() != null && !item.getValue().isEmpty())
                count += item.getValue().size() - 1;
        }

        return count;
    }


    /**
     * Takes the caller's list object, ignores null and rebuilds the stock filter options from it.
     */
    public void setStocksList(ArrayList<Warehouse> stocks) {

        if (stocks != null) {
            mStocksList = stocks;
            if (mFilters != null)
                mFilters.setStocksFilterByDataset(new HashSet<Warehouse>(mStocksList));
        }

    }

    /**
     * Appends to the current list and rebuilds the stock filter options from the whole list; the
     * HashSet drops duplicates by Warehouse equality.
     */
    public void addStocks(ArrayList<Warehouse> stocks) {

        if (stocks != null) {
            mStocksList.addAll(stocks);
            if (mFilters != null)
                mFilters.setStocksFilterByDataset(new HashSet<Warehouse>(mStocksList));
        }

    }

    public ArrayList<Warehouse> getStocksList() {
        return mStocksList;
    }
}
