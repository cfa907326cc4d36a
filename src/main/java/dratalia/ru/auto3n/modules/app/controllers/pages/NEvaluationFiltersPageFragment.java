/*
 * This fragment is a filter editor for an evaluation page: it lists the current filters as view
 * items and shows a button with the number of offers, from four offer buffers, that pass them. The
 * parent passes in the buffers, an observer and a filter object through setters. setFilters keeps
 * the caller's object as the buffer and, when cloning, a copy as the working filters that this
 * page edits. Each change (clear one, clear all, refresh, rating dialog result) rebuilds the
 * adapter from the working copy and recounts offers. Applying copies the working filters into the
 * buffer, notifies the observer and closes through the parent.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.ChildFragmentHandler;
import dratalia.ru.auto3n.modules.app.enums.AnimationType;
import dratalia.ru.auto3n.modules.app.enums.EVType;
import dratalia.ru.auto3n.modules.app.enums.PageContentState;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.NEvaluationFiltersAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.NewEvaluationFilters;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.evaluation_filters.EvaluationFilterDeliveryViewItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.evaluation_filters.EvaluationFilterPriceViewItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.evaluation_filters.EvaluationFilterPromotionViewItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.evaluation_filters.EvaluationFilterSelectedViewItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.evaluation_filters.EvaluationFilterTypeViewItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.evaluation_filters.EvaluationFilterViewItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.oem_item.OEMItemERV;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Warehouse;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.MapInitialDataSet;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public class NEvaluationFiltersPageFragment extends RootFragment{
    // constants
    public static final String OFFERS_COUNT = "offers_count";
    // holders
    private LRVContainerNBHidden mContainer;
    private ImageButton mCloseBtn;
    private Button mClearFiltersBtn;
    private ProgressBar mProgressBar;
    private TextView mShowOffersTitle;
    private CardView mShowOffersBtn;
    // objects
    private NEvaluationFiltersAdapter mAdapter;
    /**
     * A single listener instance serves the close, clear-all and show-offers buttons and is also
     * handed to the adapter, so item clicks in the list reach the same switch in onClick.
     */
    private OnClickListenerImpl onClickListenerImpl = new OnClickListenerImpl();
    // logic
    private Message mMessage;
    private ChildFragmentHandler childFragmentHandler;
    /**
     * mFilters is the working copy this page edits; mBufferFilters is the caller's object, changed
     * only when the user applies the filters in showOffersWithFilters.
     */
    private NewEvaluationFilters mFilters;
    private NewEvaluationFilters mBufferFilters;
    /**
     * On apply, both onRefresh overloads of this observer are called, if it is set.
     */
    private RootFragment evsObserver;
    /**
     * The four offer lists whose filtered sizes are summed into the offer count; a null list adds
     * nothing and is logged.
     */
    private ArrayList<OEMItemERV> mBufferRequested;
    private ArrayList<OEMItemERV> mBufferFeatured;
    private ArrayList<OEMItemERV> mBufferProposals;
    private ArrayList<OEMItemERV> mBufferAdditional;

    /**
     * True on a fresh creation or after inits, false after a restore from saved state; views uses
     * it to choose the starting page state, OK or LOADING.
     */
    private boolean isInitialized;

    @Override
    public void onResume() {
        super.onResume();
        // init child fragments handler
        childFragmentHandler = ((EvaluationPageFragment) getParentFragment()).getChildFragmentHandler();
        // hide bottom bar
        Fragment f = getParentFragment();
        // The bottom bar is hidden while this page is resumed and shown again in onStop.
        if(f instanceof RootFragment){
            ((RootFragment) f).hideBottomBar();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isFiltering flag is reset on the caller's filter object, not on the working copy.
        if(mBufferFilters != null) mBufferFilters.isFiltering = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built only on a fresh creation, so setFilters must have set mFilters
        // before this point. On a restore, mFilters is rebuilt in onCreateView and no adapter
        // exists until inits runs again.
        if(savedInstanceState == null) {
            inits();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the working filters go into the bundle; the buffers, the observer and the buffer
        // filters live only in fields.
        if(mFilters != null) mFilters.saveToBundle(outState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.n_evaluation_filters_page_fragment, container, false);

        if(savedInstanceState != null){
            mFilters = new NewEvaluationFilters();
            mFilters.restoreFromBundle(savedInstanceState);
        }

        // This must be set before views() because views picks the starting page state from it.
        isInitialized = savedInstanceState == null;

        views(v); // init views
        events(); // set event listeners

        return v;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // show bottom bar
        Fragment f = getParentFragment();
        if(f instanceof RootFragment){
            ((RootFragment) f).showBottomBar();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 101 is the one given to the rating dialog in openWriteMessagePopup. On
        // result 200 the list is rebuilt from mFilters, which the dialog received and may have
        // changed.
        if (requestCode == 101 && resultCode == 200) {
            inits();
            mContainer.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            mContainer.setAdapter(mAdapter);
            updateStateOfOffersCount(countOffersByFilter(mFilters), mFilters);
            updateStateOfClearAllFiltersBtn();
        }
    }

    private void views(View v){
        mShowOffersBtn = v.findViewById(R.id.id_sub_btn);
        mShowOffersTitle = v.findViewById(R.id.id_sub_title_btn);
        mContainer = v.findViewById(R.id.id_filters_container);
        mCloseBtn = v.findViewById(R.id.id_close_btn);
        mClearFiltersBtn = v.findViewById(R.id.id_clear_all_filters_btn);
        mProgressBar = v.findViewById(R.id.id__progress_bar__gravity_center);
        // The retry action of the error pages leads to retry(), which reloads through the parent.
        initErrorPages((ViewGroup) v, false, clickedView -> retry());
        // set up page state policy
        setViewsToHideOn(PageContentState.OK, mProgressBar);
        setViewsToHideOn(PageContentState.LOADING, mContainer, mShowOffersBtn, mClearFiltersBtn);
        setViewsToHideOn(PageContentState.ERROR, mProgressBar, mContainer, mShowOffersBtn, mClearFiltersBtn);
        setViewsToShowOn(PageContentState.OK, mContainer, mShowOffersBtn, mClearFiltersBtn);
        setViewsToShowOn(PageContentState.LOADING, mProgressBar);
        setPageState(isInitialized ? PageContentState.OK : PageContentState.LOADING);
    }

    /**
     * Only OK gets extra handling: the adapter is reattached if it exists, and the offer count and
     * clear button are refreshed. This requires mFilters to be non-null, because the count and
     * button updates dereference it.
     */
    @Override
    public void setPageState(PageContentState pageState) {
        super.setPageState(pageState);
        switch (pageState) {
            case OK:
                if(mAdapter != null && mContainer != null){
                    mContainer.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    mContainer.setAdapter(mAdapter);
                }
                updateStateOfOffersCount(countOffersByFilter(mFilters), mFilters);
                updateStateOfClearAllFiltersBtn();
                break;
        }
    }

    @Override
    public void retry() {
        super.retry();
        setPageState(PageContentState.LOADING);
        // repeat search in parent fragment
        Fragment parent = getParentFragment();
        if (parent instanceof EvaluationPageFragment) {
            ((EvaluationPageFragment) parent).repeatSearch();
        }
    }

    /**
     * Each call makes a new adapter from the current mFilters, which drops the previous adapter's
     * state. Callers must attach the new adapter to mContainer themselves.
     */
    public void inits() {
        isInitialized = true;

        mAdapter = new NEvaluationFiltersAdapter(onClickListenerImpl,
                initFilters(), this);
        mAdapter.setFilters(mFilters);
    }

    /**
     * The list is sorted in place, ignoring case, and the same list is returned; for example
     * "bosch", "Ate", "Febi" becomes "Ate", "bosch", "Febi".
     */
    private ArrayList<String> sortByAlphabet(ArrayList<String> aux){
        Collections.sort(aux, new Comparator<String>() {
            @Override
            public int compare(String str1, String str2) {
                return str1.compareToIgnoreCase(str2);
            }
        });
        return aux;
    }

    /**
     * The items are added in this order: empty block, promotion, producers, stocks, used state,
     * supplier rating, price, delivery, empty block. mFilters.mPromotionFilter is read before any
     * null check, so mFilters must be set.
     */
    private ArrayList<EvaluationFilterViewItem> initFilters() {
        ArrayList<EvaluationFilterViewItem> aux = new ArrayList<>();
        aux.add(new EvaluationFilterTypeViewItem(EvaluationFilterViewItem.State.S_EMPTY_BLOCK));

        if (mFilters.mPromotionFilter != null) {
            aux.add(new EvaluationFilterPromotionViewItem(mFilters.mPromotionFilter.isActive()));
        }

        /**
         * Selected filter
         *
         * Producers
         */
        EvaluationFilterSelectedViewItem producer = new EvaluationFilterSelectedViewItem(
                EVType.EVT_PRODUCER_FILTER);
        if (mFilters != null)
            if (mFilters.mProducerFilter != null)
                if (mFilters.mProducerFilter.getSelected() != null) {
                    // The copy keeps the sort from reordering the filter's own selected
                    // collection.
                    ArrayList<String> aux2 = new ArrayList<>(mFilters.mProducerFilter
                            .getSelected());
                    // The producers item is added only when producers are selected and the full
                    // producer list is non-empty.
                    if (mFilters.mProducerFilter.getProducerList() != null && mFilters
                            .mProducerFilter.getProducerList().size() > 0) {
                        producer.set(sortByAlphabet(aux2));
                        aux.add(producer);
                    }
                }
        /**
         * Selected filter
         *
         * Stocks
         */
        EvaluationFilterSelectedViewItem stocks = new EvaluationFilterSelectedViewItem(
                EVType.EVT_STOCKS_FILTER);
        if (mFilters != null)
            if (mFilters.mStocksFilter != null)
                if (mFilters.mStocksFilter.getSelected() != null) {
                    // The null check is on getSelected, while the displayed names come from
                    // getSelectedString.
                    ArrayList<String> aux2 = new ArrayList<>(mFilters.mStocksFilter
                            .getSelectedString());
                    // As with producers, the stocks item appears only when the warehouse list is
                    // non-empty.
                    if (mFilters.mStocksFilter.getStocksList() != null && mFilters
                            .mStocksFilter.getStocksList().size() > 0) {
                        stocks.set(sortByAlphabet(aux2));
                        aux.add(stocks);
                    }
                }

        /**
         * Selected filter
         *
         * Used state
         */
        EvaluationFilterSelectedViewItem used = new EvaluationFilterSelectedViewItem(
                EVType.EVT_USED_STATE_FILTER);
        if (mFilters != null)
            if (mFilters.mUsedFilter != null) {
                ArrayList<String> aux2 = new ArrayList<>();
                // The used-state item shows a single line, the filter's list title.
                aux2.add(mFilters.mUsedFilter.getFilterListTitle());
                used.set(aux2);
                aux.add(used);
            }

        /**
         * Selected filter
         *
         * Supplier rating
         */
        EvaluationFilterSelectedViewItem rating = new EvaluationFilterSelectedViewItem(
                EVType.EVT_SUPPLIER_RATING_FILTER);
        if (mFilters != null)
            if (mFilters.mRatingFilter != null) {
                // Values from 1 to 99 read "Больше N%" (more than N%); for example 80 gives
                // "Больше 80%", and exactly 100 gives "100%". Any other value, such as 0, adds no
                // text.
                if (mFilters.mRatingFilter.getRating() > 0 && mFilters.mRatingFilter.getRating() < 100) {
                    rating.add("Больше " + mFilters.mRatingFilter.getRating() + "%");
                } else if (mFilters.mRatingFilter.getRating() == 100){
                    rating.add(mFilters.mRatingFilter.getRating() + "%");
                }
            }
        // The rating item is added even when it has no text or the rating filter is null, so the
        // rating row is always listed.
        aux.add(rating);

        // Price range filter
        if (mFilters.mPriceFilter != null) {
            aux.add(new EvaluationFilterPriceViewItem(mFilters.mPriceFilter.getPriceFrom(),
                    mFilters.mPriceFilter.getPriceTo()));
        }
        // Delivery filter
        if (mFilters.mDeliveryFilter != null) {
            aux.add(new EvaluationFilterDeliveryViewItem(mFilters.mDeliveryFilter.getDays()));
        }
        aux.add(new EvaluationFilterTypeViewItem(EvaluationFilterViewItem.State.S_EMPTY_BLOCK));
        return aux;
    }

    private void events() {
        if (mClearFiltersBtn != null)
            mClearFiltersBtn.setOnClickListener(onClickListenerImpl);

        if (mCloseBtn != null)
            mCloseBtn.setOnClickListener(onClickListenerImpl);
    }
    // total count of offers in all buffers that pass the given filters
    public int countOffersByFilter(NewEvaluationFilters filters) {
        int counter = 0;

        if (mBufferFeatured != null) {
            ArrayList<OEMItemERV> doFilters = filters.doFilters(mBufferFeatured);
            if (doFilters != null) {
                counter += doFilters.size();
            }
        } else
            Log.e(getClass().getSimpleName(), "countOffersByFilter, mBufferFeatured are null");

        if (mBufferRequested != null) {
            ArrayList<OEMItemERV> doFilters = filters.doFilters(mBufferRequested);
            if (doFilters != null) {
                counter += doFilters.size();
            }
        } else
            Log.e(getClass().getSimpleName(), "countOffersByFilter, mBufferRequested are null, count is " + counter);

        if (mBufferProposals != null) {
            ArrayList<OEMItemERV> doFilters = filters.doFilters(mBufferProposals);
            if (doFilters != null) {
                counter += doFilters.size();
            }
        } else
            Log.e(getClass().getSimpleName(), "countOffersByFilter, mBufferProposals are null, count is " + counter);

        if (mBufferAdditional != null) {
            ArrayList<OEMItemERV> doFilters = filters.doFilters(mBufferAdditional);
            if (doFilters != null) {
                counter += doFilters.size();
            }
        } else
            Log.e(getClass().getSimpleName(), "countOffersByFilter, mBufferAdditional are null, count is " + counter);

        return counter;
    }

    /**
     * With offers above zero, the button is enabled and reads "ПОКАЗАТЬ" (show), the count and
     * TextUtils.getOffersText for that count, upper-cased. With zero offers but active filters, it
     * turns grey, reads "ПРЕДЛОЖЕНИЙ НЕ НАЙДЕНО" (no offers found) and loses its click listener.
     * With zero offers and no active filters, both buttons become invisible.
     */
    public void updateStateOfOffersCount(final int offers,
                                         final NewEvaluationFilters filters) {
        Log.i(getClass().getSimpleName(), "updateStateOfOffersCount offers are " + offers +
                ", isSomeFiltersActive = " + filters.isSomeFiltersActive());
        // In the first two cases the clear button is left as it is; callers fix it with
        // updateStateOfClearAllFiltersBtn.
        if (filters.isSomeFiltersActive() || offers > 0) {
            if (offers != 0) {
                mShowOffersBtn.setBackgroundColor(getResources().getColor(R.color.color__background_1));
                mShowOffersTitle.setText("ПОКАЗАТЬ " + offers + " "
                        + TextUtils.getOffersText(offers).toUpperCase());
                mShowOffersBtn.setOnClickListener(onClickListenerImpl);
            }
            else {
                mShowOffersBtn.setBackgroundColor(getResources().getColor(R.color.color__background_16));
                mShowOffersTitle.setText("ПРЕДЛОЖЕНИЙ НЕ НАЙДЕНО");
                mShowOffersBtn.setOnClickListener(null);
            }
            mShowOffersBtn.setVisibility(View.VISIBLE);
        } else {
            mShowOffersBtn.setVisibility(View.INVISIBLE);
            mClearFiltersBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Nothing changes if the filters or the button are not set yet; otherwise the clear button is
     * visible exactly when some filter is active.
     */
    public void updateStateOfClearAllFiltersBtn() {
        if(mFilters != null && mClearFiltersBtn != null)
            if(mFilters.isSomeFiltersActive())
                mClearFiltersBtn.setVisibility(View.VISIBLE);
            else
                mClearFiltersBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * The keyboard is hidden and the list is rebuilt from the current mFilters. Here the clear
     * button is updated before the count, so a zero count with no active filters ends with the
     * clear button hidden.
     */
    @Override
    public void onRefresh() {
        UIModificationUtil.hideKeyboard(getActivity());
        inits();
        mContainer.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mContainer.setAdapter(mAdapter);
        updateStateOfClearAllFiltersBtn();
        updateStateOfOffersCount(countOffersByFilter(mFilters), mFilters);
    }

    /**
     * A null argument is ignored. Without clone, only the buffer is replaced and mFilters keeps
     * whatever it held before, possibly null.
     */
    public void setFilters(NewEvaluationFilters filters, boolean clone) {
        if(filters != null){
            mBufferFilters = filters;
            if(clone)
            mFilters = mBufferFilters.clone();
        }
    }
    public void setOnRefreshObserver(RootFragment evsObserver) {
        this.evsObserver = evsObserver;
    }

    public void setBufferRequested(ArrayList<OEMItemERV> mBufferRequested) {
        this.mBufferRequested = mBufferRequested;
    }

    public void setBufferFeatured(ArrayList<OEMItemERV> mBufferFeatured) {
        this.mBufferFeatured = mBufferFeatured;
    }
    public void setBufferProposals(ArrayList<OEMItemERV> mBufferProposals) {
        this.mBufferProposals = mBufferProposals;
    }

    public void setBufferAdditional(ArrayList<OEMItemERV> mBufferAdditional) {
        this.mBufferAdditional = mBufferAdditional;
    }

    /**
     * The list is wrapped in a HashSet, so duplicate warehouses collapse. A null list makes the
     * HashSet constructor throw, and mStocksFilter must exist whenever mFilters is set.
     */
    public void setWarehouses(ArrayList<Warehouse> list) {
        if(mFilters != null){
            mFilters.mStocksFilter.setWarehouses(new HashSet<>(list));
        }
    }

    public NewEvaluationFilters getBufferFilters() {
        return mBufferFilters;
    }

    public NewEvaluationFilters getFilters() {
        return mFilters;
    }

    /**
     * Clicks are dispatched by view id, covering buttons on this page and views inside the
     * adapter's items.
     */
    private class OnClickListenerImpl implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.id_selected_item:
                    hideKeyboard(v);
                    // List items and their clear buttons carry a three-element tag: index 0 the
                    // EVType, index 1 the view item, index 2 an Integer index. Tags of any other
                    // shape are ignored.
                    if (v.getTag() instanceof ArrayList && ((ArrayList) v.getTag()).size() == 3) {
                        EvaluationFilterViewItem itemViewItem = (EvaluationFilterViewItem) ((ArrayList) v.getTag()).get(1);
                        // Only selected-filter blocks open a sub-screen; the type of the block
                        // chooses which one.
                        switch (itemViewItem.getState()) {
                            case S_SELECTED_FILTER_BLOCK:
                                EvaluationFilterSelectedViewItem item = (EvaluationFilterSelectedViewItem) itemViewItem;
                                switch (item.getType()) {
                                    case EVT_STOCKS_FILTER:
                                        goToStocksFilter();
                                        break;
                                    case EVT_USED_STATE_FILTER:
                                        goToUsedFilter();
                                        break;
                                    case EVT_PRODUCER_FILTER:
                                        goToProducersFilter();
                                        break;
                                    case EVT_SUPPLIER_RATING_FILTER:
                                        goToSupplierRatingFilter(item);
                                        break;
                                }
                                break;
                        }
                    }
                    break;
                case R.id.id_sub_btn:
                    hideKeyboard(v);
                    showOffersWithFilters();
                    break;
                case R.id.id_close_btn:
                    hideKeyboard(v);
                    close();
                    break;
                case R.id.id_clear_filter_btn:
                    // The tag's EVType, item and Integer index are passed on to clear one filter
                    // row.
                    if (v.getTag() instanceof ArrayList && ((ArrayList) v.getTag()).size() == 3)
                        clearSelectedFilter((EVType) ((ArrayList) v.getTag()).get(0),
                                (EvaluationFilterViewItem) ((ArrayList) v.getTag()).get(1),
                                (Integer) ((ArrayList) v.getTag()).get(2));
                    break;
                case R.id.id_clear_all_filters_btn:
                    // Only the working copy is cleared; the caller's filters stay unchanged until
                    // the user applies.
                    if(mFilters != null){
                        mFilters.clear();
                        inits();
                        mContainer.setLayoutManager(new LinearLayoutManager(getContext(),
                                LinearLayoutManager.VERTICAL, false));
                        mContainer.setAdapter(mAdapter);
                        updateStateOfOffersCount(countOffersByFilter(mFilters), mFilters);
                        updateStateOfClearAllFiltersBtn();
                    }
                    break;
            }
        }

        private void clearSelectedFilter(EVType type,
                                         EvaluationFilterViewItem baseItem, int type2) {
            // The existing adapter is reattached before its item is cleared.
            if (mContainer != null) mContainer.setAdapter(mAdapter);
            // Each case asks the adapter to clear the row only when the matching sub-filter
            // exists. Other types fall through, but the count and clear button are still refreshed
            // below.
            switch (type) {
                case EVT_SUPPLIER_RATING_FILTER:
                    if (mFilters.mRatingFilter != null) {
                        mAdapter.clearItemByIndexOf(type, type2, mFilters);
                    }
                    break;
                case EVT_STOCKS_FILTER:
                    if (mFilters.mStocksFilter != null) {
                        mAdapter.clearItemByIndexOf(type, type2, mFilters);
                    }
                    break;
                case EVT_USED_STATE_FILTER:
                    if (mFilters.mUsedFilter != null) {
                        mAdapter.clearItemByIndexOf(type, type2, mFilters);
                    }
                    break;
                case EVT_DELIVERY_FILTER:
                    if (mFilters.mDeliveryFilter != null) {
                        mAdapter.clearItemByIndexOf(type, type2, mFilters);
                    }
                    break;
                case EVT_PRICE_FILTER:
                    if (mFilters.mPriceFilter != null) {
                        mAdapter.clearItemByIndexOf(type, type2, mFilters);
                    }
                    break;
                case EVT_PRODUCER_FILTER:
                    if (mFilters.mProducerFilter != null) {
                        mAdapter.clearItemByIndexOf(type, type2, mFilters);
                    }
                    break;
            }
            updateStateOfOffersCount(countOffersByFilter(mFilters), mFilters);
            updateStateOfClearAllFiltersBtn();
        }

        /**
         * The caller's filters are updated first, so the observer, notified next with the working
         * copy, sees matching state; then the page closes. With no observer, only the buffer is
         * updated.
         */
        private void showOffersWithFilters() {
            mBufferFilters.updateBy(mFilters);
            if (evsObserver != null) {
                evsObserver.onRefresh(mFilters);
                evsObserver.onRefresh();
            }
            close();
        }

        /**
         * Closing goes through the parent's onBackPressedR, so the parent must be an
         * EvaluationPageFragment.
         */
        public void close() {
            EvaluationPageFragment evaluationPageFragment = (EvaluationPageFragment) getParentFragment();
            evaluationPageFragment.onBackPressedR();
        }

        /**
         * The order of entries in the message list is fixed: working filters, this fragment as
         * observer, type key "PRODUCERS", and the title "Производитель" (manufacturer).
         */
        private void goToProducersFilter() {
            mMessage = new Message();
            mMessage.what = PageStates.PS_EVALUATION_FILTERS_CHECK_VARIANTS;
            ArrayList<Object> aux = new ArrayList<>();
            aux.add(mFilters);// 1. filters
            aux.add(NEvaluationFiltersPageFragment.this);// 2. observer
            aux.add("PRODUCERS");// 3. type
            aux.add("Производитель");// 4. title

            mMessage.obj = aux;
            if (childFragmentHandler != null)
                childFragmentHandler.sendMessage(mMessage);
        }

        /**
         * Supplier rating is edited in a dialog instead of a separate page.
         */
        public void goToSupplierRatingFilter(EvaluationFilterSelectedViewItem item) {
            openWriteMessagePopup();
        }

        private void openWriteMessagePopup() {
            NEvaluationRatingDialogFragment newInstance = new NEvaluationRatingDialogFragment();
            newInstance.setFilters(mFilters);
            // Making this fragment the target with request code 101 sends the dialog's result to
            // onActivityResult above.
            newInstance.setTargetFragment(NEvaluationFiltersPageFragment.this, 101);
            newInstance.show(getFragmentManager(), "ratingDialog");
        }

		/**
		 * Stocks are chosen on a full-screen map in the warehouses scenario, which receives the
		 * working filters and opens with a left-to-right animation.
		 */
		private void goToStocksFilter() {
            mMessage = new Message();
            mMessage.what = PageStates.PS_PAGE_MAP_FULLSCREEN;
            mMessage.obj = MapInitialDataSet.setNewData(
                    MapFullscreenPageFragment.Scenarios.WAREHOUSES)
                    .setAnimationType(AnimationType.LEFT_TO_RIGHT)
                    .setEvaluationFilters(mFilters).initKey();
            if (childFragmentHandler != null)
                childFragmentHandler.sendMessage(mMessage);
        }

        /**
         * This mirrors goToProducersFilter with the type key "USED" and the title "Состояние"
         * (condition), but goes to the used-filters page state.
         */
        private void goToUsedFilter() {
            mMessage = new Message();
            mMessage.what = PageStates.PS_USED_FILTERS_FRAGMENT;
            ArrayList<Object> aux = new ArrayList<>();
            aux.add(mFilters);// 1. filters
            aux.add(NEvaluationFiltersPageFragment.this);// 2. observer
            aux.add("USED");// 3. type
            aux.add("Состояние");// 4. title

            mMessage.obj = aux;
            if (childFragmentHandler != null)
                childFragmentHandler.sendMessage(mMessage);
        }

        /**
         * The keyboard is hidden using the clicked view's window token, and nothing happens for a
         * null view.
         */
        public void hideKeyboard(View view) {
            if(view != null){
                InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
