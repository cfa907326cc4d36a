/*
 * Shows one page of evaluation filter choices, picked by the variant passed in the arguments:
 * producers, stock points or used state. The edits go into a working copy of the filters, and the
 * caller's object is changed only when the submit button is pressed. The caller first calls
 * setFilters and optionally setOnRefreshObserver, then the view is built in onCreateView through
 * views, inits and events, in that order. After a state restore the stocks list is not built until
 * restore() supplies the warehouses, and a progress bar is shown in the meantime. The back and
 * submit buttons hand control to the parent EvaluationPageFragment.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashSet;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.adapters.NewEvaluationFilters;
import dratalia.ru.auto3n.modules.app.models.adapters.NewEvaluationFiltersProducerVariantsAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.NewEvaluationFiltersStocksVariantsAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.NewEvaluationFiltersUsedStateVariantsAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.OffsetsDecoration;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Warehouse;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public class NEvaluationFiltersCheckVariantsPageFragment extends RootFragment {

    /**
     * Argument keys: SI_PAGE_NAME holds an optional page title, and SI_PAGE_VARIANT holds a
     * variant name that byString parses.
     */
    public static final String SI_PAGE_NAME = "page_name";
    public static final String SI_PAGE_VARIANT = "page_variant";

    public enum NEFCVariant {
        NEFCV_PRODUCERS("PRODUCERS"),
        NEFCV_STOCKS_POINT("STOCKS_POINT"),
        NEFCV_USED("USED"),
        UNDEFINED("UNDEFINED");

        private String value;
        NEFCVariant(String v) { value = v; }
        public String toString() { return value; }
        /**
         * A null or unrecognised name gives UNDEFINED, which events() and the text watcher treat
         * the same as producers.
         */
        public static NEFCVariant byString(String value) {
            if (value == null) return UNDEFINED;
            switch (value) {
                case "PRODUCERS": return NEFCV_PRODUCERS;
                case "STOCKS_POINT": return NEFCV_STOCKS_POINT;
                case "USED": return NEFCV_USED;
                default: return UNDEFINED;
            }
        }
    }

    /**
     * The list adapters edit this working copy, while mBufferFilters is the caller's object and is
     * written only by goBackWithSavedItems.
     */
    private NewEvaluationFilters mFilters;
    private NewEvaluationFilters mBufferFilters;
    private ImageButton mBackBtn;
    private ImageButton mSearchBtn;
    private TextInputEditText mSearchField;
    private TextView mPageTitle;
    private LRVContainerNBHidden mContainer;
    private CardView mSubBtn;
    /**
     * Receives onRefresh after a submit, and is also passed to the used-state adapter.
     */
    private NEvaluationFiltersPageFragment evfObserver;
    // false while the stocks list is still awaited after a state restore
    private boolean isInitialized;

    // default page state
    private NEFCVariant mVariant = NEFCVariant.UNDEFINED;
    private NewEvaluationFiltersProducerVariantsAdapter mPVAdapter;
    private NewEvaluationFiltersUsedStateVariantsAdapter mUVAdapter;
    private NewEvaluationFiltersStocksVariantsAdapter mSVAdapter;
    private OnClickListenerImpl onClickListenerImpl = new OnClickListenerImpl();
    private OnTextWatcherImpl onTextWatcherImpl = new OnTextWatcherImpl();
    private OffsetsDecoration decoration;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the working copy goes into the bundle; the variant and title are read from the
        // arguments again when the view is recreated.
        if (mFilters != null) mFilters.saveToBundle(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.n_evaluation_filters_check_variants_page_fragment, container, false);

        // The variant must be known before events() chooses which list to build.
        loadArguments();
        // Filters restored from the bundle replace whatever setFilters put into mFilters.
        if (savedInstanceState != null) {
            mFilters = new NewEvaluationFilters();
            mFilters.restoreFromBundle(savedInstanceState);
        }
        // After a restore, the stocks list has to wait for restore(), so eventsDP skips it and the
        // progress bar stays visible.
        isInitialized = (savedInstanceState == null);
        views(view);
        inits();
        events();
        return view;
    }

    public void loadArguments() {
        final Bundle extra = getArguments();
        if (extra == null) return;
        mVariant = NEFCVariant.byString(extra.getString(SI_PAGE_VARIANT));
    }

    private ProgressBar mProgressBar;


    private void views(View view) {
        mBackBtn = view.findViewById(R.id.id_back_btn);
        mSearchBtn = view.findViewById(R.id.id_list_search_btn);
        mPageTitle = view.findViewById(R.id.id_page_title_tv);
        mSearchField = view.findViewById(R.id.id_search_field_et);
        mContainer = view.findViewById(R.id.id_variants_container);
        mSubBtn = view.findViewById(R.id.id_sub_btn);
        mProgressBar = view.findViewById(R.id.id__progress_bar__gravity_center);
        mProgressBar.setVisibility(isInitialized ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Each events* builder creates its adapter only once, so calling events() again does not
     * rebuild a list that already exists.
     */
    private void eventsP() {
        if (mPVAdapter == null && mContainer != null) {
            mPVAdapter = new NewEvaluationFiltersProducerVariantsAdapter(mFilters);
            mContainer.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            mContainer.setAdapter(mPVAdapter);
        }
    }

    private void eventsUS() {
        if (mUVAdapter == null && mContainer != null) {
            mUVAdapter = new NewEvaluationFiltersUsedStateVariantsAdapter(mFilters, mBufferFilters, evfObserver);
            //convert dp to px
            final float scale = getResources().getDisplayMetrics().density;
            // Rounds 24dp to pixels, so at density 2.0 this is 24 * 2.0 + 0.5 = 48.5, which
            // truncates to 48 px.
            final int paddingPX = (int) (24 * scale + 0.5f);
            mContainer.setPadding(0, paddingPX, 0, 0);
            // The used-state page has no submit button and hands the buffer filters and the
            // observer to its adapter instead.
            mSubBtn.setVisibility(View.GONE);
            mContainer.setBackgroundColor(getResources().getColor(R.color.c_background_06));
            mContainer.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            mContainer.setAdapter(mUVAdapter);
        }
    }


    private void eventsDP() {
        // While isInitialized is false nothing is built here; restore() sets it and calls events()
        // again.
        if (mSVAdapter == null && mContainer != null && isInitialized) {
            mSVAdapter = new NewEvaluationFiltersStocksVariantsAdapter(mFilters, onCheckedChangeListener);
            mContainer.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            mContainer.setAdapter(mSVAdapter);
            mContainer.setBottomBar(mSubBtn);
            log("eventsDP: mSVAdapter size is " + mSVAdapter.getItemCount());
        }
    }

    /**
     * Expects each button's tag to hold its Warehouse, and changes only the working copy, which
     * reaches the caller on submit.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            Warehouse w = (Warehouse) button.getTag();
            if (isChecked) {
                mFilters.mStocksFilter.addStocks(w);

            }
            else {
                mFilters.mStocksFilter.removeStocks(w);
            }
        }
    };

    private void events() {
        // UNDEFINED falls through to the producers branch.
        switch (mVariant) {
            case NEFCV_STOCKS_POINT: {
                mSearchBtn.setVisibility(View.INVISIBLE);
                eventsDP();
                break;
            }
            case NEFCV_USED: {
                mSearchBtn.setVisibility(View.INVISIBLE);
                eventsUS();
                break;
            }
            case NEFCV_PRODUCERS:
            default: {
                eventsP();
                // Removing the decoration before adding it keeps repeated calls from stacking the
                // offsets twice.
                mContainer.removeItemDecoration(decoration);
                mContainer.addItemDecoration(decoration);
            }
        }

        if (mBackBtn != null) mBackBtn.setOnClickListener(onClickListenerImpl);
        if (mSearchBtn != null) mSearchBtn.setOnClickListener(onClickListenerImpl);
        if (mSubBtn != null) mSubBtn.setOnClickListener(onClickListenerImpl);
        if (mSearchField != null) mSearchField.addTextChangedListener(onTextWatcherImpl);
    }

    private void inits() {
        final Bundle extra = getArguments();
        // Without a title argument the title view keeps its layout text.
        final String title = extra.getString(SI_PAGE_NAME);
        if (mPageTitle != null && title != null) mPageTitle.setText(title);
        // Must run before events(), which attaches this decoration.
        decoration = new OffsetsDecoration();
    }


    /**
     * With inside true, mFilters becomes the result of clone() on the caller's filters. With
     * inside false, only the buffer is set and mFilters keeps its current value, which may still
     * be null.
     */
    public void setFilters(NewEvaluationFilters filters, boolean inside) {
        mBufferFilters = filters;
        if (inside) mFilters = mBufferFilters.clone();
    }

    public void setOnRefreshObserver(NEvaluationFiltersPageFragment obs) {
        this.evfObserver = obs;
    }

    /**
     * Delivers the stock list that a restored page was waiting for. The warehouses go into a
     * HashSet, so duplicates collapse, and events() then builds the stocks adapter.
     */
    public void restore(ArrayList<Warehouse> warehouses) {
        if (mFilters != null) {
            isInitialized = true;
            mFilters.mStocksFilter.setWarehouses(new HashSet<Warehouse>(warehouses));
            events();
        }
        // The spinner is hidden even when mFilters is null and nothing was built.
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    class OnTextWatcherImpl implements android.text.TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // NEFCV_USED also reaches the default branch, where mPVAdapter is null, so the search
            // text filters nothing.
            switch (mVariant) {
                case NEFCV_STOCKS_POINT: {
                    doStockEntrance(s.toString());
                    break;
                }
                case NEFCV_PRODUCERS:
                default: {
                    doProducerEntrance(s.toString());
                    mContainer.removeItemDecoration(decoration);
                    mContainer.addItemDecoration(decoration);
                }
            }
        }
        @Override
        public void afterTextChanged(Editable s) { }

        private void doStockEntrance(String entrance) {
            if (entrance != null && mSVAdapter != null) mSVAdapter.notifyWithEntrance(entrance);
        }

        private void doProducerEntrance(String entrance) {
            if (entrance != null && mPVAdapter != null) mPVAdapter.notifyWithEntrance(entrance);
        }
    }

    /**
     * Dispatches by view id to the back, submit and search-button actions.
     */
    class OnClickListenerImpl implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.id_back_btn: {
                    back(false);
                    break;
                }
                case R.id.id_sub_btn: {
                    goBackWithSavedItems();
                    break;
                }
                case R.id.id_list_search_btn: {
                    showSearchField();
                    break;
                }
            }
        }

        private void showSearchField() {
            // Swaps the title and search button for the search field, but only when the field is
            // not already showing.
            if (mSearchField != null && mSearchField.getVisibility() != View.VISIBLE) {
                if (mPageTitle != null && mSearchBtn != null) {
                    mPageTitle.setVisibility(View.INVISIBLE);
                    mSearchBtn.setVisibility(View.INVISIBLE);
                }
                mSearchField.setVisibility(View.VISIBLE);
                mSearchField.setFocusable(true);
                UIModificationUtil.showKeyboard(getActivity());
            }
        }

        /**
         * Copies the working filters into the caller's object, notifies the observer and leaves
         * the page. Without a buffer object nothing happens.
         */
        private void goBackWithSavedItems() {
            if (mBufferFilters != null) {
                mBufferFilters.updateBy(mFilters);
                if (evfObserver != null) evfObserver.onRefresh();
                back(true);
            }
        }

        private void back(boolean yes) {
            // A plain back with the search field open only closes the search. Clearing the text
            // fires onTextChanged with an empty string, which resets the list filter. A submit
            // skips this step and always leaves.
            if (mSearchField.getVisibility() == View.VISIBLE && !yes) {
                mSearchField.setText("");
                mSearchField.setVisibility(View.INVISIBLE);
                UIModificationUtil.hideKeyboard(getActivity());
                if (mPageTitle != null && mSearchBtn != null) {
                    mPageTitle.setVisibility(View.VISIBLE);
                    mSearchBtn.setVisibility(View.VISIBLE);
                }
                return;
            }
            ((EvaluationPageFragment)getParentFragment()).onBackPressedR();
        }
    }
}
