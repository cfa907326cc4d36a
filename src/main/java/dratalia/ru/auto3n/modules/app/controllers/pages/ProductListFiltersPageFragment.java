/*
 * Shows the filter screen for one product type and keeps a live count of matching products. On
 * view creation it rebuilds its attribute map from saved state or the category, and its filter
 * fields and rows from the ProductListFilters singleton when that holds active filters. Each
 * change from a row or the attribute dialog updates the fields and starts a product search; update
 * receives the result and shows its total in the bottom sheet. Tapping the sheet copies the fields
 * into the singleton, notifies the host activity and pops the back stack.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackShopBranch;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListener;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.ProductListFiltersCallback;
import dratalia.ru.auto3n.modules.app.models.adapters.ProductListFiltersAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.ProductListFiltersAttributeChoiceAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list_filters.ItemPLFOther;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list_filters.ItemPLFilters;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list_filters_attribute_value.ItemPLFAttributeValue;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Category;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ProductListFilters;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskProductSearch;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

/**
 * Receives clicks on back, reset and the bottom sheet, search results through update, row changes
 * from the adapter (which gets this as its callback), and keyboard events from the workaround.
 */
public class ProductListFiltersPageFragment extends RootFragment implements View.OnClickListener, Observer, ProductListFiltersCallback,
        OnKeyboardStateChangedListener {

    /**
     * Passed as skip and limit to every search task; the screen reads only the total and URI from
     * the result.
     */
    private final static int SKIP_VALUE_NUM = 0;
    private final static int LIMIT_VALUE_NUM = 0;
    private static final int PRICE_ITEM_POSITION = 0;

    private ProductListFiltersAdapter adapter;
    private FragmentCallbackShopBranch callbackShopBranch;
    private HttpUserProvider mHttpUserProvider;
    private Message message;
    private RootActivityHandler rootHandler;

    /**
     * Rows shown by the adapter; the attribute dialog indexes it with the clicked view's tag, so
     * positions must match the adapter's.
     */
    private ArrayList<ItemPLFilters> mDataset;
    /**
     * Attribute to available values, from saved state or the category; onSaveInstanceState writes
     * it as numbered key/value pairs.
     */
    private HashMap<Category.Attribute, List<Category.Attribute>> attributes;
    /**
     * Chosen values for each attribute whose id is not 0; id 0 is routed to brandFilters instead.
     */
    private HashMap<Category.Attribute, List<Category.Attribute>> attributeFilters;
    private ArrayList<Category.Attribute> brandFilters;
    /**
     * Static, so it outlives the instance: when the arguments carry no productTypeId, the list
     * parsed by an earlier instance is reused.
     */
    private static List<Category.Attribute> brands;

    private CoordinatorLayout rootLayout;
    private ProgressBar mProgressBar;
    private CardView bottomSheet;
    private TextView bottomSheetText;
    private Button resetAll;
    private TabLayout navigationBar;

    /**
     * These fields use sentinels for "not set" (false, MAX_VALUE, MIN_VALUE); isFiltered and
     * clearAllFilters depend on exactly these values.
     */
    private boolean hasImageFilter = false;
    private boolean hasDescriptionFilter = false;
    /**
     * A count of days; getDeliverySeconds converts it for the request.
     */
    private int deliveryTo = Integer.MAX_VALUE;
    private int priceFrom = Integer.MIN_VALUE;
    private int priceTo = Integer.MAX_VALUE;

    /**
     * Keeps the bottom sheet visible with no filter set, so after a reset the user still sees the
     * unfiltered total.
     */
    private boolean isBottomBarShown = false;
    /**
     * total and formedURI come from the last 200 response; the sheet click is accepted only when
     * total is non-zero and formedURI is non-null.
     */
    private int total;
    private String formedURI;

    public final static String LOG_TAG = "ProductListFilters";

    public static final String TRANSACTION_TAG = "ProductListFiltersPageFragment";

    /**
     * Stays -1 unless the arguments carry a non-zero id.
     */
    private int productTypeId = -1;

    public ProductListFiltersPageFragment() {
        setHasWorkaround(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Left null when the host doesn't implement the interface, and the bottom sheet click then
        // does nothing.
        if (context instanceof FragmentCallbackShopBranch) {
            callbackShopBranch = (FragmentCallbackShopBranch) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used to pop the back stack and to show the bottom bar again on stop.
        rootHandler = RootActivityHandler.getInstance(getFragmentManager());
        Log.i(LOG_TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(LOG_TAG, "onCreateView");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.product_list_page_fragment__filters, container, false);

        rootLayout = view.findViewById(R.id.id__product_list_page_fragment__filters__page_container);
        RecyclerView mRecyclerView = view.findViewById(R.id.id__product_list_page_fragment__filters__recycler_view);
        ImageButton backButton = view.findViewById(R.id.id__product_list_page_fragment__filters__back_button);
        resetAll = view.findViewById(R.id.id__product_list_page_fragment__filters__reset_all_button);
        mProgressBar = view.findViewById(R.id.id__product_list_page_fragment__filters__progress_bar);
        bottomSheet = view.findViewById(R.id.id__product_list_page_fragment__filters__bottom_sheet_card_view);
        bottomSheetText = view.findViewById(R.id.id__product_list_page_fragment__filters__bottom_sheet_text_view);

        // Walks three parents up from the container to the activity's CoordinatorLayout; a
        // different layout nesting would fail the cast.
        navigationBar = ((CoordinatorLayout) container.getParent().getParent().getParent()).findViewById(R.id.id__root_activity__navigation_bar);

        backButton.setOnClickListener(this);
        resetAll.setOnClickListener(this);
        bottomSheet.setOnClickListener(this);

        Bundle bundle = getArguments();
        // getInt returns 0 for a missing key, so 0 counts as "no product type given".
        if (bundle != null && bundle.getInt("productTypeId") != 0) {
            productTypeId = bundle.getInt("productTypeId");

            Type listOfBrands = new TypeToken<List<Category.Attribute>>() {
            }.getType();
            // The TypeToken keeps the generic element type so Gson builds Category.Attribute
            // objects rather than maps.
            brands = new Gson().fromJson(bundle.getString("brands"), listOfBrands);
        }

        // Runs before initializeDataSet so a saved attribute map takes precedence over the
        // category's.
        onRestoreInstanceState(savedInstanceState);
        Log.i(LOG_TAG, "productTypeId = " + productTypeId);

        // The fields survive while the instance sits on the back stack, so they are only created
        // the first time.
        if (attributeFilters == null)
            attributeFilters = new HashMap<>();

        if (brandFilters == null)
            brandFilters = new ArrayList<>();

        initializeDataSet();
        // Runs after initializeDataSet, so a flag restored from ProductListFilters is replaced by
        // false here.
        isBottomBarShown = false;
        resetAll.setVisibility(isFiltered() ? View.VISIBLE : View.GONE);

        adapter = new ProductListFiltersAdapter(mDataset, attributeClickListener, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);

        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        // Without change animations, notifyItemChanged from the attribute dialog redraws the row
        // without a cross-fade.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The navigation bar stays hidden while this screen is started; onStop asks the handler to
        // show the bottom bar again.
        navigationBar.setVisibility(View.GONE);
        updateBottomSheet();
        Log.i(LOG_TAG, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(LOG_TAG, "onStop");
        ProductListPageFragment.isSomethingClicked = false;
        rootHandler.showBottomBar(getClass().getName());
        UIModificationUtil.hideKeyboard(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(LOG_TAG, "onDestroy");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        ProductListFilters productListFilters = ProductListFilters.getInstance();

        // The singleton is written into the bundle only when it is marked filtered.
        if (productListFilters.isFiltered())
            productListFilters.saveToBundle(outState);

        if (attributes == null) return;
        Gson gson = new Gson();
        int i = 1;

        // Keys are numbered from 1 with no gaps, because the restore loop stops at the first
        // missing key: three entries give "key 1" to "key 3", and reading stops at "key 4".
        for (Map.Entry<Category.Attribute, List<Category.Attribute>> entry : attributes.entrySet()) {
            outState.putString("key " + i, gson.toJson(entry.getKey()));
            outState.putString("value " + i, gson.toJson(entry.getValue()));
            i++;
        }
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {
        int i = 1;
        if (savedInstanceState != null) {
            // Any saved state replaces the map, even one without keys; the resulting empty map
            // makes initializeDataSet reload from the category.
            this.attributes = new HashMap<>();
            Type listOfValues = new TypeToken<Collection<Category.Attribute>>() {
            }.getType();
            Gson gson = new Gson();

            while (savedInstanceState.getString("key " + i) != null) {
                Category.Attribute key = gson.fromJson(savedInstanceState.getString("key " + i), Category.Attribute.class);
                // Gson builds a Collection type as an ArrayList, so assigning it to a List holds.
                List<Category.Attribute> value = gson.fromJson(savedInstanceState.getString("value " + i), listOfValues);
                this.attributes.put(key, value);
                i++;
            }

            ProductListFilters.getInstance().restoreFromBundle(savedInstanceState);
        }
    }

    private void initializeDataSet() {
        // A null or empty map falls back to the category's attributes; if the category or its
        // attributes are missing, the field keeps its old value.
        boolean restoreFromCategories = attributes == null || attributes.isEmpty();

        if (restoreFromCategories) {
            Category category = StateUtil.categoriesContainer.getCategory(productTypeId);
            if (category != null && category.getAttributes() != null) {
                attributes = category.getAttributes();
            }
        }

        // Active filters in the singleton also restore the fields and rows; otherwise rows are
        // built fresh from attributes and the static brands.
        if (ProductListFilters.getInstance().isFiltered())
            restoreFiltersState();
        else
            mDataset = ProductListFilters.getInstance().createDataSet(attributes, brands, getContext());
    }

    @Override
    protected void addWorkaround() {
        super.addWorkaround();

        // Turns off resizing and routes keyboard events to onKeyboardHidden and onKeyboardVisible.
        workaround.setResizable(false);
        workaround.setOnKeyboardStateChangedListener(this);
    }

    public void getOnePageBack() {
        message = new Message();
        message.what = PageStates.PS_POP_BACK_STACK;
        rootHandler.sendMessage(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.id__product_list_page_fragment__filters__back_button:
                getOnePageBack();
                break;
            case R.id.id__product_list_page_fragment__filters__reset_all_button:
                clearAllFilters();
                break;
            case R.id.id__product_list_page_fragment__filters__bottom_sheet_card_view:
                // Refuses the tap when the last search found nothing, a request is still pending
                // (formedURI is cleared and the progress bar shown), or there is no host callback.
                if (total != 0 && formedURI != null && !mProgressBar.isShown() && callbackShopBranch != null) {
                    // Saved first, so the singleton already holds the current filters when the
                    // host is notified.
                    saveFiltersState();
                    callbackShopBranch.setProductListFilters();
                    getOnePageBack();
                }
                break;
        }
    }

    /**
     * Returns every field to its sentinel and every row to unfiltered, then reloads.
     * isBottomBarShown is set so the sheet stays up and shows the unfiltered total.
     */
    private void clearAllFilters() {
        hideKeyboard();

        attributeFilters.clear();
        brandFilters.clear();

        // Возвращаем все параметры в исходное состояние
        hasDescriptionFilter = false;
        hasImageFilter = false;
        deliveryTo = Integer.MAX_VALUE;
        priceFrom = Integer.MIN_VALUE;
        priceTo = Integer.MAX_VALUE;

        resetAll.setVisibility(View.INVISIBLE);

        for (ItemPLFilters itemPLFilters : mDataset) {
            itemPLFilters.setFiltered(false);
        }

        adapter.notifyDataSetChanged();
        isBottomBarShown = true;
        loadServerData();
        updateBottomSheet();
    }

    /**
     * Each filter change goes through here: the previous provider is cancelled, and formedURI is
     * cleared so the sheet can't be accepted until a new result sets it.
     */
    private void loadServerData() {
        Log.i(LOG_TAG, "loadServerData");
        loadStarts();

        if (mHttpUserProvider != null)
            mHttpUserProvider.cancel(true);

        formedURI = null;
        mHttpUserProvider = new HttpUserProvider();

        HttpTaskProductSearch task = new HttpTaskProductSearch(this, productTypeId, SKIP_VALUE_NUM, LIMIT_VALUE_NUM, attributeFilters, brandFilters);
        // The lower price is sent only when set; the upper price is always sent, as MAX_VALUE when
        // unset.
        if (priceFrom != Integer.MIN_VALUE && priceFrom != Integer.MAX_VALUE) task.setPriceFrom(priceFrom);
        task.setPriceTo(priceTo);
        task.setHasImages(hasImageFilter);
        task.setMaxDeliverySeconds(getDeliverySeconds());

        mHttpUserProvider.execute(task);
    }


    private void loadStarts() {
        if (mProgressBar != null) {
            int color;
            // The spinner is tinted to contrast with the sheet when the sheet is visible, and with
            // the page otherwise. updateBottomSheet then blanks the text while it spins.
            if (bottomSheet.isShown()) color = getContext().getResources().getColor(R.color.color__background_3);
            else color = getContext().getResources().getColor(R.color.colorAccent);

            mProgressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            mProgressBar.setVisibility(View.VISIBLE);
            updateBottomSheet();
        }
    }

    /**
     * Hidden before the result is handled, so updateBottomSheet sees no spinner and writes the
     * count.
     */
    private void loadFinishes() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void update(final Object task, Object data) {

        // Only product-search results are handled; other task types fall through.
        switch (((HttpTaskUser) task).getType()) {

            case PRODUCT_SEARCH_TASK:
                loadFinishes();
                doTaskProductSearch((HttpTaskProductSearch) task);
                break;
        }
    }

    private void doTaskProductSearch(HttpTaskProductSearch task) {

        // если код НЕ НОРМ
        if (task.getResponseCode() != 200) {
            if (isAdded()) {
                SnackBar.INSTANCE.show(
                        rootLayout,
                        getString(R.string.string__error_toasts__server_error),
                        getString(R.string.string__once_again__snackbar_button),
                        56,
                        true,
                        SnackBar.Duration.INDEFINITE,
                        () -> { loadServerData(); return null; }
                );
            }
            Log.e(LOG_TAG, "doTaskProductSearch - " + task.getResponseCode() + " ошибка");
        }

        // если код НОРМ
        if (task.getResponseCode() == 200 && isAdded()) {
            doTaskProductSearch_200(task);
        }
    }

    private void doTaskProductSearch_200(HttpTaskProductSearch task) {
        total = task.getTotal();
        formedURI = task.getURI();

        Log.i(LOG_TAG, "doTaskProductSearch_200, total = " + total + " formedURI = " + formedURI);

        // The reset button is only shown here, never hidden; hiding happens in clearAllFilters and
        // checkFiltersState.
        if (isFiltered()) {
            resetAll.setVisibility(View.VISIBLE);
        }

        updateBottomSheet();
    }

    /**
     * Edits a copy of the clicked ItemPLFOther in a dialog. Only save writes the copy back to the
     * row, so cancel discards every change. The fields are shared and replaced on each click.
     */
    private View.OnClickListener attributeClickListener = new View.OnClickListener() {
        ItemPLFOther copy;
        Button cancel, save;
        ProductListFiltersAttributeChoiceAdapter adapter;
        RecyclerView recyclerView;
        TextView attributeName;

        // Each checkbox's tag is its ItemPLFAttributeValue. Checking adds the value once (no
        // duplicates) and enables save; unchecking only removes it and leaves save as it was.
        private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // getResources below needs the fragment to be attached.
                if (!isAdded()) {
                    return;
                }

                ItemPLFAttributeValue tag = (ItemPLFAttributeValue) buttonView.getTag();
                tag.setChecked(isChecked);

                if (tag.isChecked()) {
                    if (!copy.getChosenValues().contains(tag.getAttributeValue()))
                        copy.addChosenValue(tag.getAttributeValue());

                    save.setEnabled(true);
                    save.setTextColor(getResources().getColor(R.color.color__background_1));
                } else {
                    copy.removeChosenValue((tag.getAttributeValue()));
                    copy.getChosenValues().isEmpty();
                }
            }
        };

        @Override
        public void onClick(final View v) {
            // The row view's tag is read as its int position in mDataset, and that row must be an
            // ItemPLFOther.
            final int position = (int) v.getTag();
            copy = ((ItemPLFOther) mDataset.get(position)).copy();

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View mView = getActivity().getLayoutInflater().inflate(R.layout.product_list_page_fragment__filters__attribute_choice, null);
            builder.setView(mView);
            final AlertDialog dialog = builder.create();
            cancel = mView.findViewById(R.id.id__product_list_page_fragment__filters__attribute_choice__cancel_button);
            save = mView.findViewById(R.id.id__product_list_page_fragment__filters__attribute_choice__save_button);
            attributeName = mView.findViewById(R.id.id__product_list_page_fragment__filters__attribute_choice__title);
            recyclerView = mView.findViewById(R.id.id__product_list_page_fragment__filters__attribute_choice__recyclerview);

            adapter = new ProductListFiltersAttributeChoiceAdapter(copy, onCheckedChangeListener);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            // Save starts disabled, so dismissing without checking anything leaves the row
            // unchanged.
            save.setEnabled(false);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    dialog.dismiss();
                }
            });
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    // The row is updated and redrawn before the filter is recorded, so
                    // addAttributeFilter reads the saved values.
                    dialog.dismiss();
                    ((ItemPLFOther) mDataset.get(position)).updateBy(copy);
                    ProductListFiltersPageFragment.this.adapter.notifyItemChanged(position);
                    addAttributeFilter((ItemPLFOther) mDataset.get(position));
                    loadServerData();

                }
            });

            attributeName.setText(copy.getAttribute().getName());

            dialog.show();

            // Full screen width and 95% of screen height: a 2000 px tall screen gives a 1900 px
            // dialog.
            float needWidth = StateUtil.screenWidth;
            float needHeight = (float) (StateUtil.screenHeight * 0.95); //находим 95% высоты экрана

            // Set after show() so the size overrides the dialog's default window layout.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setLayout((int) needWidth, (int) needHeight);
            }
        }
    };

    /**
     * Three cases, checked in order. While the spinner shows, the text is blank. With no filter
     * and no reset, a visible sheet slides down and is hidden. Otherwise a hidden sheet slides up
     * and shows either "no offers" or the formatted total.
     */
    private void updateBottomSheet() {
        if (mProgressBar.isShown()) { // если крутится трубочка
            bottomSheetText.setText(""); // ничего не пишем
        } else { // если она не крутится
            if (!isFiltered() && !isBottomBarShown) {
                if (bottomSheet.getVisibility() == View.VISIBLE) {
                    Animation itemAnimator = AnimationUtils.loadAnimation(getContext(), R.anim.anim__basket_history_page_fragment__bottom_sheet_down);
                    bottomSheet.startAnimation(itemAnimator);
                    bottomSheet.setVisibility(View.GONE);
                }
                // Returns early so a hidden sheet's text and color stay as they were.
                return;
            } else { // если хоть один фильтр взведён ИЛИ bottom bar отображается
                if (bottomSheet.getVisibility() == View.GONE) {
                    Animation itemAnimator = AnimationUtils.loadAnimation(getContext(), R.anim.anim__basket_history_page_fragment__bottom_sheet_up);
                    bottomSheet.startAnimation(itemAnimator);
                    bottomSheet.setVisibility(View.VISIBLE);
                }
            }

            // если товары не найдены
            if (total == 0) {
                bottomSheetText.setText(getString(R.string.string__view__product_list_page_fragment__filters__bottom_bar_no_offers));
                bottomSheet.setBackgroundResource(R.color.color__text_color_12);
            }
            // если товары найдены
            else {
                String template = getString(R.string.string__view__product_list_page_fragment__filters__bottom_bar_number_of_offers);
                bottomSheetText.setText(String.format(template, total));
                bottomSheet.setBackgroundResource(R.color.color__background_1);
            }
        }

    }

    /**
     * Marks the row filtered and records its chosen values. An attribute with id 0 replaces the
     * whole brand list. An empty choice still puts an entry in the map, so isFiltered reports
     * true.
     */
    private void addAttributeFilter(ItemPLFOther item) {
        item.setFiltered(true);

        if (item.getAttribute().getId() != 0) {
            attributeFilters.put(item.getAttribute(), item.getChosenValues());
        } else {
            brandFilters.clear();
            for(Category.Attribute value : item.getChosenValues()){
                brandFilters.add(value);
            }
        }
    }

    /**
     * Days to seconds; MAX_VALUE passes through unchanged as "no limit". For example, 2 days gives
     * 2 * 86400 = 172800. Any value above 24855 days exceeds int range.
     */
    private int getDeliverySeconds() {
        if (deliveryTo == Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        } else {
            return deliveryTo * 24 * 60 * 60;
        }
    }

    /**
     * True if any field differs from its sentinel: for example, only priceTo = 5000 makes it true.
     */
    private boolean isFiltered() {
        return !brandFilters.isEmpty() || !attributeFilters.isEmpty() || hasImageFilter || hasDescriptionFilter ||
                deliveryTo != Integer.MAX_VALUE || priceTo != Integer.MAX_VALUE || priceFrom != Integer.MIN_VALUE;
    }

    @Override
    public void clearAttributeFilter(long id) {
        if (id != 0) {
            // Removes the first entry whose attribute id matches. The break is required, because
            // advancing the entrySet iterator after remove throws ConcurrentModificationException.
            for (Map.Entry<Category.Attribute, List<Category.Attribute>> item : attributeFilters.entrySet()) {
                if (item.getKey().getId() == id) {
                    attributeFilters.remove((item.getKey()));
                    break;
                }
            }
        } else {
            // Id 0 is the brand row, matching how addAttributeFilter routes it.
            brandFilters.clear();
        }
        checkFiltersState();
    }

    @Override
    public void setHasImageFilter(boolean isChecked) {
        hasImageFilter = isChecked;
        checkFiltersState();
    }

    @Override
    public void setHasDescriptionFilter(boolean isChecked) {
        hasDescriptionFilter = isChecked;
        checkFiltersState();
    }

    @Override
    public void setDeliveryFilter(int data) {
        deliveryTo = data;
        checkFiltersState();
    }

    @Override
    public void setPriceFilter(int data, boolean isPriceFrom) {
        if (isPriceFrom)
            priceFrom = data;
        else
            priceTo = data;

        checkFiltersState();
    }

    /**
     * Перезагружаем данные с сервера, если взведён хоть один фильтр
     * ИЛИ скрываем кнопку сброса и показываем нижнюю панель, если все фильтры сброшены
     */
    private void checkFiltersState() {
        // Both branches reload. With every filter cleared, the reset button is also hidden and the
        // sheet kept up, as in clearAllFilters.
        if (isFiltered()) {
            loadServerData();
        } else {
            resetAll.setVisibility(View.INVISIBLE);
            isBottomBarShown = true;
            loadServerData();
            updateBottomSheet();
        }
    }

    @Override
    public void hideKeyboard() {
        // Assumes the fragment is attached: getActivity() is dereferenced without a check.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Сохраняем фильтры в ProductListFilters
    private void saveFiltersState() {

        // When nothing is filtered, only the flag is updated and the other stored values keep
        // their earlier contents.
        ProductListFilters productListFilters = ProductListFilters.getInstance();
        productListFilters.setFiltered(isFiltered());

        if (!isFiltered()) return;

        // Fresh containers are handed to the singleton, so later edits to this fragment's map and
        // list don't change its containers. The value lists inside the map are still shared.
        HashMap<Category.Attribute, List<Category.Attribute>> attributeFilters = new HashMap<>();
        attributeFilters.putAll(this.attributeFilters);

        ArrayList<Category.Attribute> brands = new ArrayList<>();
        brands.addAll(this.brandFilters);

        productListFilters.setAttributeFilters(attributeFilters);
        productListFilters.setBrandFilters(brands);
        productListFilters.setDeliveryTo(deliveryTo);
        productListFilters.setHasDescriptionFilter(hasDescriptionFilter);
        productListFilters.setHasImageFilter(hasImageFilter);
        productListFilters.setBottomBarShown(isBottomBarShown);
        productListFilters.setPriceFrom(priceFrom);
        productListFilters.setPriceTo(priceTo);
        productListFilters.setTotal(total);
        productListFilters.setFormedURI(formedURI);
    }

    // Вытаскиваем фильтры из ProductListFilters
    private void restoreFiltersState() {
        ProductListFilters productListFilters = ProductListFilters.getInstance();

        // Null collections in the singleton are treated as empty, and the fields get their own
        // containers.
        HashMap<Category.Attribute, List<Category.Attribute>> attributeFilters = new HashMap<>();
        if (productListFilters.getAttributeFilters() != null)
            attributeFilters.putAll(productListFilters.getAttributeFilters());

        ArrayList<Category.Attribute> brands = new ArrayList<>();
        if (productListFilters.getBrandFilters() != null)
            brands.addAll(productListFilters.getBrandFilters());

        this.attributeFilters = attributeFilters;
        this.brandFilters = brands;
        deliveryTo = productListFilters.getDeliveryTo();
        hasDescriptionFilter = productListFilters.hasDescriptionFilter();
        hasImageFilter = productListFilters.hasImageFilter();
        isBottomBarShown = productListFilters.isBottomBarShown();
        priceFrom = productListFilters.getPriceFrom();
        priceTo = productListFilters.getPriceTo();
        // Rows are built from the attribute map chosen in initializeDataSet and the static brands
        // list, not from brandFilters.
        mDataset = productListFilters.createDataSet(attributes, ProductListFiltersPageFragment.brands, getContext());
        total = productListFilters.getTotal();
        formedURI = productListFilters.getFormedURI();
    }

    @Override
    public void onKeyboardHidden() {
        // The focused view may be null when detached or when nothing has focus; it is passed to
        // the adapter as is.
        Activity activity = getActivity();
        View focusedView = (activity != null) ? activity.getCurrentFocus() : null;
        if (adapter != null) adapter.onPriceEditFinished(focusedView, 0);
    }

    @Override
    public void onKeyboardVisible(int heightDiff) {
    }
}
