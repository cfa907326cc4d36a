/*
 * Feeds a RecyclerView for the unified search screen with one flat list of typed rows: VIN
 * results, catalogs, progress, prices, categories, tabs, details, products, buttons, empty states
 * and car modifications. set() starts a fresh list and returns a DataSetter whose chained calls
 * append rows in the order they are called. Later pages arrive through the two appendData
 * overloads, and helper rows such as the bottom progress bar and the try-again button are added
 * and removed at the tail. Each row's USType becomes the view type, which onCreateViewHolder maps
 * to a layout and holder and onBindViewHolder uses to choose the binding. The adapter is also the
 * filter target for the modifications search field, and it switches the attached list's item
 * animator off and on around in-place updates.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Set;

import jp.wasabeef.recyclerview.animators.SlideInDownAnimator;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.listeners.ImageDownloadClickListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.ImageDownloadWarningManager;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerModificationsV2;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableItem;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableModificationsAdapter;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilteringModificationsTextWatcher;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.CarModificationViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.DynamicAttributesViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.EmptyRecyclerViewViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleSearchItemViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.product_list.USProductListProductViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.unified_search.ArticleEmptyVH;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.unified_search.ParametersSearchVH;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.unified_search.UnifiedEmptyVH;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.unified_search.UnifiedSearchCatalogsVH;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.unified_search.UnifiedSearchCategoryVH;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.unified_search.UnifiedSearchDetailVH;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.unified_search.UnifiedSearchHeaderVH;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.unified_search.UnifiedSearchProgressVH;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.unified_search.UnifiedSearchTabsVH;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.unified_search.UnifiedSearchVinVH;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.unified_search.VinFrameEmptyVH;
import dratalia.ru.auto3n.modules.app.models.adapters.animators.ProductAttributesListAnimator;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.ButtonItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.LAutocompletePrediction;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.SearchItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list.ItemPLAttribute;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list.ItemPLProduct;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list.ItemPLTryAgainButton;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list.ItemProductList;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.ArticleEmptyItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.ParametersSearchItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedEmptyItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchCatalogsItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchCategoryItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchDetailItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchGenericItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchProgressItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchTabsItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchVinFilterItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchVinItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.VinFrameEmptyItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_modifications.VinFrameModificationsModificationItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_modifications.VinFrameModificationsModificationsHeader;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Attribute;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserUnifiedSearch;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

/**
 * Row order in mDataSet is the display order. Most lookups here go by row type, either by scanning
 * or by checking the last row, rather than by fixed positions.
 */
public class UnifiedSearchAdapter extends ProductListRootAdapter implements FilterableModificationsAdapter<UnifiedSearchItem> {
    /**
     * Live list of displayed rows. It is null before the first set() and after clear(), and
     * getItemCount reports 0 in that state.
     */
    private ArrayList<UnifiedSearchItem> mDataSet;
    /**
     * Detail items passed to details() or appendData, kept apart from the rows. Whether it is null
     * decides whether appendData treats a call as the first page or a later one.
     */
    private ArrayList<UnifiedSearchDetailItem> mVirginDetails;
    private ArrayList<UnifiedSearchCategoryItem> mVirginCategories;
    /**
     * VIN items from the last vins() call. details() uses the first element the set's iterator
     * returns to build the header.
     */
    private Set<UnifiedSearchVinItem> mVirginVins;

    private View.OnClickListener onItemClickListener;
    private ArticleEmptyItem mArticleEmptyItem;
    private VinFrameEmptyItem mVinFrameEmptyItem;
    private UnifiedEmptyItem mUnifiedEmptyItem;
    private ParametersSearchItem mParametersSearchItem;
    private UnifiedSearchProgressItem mProgressItem;
    private UnifiedSearchDetailItem mUSPricesItem;
    private UnifiedSearchTabsItem mUSTabsItem;
    private final DataSetter dataSetter;
    private LRVContainerNBHidden recyclerView;
    /**
     * Adapter position handed to the keyboard listener when the search row's holder is created.
     * getSearchItemPosition returns it, and updateItems starts writing one row after it.
     */
    private int searchFieldTextPos;
    private OnKeyboardStateChangedListenerModificationsV2 onKeyboardStateChangedListenerModifications;
    /**
     * Product items received so far. products() replaces it and
     * appendData(ArrayList<ItemPLProduct>) extends it. removeDetailsAndProducts sets it to null.
     */
    private ArrayList<ItemPLProduct> mUSProductItems = new ArrayList<>();
    /**
     * Animator saved by setAnimationEnabled(false) so a later setAnimationEnabled(true) can
     * restore it. setItemAnimator also assigns it.
     */
    private RecyclerView.ItemAnimator animator;
    private ImageDownloadClickListener imageDownloadClickListener;

    /**
     * The click listener is passed to most holders. Rows such as the VIN filter and button rows
     * carry their item in the view tag, so one listener can tell the rows apart.
     */
    public UnifiedSearchAdapter(View.OnClickListener onItemClickListener, OnKeyboardStateChangedListenerModificationsV2 onKeyboardStateChangedListenerModifications) {
        this.onItemClickListener = onItemClickListener;
        this.onKeyboardStateChangedListenerModifications = onKeyboardStateChangedListenerModifications;
        dataSetter = new DataSetter();
    }

    /**
     * Builder over mDataSet. Its private constructor means the only instance is the one held in
     * dataSetter, and set() must run first because each method appends to the list set() creates.
     * Only products() notifies the RecyclerView (through addProducts), so after the other calls
     * the caller must refresh the view.
     */
    public class DataSetter {
        private DataSetter() {
        }

        public DataSetter catalogs(UnifiedSearchCatalogsItem item) {
            if (item != null) {
                mDataSet.add(item);
            }
            return this;
        }

        /**
         * The call does nothing when the list already begins with a catalogs row, so catalogs()
         * must come before vins() for that rule to apply. A null or empty set adds a single VIN
         * filter row in place of VIN rows.
         */
        public DataSetter vins(final Set<UnifiedSearchVinItem> vins) {
            if (!mDataSet.isEmpty() && mDataSet.get(0) instanceof UnifiedSearchCatalogsItem) {
                return this;
            }

            mVirginVins = vins;

            if (mVirginVins != null && mVirginVins.size() > 0) {
                mDataSet.addAll(new ArrayList<UnifiedSearchItem>(mVirginVins));
            } else {
                mDataSet.add(new UnifiedSearchVinFilterItem());
            }

            return this;
        }

        /**
         * Stores the item even when it is null. The field then stays null, so updateProgress and
         * removeProgressItem do nothing.
         */
        public DataSetter progress(UnifiedSearchProgressItem progressItem) {
            mProgressItem = progressItem;

            if (mProgressItem != null) {
                mDataSet.add(mProgressItem);
            }

            return this;
        }

        /**
         * A non-null item produces two rows: a generic prices header and then the item itself.
         * onBindViewHolder gives that header a fixed title.
         */
        public DataSetter prices(UnifiedSearchDetailItem item) {
            mUSPricesItem = item;

            if (mUSPricesItem != null) {
                mDataSet.add(new UnifiedSearchGenericItem(UnifiedSearchItem.USType.UST_PRICES_HEADER_ITEM));
                mDataSet.add(mUSPricesItem);
            }

            return this;
        }

        public DataSetter emptyArticle(ArticleEmptyItem item) {
            mArticleEmptyItem = item;

            if (mArticleEmptyItem != null) {
                mDataSet.add(mArticleEmptyItem);
            }

            return this;
        }

        public DataSetter emptyVinFrame(VinFrameEmptyItem item) {
            mVinFrameEmptyItem = item;

            if (mVinFrameEmptyItem != null) {
                mDataSet.add(mVinFrameEmptyItem);
            }

            return this;
        }

        public DataSetter emptyUnified(UnifiedEmptyItem item) {
            mUnifiedEmptyItem = item;

            if (mUnifiedEmptyItem != null) {
                mDataSet.add(mUnifiedEmptyItem);
            }

            return this;
        }

        public DataSetter parametersSearch(ParametersSearchItem item) {
            mParametersSearchItem = item;

            if (mParametersSearchItem != null) {
                mDataSet.add(mParametersSearchItem);
            }

            return this;
        }

        /**
         * Adds the category header only when there is at least one category. A null or empty list
         * adds nothing, but it still replaces mVirginCategories.
         */
        public DataSetter categories(final ArrayList<UnifiedSearchCategoryItem> categories) {
            mVirginCategories = categories;

            if (mVirginCategories != null && !mVirginCategories.isEmpty()) {
                UnifiedSearchGenericItem categoriesHeaderItem = new UnifiedSearchGenericItem(UnifiedSearchItem.USType.UST_CATEGORY_HEADER_ITEM);

                mDataSet.add(categoriesHeaderItem);
                mDataSet.addAll(mVirginCategories);
            }

            return this;
        }

        /**
         * Must be called before details() for the tabs to suppress the details header, because
         * details() checks mUSTabsItem when it runs.
         */
        public DataSetter tabs(UnifiedSearchTabsItem item) {
            mUSTabsItem = item;

            if (mUSTabsItem != null) {
                mDataSet.add(mUSTabsItem);
            }

            return this;
        }

        /**
         * Without tabs, a header row is built from the total count, the query and the first stored
         * VIN item, and it is placed ahead of the detail rows. newItem may return null, in which
         * case no header is added.
         */
        public DataSetter details(final ArrayList<UnifiedSearchDetailItem> details,
                                  final int totalCount,
                                  final String searchQuery,
                                  final Context context) {
            mVirginDetails = details;

            if (mUSTabsItem == null) {
                UnifiedSearchVinItem vinItem = null;

                if (mVirginVins != null && !mVirginVins.isEmpty()) {
                    vinItem = mVirginVins.iterator().next();
                }

                UnifiedSearchDetailItem headerItem = UnifiedSearchDetailItem.newItem(totalCount, context, searchQuery, vinItem);

                if (headerItem != null) {
                    mDataSet.add(headerItem);
                }
            }

            if (mVirginDetails != null && mVirginDetails.size() > 0) {
                mDataSet.addAll(new ArrayList<UnifiedSearchItem>(mVirginDetails));
            }

            return this;
        }

        /**
         * Replaces the product list and appends the matching rows. Unlike the other builder steps,
         * this triggers a full notifyDataSetChanged.
         */
        public DataSetter products(final ArrayList<ItemPLProduct> itemPLProducts) {
            mUSProductItems = itemPLProducts;
            addProducts(mUSProductItems);
            return this;
        }

        public DataSetter button(ButtonItem buttonItem) {
            if (buttonItem != null) {
                mDataSet.add(buttonItem);
            }

            return this;
        }
    }

    /**
     * Appends a page of detail rows and reports the exact range inserted. A null page is ignored.
     * An empty first page adds no rows but leaves mVirginDetails as an empty list, so the next
     * call takes the later-page branch.
     */
    public void appendData(final ArrayList<UnifiedSearchDetailItem> details,
                           final int totalCount,
                           final Context context,
                           final String query) {
        if (details == null) {
            return;
        }

        if (mVirginDetails == null) {
            mVirginDetails = new ArrayList<>(details);
            if (mVirginDetails.size() > 0) {
                final ArrayList<UnifiedSearchItem> itemsToTheEnd = new ArrayList<>();
                // On the first page the header goes in front of the details only when no tabs row
                // exists. The inserted count is the length of itemsToTheEnd, so it includes the
                // header.
                if (mUSTabsItem == null) {
                    UnifiedSearchDetailItem headerItem = UnifiedSearchDetailItem.newItem(totalCount, context, query, getVinItem());

                    if (headerItem != null) {
                        itemsToTheEnd.add(headerItem);
                    }
                }

                itemsToTheEnd.addAll(new ArrayList<UnifiedSearchItem>(mVirginDetails));

                int sizeBefore = mDataSet.size();
                mDataSet.addAll(itemsToTheEnd);
                int sizeAfter = itemsToTheEnd.size();

                notifyItemRangeInserted(sizeBefore, sizeAfter);
            }
        } else {
            // Later page: a header is added only if the current last row is not a detail item.
            // This reads the last row, so it assumes mDataSet is not empty.
            if (mDataSet != null) {
                int sizeBefore = mDataSet.size();
                if (mUSTabsItem == null) {
                    if (!(mDataSet.get(mDataSet.size() - 1) instanceof UnifiedSearchDetailItem)) {
                        UnifiedSearchDetailItem headerItem = UnifiedSearchDetailItem.newItem(totalCount, context, query, getVinItem());
                        if (headerItem != null) {
                            mDataSet.add(headerItem);
                        }
                    }
                }
                mVirginDetails.addAll(new ArrayList<>(details));

                mDataSet.addAll(new ArrayList<>(details));
                // The count is measured from the size change, so it covers an added header.
                // Example: with 5 rows, one header and 3 details added, the list grows to 9, and
                // the call reports 4 rows from position 5.
                int sizeAfter = mDataSet.size() - sizeBefore;

                notifyItemRangeInserted(sizeBefore, sizeAfter);
            }
        }
    }


    /**
     * Builds one attribute row from the product's raw attribute at the given index. The value is
     * first passed through TextUtils.tryStringTrailingZerosFloatingValue.
     */
    @Override
    protected ItemPLAttribute initAttribute(Product item, int position) {
        final String title = item.getRawAttributes().get(position).getName();
        final String value = TextUtils.tryStringTrailingZerosFloatingValue(item.getRawAttributes().get(position).getValue());
        return new ItemPLAttribute(title, value);
    }

    /**
     * Keeps the running product list and appends only the new page's rows. addProducts still
     * refreshes the whole list.
     */
    public void appendData(final ArrayList<ItemPLProduct> data) {
        if (data != null) {
            if (mUSProductItems == null) {
                mUSProductItems = new ArrayList<>();
            }
            mUSProductItems.addAll(data);

            addProducts(data);
        }
    }

    /**
     * Works on a copy of the input, so later changes to the caller's list do not affect this loop.
     * Only elements that are also UnifiedSearchItem become rows, and others are dropped. Null or
     * empty input adds nothing and sends no notification.
     */
    private void addProducts(final ArrayList<ItemPLProduct> filteredItems) {
        if (filteredItems != null) {
            if (!filteredItems.isEmpty()) {
                ArrayList<ItemPLProduct> cloneItems = new ArrayList<>(filteredItems);
                ArrayList<UnifiedSearchItem> itemsToTheEnd = new ArrayList<>();

                for (ItemProductList item : cloneItems) {
                    if (item instanceof UnifiedSearchItem) {
                        itemsToTheEnd.add((UnifiedSearchItem) item);
                    }
                }

                int sizeBefore = mDataSet.size();
                mDataSet.addAll(itemsToTheEnd);

                notifyDataSetChanged();
            }
        }
    }

    /**
     * Starts a new empty row list without notifying the view. The same DataSetter instance is
     * returned each time.
     */
    public DataSetter set() {
        mDataSet = new ArrayList<>();
        return dataSetter;
    }

    @Override
    public int getItemViewType(int position) {
        // The row's USType is turned into an int here and turned back with USType.byInt in
        // onCreateViewHolder, so the two conversions must stay inverses.
        return mDataSet.get(position).getUSType().toInt();
    }

    @Override
    public int getItemCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int viewType) {
        RecyclerView.ViewHolder result = null;

        Context context = view.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // Some types share a layout and holder: the three header types share one header layout,
        // and the detail and prices types share one detail layout. Any type without a case falls
        // through to a simple text layout.
        switch (UnifiedSearchItem.USType.byInt(viewType)) {
            case UST_AS_ARTICLE_EMPTY: {
                View itemView = layoutInflater.inflate(R.layout.view_article_failure, view, false);
                result = new ArticleEmptyVH(itemView, onItemClickListener);
                break;
            }

            case UST_AS_VINFRAME_EMPTY: {
                View itemView = layoutInflater.inflate(R.layout.view_vinframe_failure, view, false);
                result = new VinFrameEmptyVH(itemView, onItemClickListener);
                break;
            }

            case UST_AS_UNIFIED_EMPTY: {
                View itemView = layoutInflater.inflate(R.layout.view_unified_failure, view, false);
                result = new UnifiedEmptyVH(itemView, onItemClickListener);
                break;
            }

            case UST_AS_PARAMTERS_SEARCH: {
                View itemView = layoutInflater.inflate(R.layout.view_parameters_search, view, false);
                result = new ParametersSearchVH(itemView, onItemClickListener);
                break;
            }

            case UST_VIN_HEADER_ITEM:
            case UST_DETAIL_HEADER_ITEM:
            case UST_PRICES_HEADER_ITEM: {
                View itemView = layoutInflater.inflate(R.layout.view_unified_search_header_item_block, view, false);
                result = new UnifiedSearchHeaderVH(itemView);
                break;
            }

            case UST_CATEGORY_HEADER_ITEM: {
                View itemView = layoutInflater.inflate(R.layout.view_unified_search_categories_header_item_block, view, false);
                result = new EmptyRecyclerViewViewHolder(itemView);
                break;
            }

            case UST_VIN_ITEM: {
                View itemView = layoutInflater.inflate(R.layout.view_unified_search_vin_item_block_extended, view, false);
                result = new UnifiedSearchVinVH(itemView);
                break;
            }

            case UST_CATEGORY_ITEM: {
                View itemView = layoutInflater.inflate(R.layout.view_unified_search_category_item_block, view, false);
                result = new UnifiedSearchCategoryVH(itemView);
                break;
            }

            case UST_DETAIL_ITEM:
            case UST_PRICES_ITEM: {
                View itemView = layoutInflater.inflate(R.layout.view_unified_search_detail_item_block, view, false);
                result = new UnifiedSearchDetailVH(itemView);
                break;
            }

            case UST_CATALOGS_ITEM: {
                View itemView = layoutInflater.inflate(R.layout.view_unified_search_catalogs_item_block, view, false);
                result = new UnifiedSearchCatalogsVH(itemView);
                break;
            }

            case UST_MODIFICATIONS_ITEM: {
                View itemView = layoutInflater.inflate(R.layout.view__vin_frame_modifications_page_fragment__car_modification_item, view, false);
                result = new CarModificationViewHolder(itemView);
                break;
            }

            case UST_MODIFICATIONS_HEADER_ITEM: {
                View itemView = layoutInflater.inflate(R.layout.view__vin_frame_modifications_page_fragment__car_modifications_header_item, view, false);
                result = new EmptyRecyclerViewViewHolder(itemView);
                break;
            }

            // The text watcher is given this adapter as its filter target, which leads to
            // buildPredictions and updateItems. The keyboard listener is bound using the position
            // stored in searchFieldTextPos at the time the holder is created.
            case UST_MODIFICATIONS_SEARCH_ITEM: {
                View itemView = layoutInflater.inflate(R.layout.view__vin_frame_modifications_page_fragment__search_item, view, false);
                result = new SimpleSearchItemViewHolder(itemView, new FilteringModificationsTextWatcher(this));
                if (onKeyboardStateChangedListenerModifications != null) {
                    onKeyboardStateChangedListenerModifications.bindEditText((SimpleSearchItemViewHolder) result, searchFieldTextPos);
                }
                break;
            }

            case UST_PROGRESS_ITEM: {
                View itemView = layoutInflater.inflate(R.layout.view_unified_search_progress_item_block, view, false);
                result = new UnifiedSearchProgressVH(itemView);
                break;
            }

            case UST_VIN_FILTER_ITEM: {
                View itemView = layoutInflater.inflate(R.layout.view_unified_search_vin_filter_item_block, view, false);
                result = new EmptyRecyclerViewViewHolder(itemView, onItemClickListener);
                break;
            }

            case UST_BUTTON_ITEM: {
                View itemView = layoutInflater.inflate(R.layout.view__evaluation_page_fragment__more__info_card_item, view, false);
                result = new EmptyRecyclerViewViewHolder(itemView, onItemClickListener);
                break;
            }

            case UST_TABS_ITEM: {
                result = new UnifiedSearchTabsVH(layoutInflater.inflate(R.layout.view_unified_search_tabs_item_block, view, false));
                break;
            }

            case UST_PRODUCT_ITEM: {
                View ValidProductVH = layoutInflater.inflate(R.layout.item_product, view, false);
                result = new
                        USProductListProductViewHolder(ValidProductVH, onItemClickListener);
                break;
            }
            case UST_ATTRIBUTE_ITEM: {
                View itemView = layoutInflater.inflate(R.layout.view__product_card_page_fragment__dynamic_parameter_card_item, view, false);
                result = new DynamicAttributesViewHolder(itemView);
                break;
            }

            case UST_SHOW_ALL_ITEM: {
                View itemView = layoutInflater.inflate(R.layout.view__product_list_page_fragment__product_item__show_all_button, view, false);
                result = new ProductListShowAllButtonViewHolder(itemView);
                break;
            }

            case UST_TRY_AGAIN_ITEM: {
                View itemView = LayoutInflater.from(view.getContext()).inflate(R.layout.view__product_list_page_fragment__try_again_button, view, false);
                result = new ProductListTryAgainButtonViewHolder(itemView, onItemClickListener);
                break;
            }

            case UST_BOTTOM_PROGRESS_BAR: {
                View itemView = LayoutInflater.from(view.getContext()).inflate(R.layout.view_unified_search_bottom_progress_item_block, view, false);
                result = new EmptyRecyclerViewViewHolder(itemView);
                break;
            }

            default: {
                View itemView = layoutInflater.inflate(R.layout.view__simple_text_item, view, false);
                result = new EmptyRecyclerViewViewHolder(itemView);
                break;
            }
        }

        return result;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder vh, int position) {
        // A null row leaves the holder with whatever it showed before. Types without a case below
        // (for example the category and modifications headers, attribute rows, show-all and bottom
        // progress) get no binding here.
        UnifiedSearchItem item = mDataSet.get(position);

        if (item == null) {
            return;
        }

        switch (item.getUSType()) {
            case UST_AS_ARTICLE_EMPTY:
                ((ArticleEmptyVH) vh).doItem((ArticleEmptyItem) item);
                break;

            case UST_AS_VINFRAME_EMPTY:
                ((VinFrameEmptyVH) vh).doItem((VinFrameEmptyItem) item);
                break;

            case UST_AS_UNIFIED_EMPTY:
                ((UnifiedEmptyVH) vh).doItem((UnifiedEmptyItem) item);
                break;

            case UST_AS_PARAMTERS_SEARCH:
                ((ParametersSearchVH) vh).doItem((ParametersSearchItem) item);
                break;

            case UST_DETAIL_HEADER_ITEM:
                UnifiedSearchDetailItem detailItem = (UnifiedSearchDetailItem) item;
                ((UnifiedSearchHeaderVH) vh).doHeaderItem(detailItem.getHeaderText(), detailItem.getSubheadText(), detailItem.getNoResultsText());
                break;

            case UST_PRICES_HEADER_ITEM:
                ((UnifiedSearchHeaderVH) vh).doHeaderItem("Цены", null, null);
                break;

            case UST_VIN_HEADER_ITEM:
                ((UnifiedSearchHeaderVH) vh).doHeaderItem("VIN номер", null, null);
                break;

            // Binding a VIN or progress row turns the saved item animator back on after earlier
            // in-place updates turned it off.
            case UST_VIN_ITEM:
                ((UnifiedSearchVinVH) vh).doVinItem((UnifiedSearchVinItem) item, onItemClickListener, getCarsContainer());
                setAnimationEnabled(true);
                break;

            case UST_CATEGORY_ITEM:
                ((UnifiedSearchCategoryVH) vh).doCategoryItem((UnifiedSearchCategoryItem) item, onItemClickListener);
                break;

            case UST_PRICES_ITEM:
                ((UnifiedSearchDetailVH) vh).doPricesItem((UnifiedSearchDetailItem) item, onItemClickListener);
                break;

            case UST_DETAIL_ITEM:
                ((UnifiedSearchDetailVH) vh).doDetailItem((UnifiedSearchDetailItem) item, onItemClickListener);
                break;

            case UST_CATALOGS_ITEM:
                ((UnifiedSearchCatalogsVH) vh).doCatalogsItem((UnifiedSearchCatalogsItem) item, onItemClickListener);
                break;

            case UST_PROGRESS_ITEM:
                ((UnifiedSearchProgressVH) vh).doProgressItem((UnifiedSearchProgressItem) item);
                setAnimationEnabled(true);
                break;

            // The item is set as the view tag before delegating, so click handling can read it
            // back. Binding is done by a static helper on
            // VinFrameModificationsPageFragmentContainerAdapter, which receives this adapter and
            // the attached list.
            case UST_MODIFICATIONS_ITEM: {
                VinFrameModificationsModificationItem modificationItem = (VinFrameModificationsModificationItem) item;
                vh.itemView.setTag(item);
                VinFrameModificationsPageFragmentContainerAdapter.doVinFrameModificationItem((CarModificationViewHolder) vh, modificationItem, recyclerView, this, onItemClickListener);
                break;
            }
            // These rows have static layouts. Only the tag is set, so the shared click listener
            // can identify the item.
            case UST_VIN_FILTER_ITEM:
            case UST_BUTTON_ITEM: {
                vh.itemView.setTag(item);
                break;
            }
            case UST_TABS_ITEM:
                ((UnifiedSearchTabsVH) vh).doItem((UnifiedSearchTabsItem) item);
                break;
            case UST_PRODUCT_ITEM: {
                bindProductVH(vh, position);
                break;
            }
            case UST_TRY_AGAIN_ITEM: {
                ProductListTryAgainButtonViewHolder tVh = (ProductListTryAgainButtonViewHolder) vh;
                tVh.button.setTag(item);
                break;
            }
        }
    }

    @Override
    public ArrayList<UnifiedSearchItem> getDataSet() {
        return mDataSet;
    }

    /**
     * Returns an empty list when the VIN item is null or indexed, or when the container has fewer
     * than two modifications. Otherwise it returns a modifications header, a search row and one
     * row per non-null modification. It also marks the car with the VIN frame code and as having a
     * modification list.
     */
    private ArrayList<UnifiedSearchItem> initModifications(UnifiedSearchVinItem vinItem) {
        ArrayList<UnifiedSearchItem> result = new ArrayList<>();

        if (vinItem != null) {
            if (vinItem.isIndexed()) {
                return result;
            } else {
                CarsContainer carsContainer = vinItem.getCarsContainer();

                if (carsContainer != null) {
                    if (carsContainer.getCar() != null && carsContainer.getCarModifications() != null) {
                        if (carsContainer.getCarModifications().size() > 1) {
                            result.add(new VinFrameModificationsModificationsHeader());

                            // Evaluated after the header is added, so result.size() is 1 and the
                            // stored position is 2. The search row itself goes in at index 1 of
                            // the returned list.
                            searchFieldTextPos = result.size() + 1;
                            result.add(new SearchItem());

                            carsContainer.getCar().setVinFrame(carsContainer.getVinFrameCode());
                            carsContainer.getCar().setHasModificationList(true);

                            for (int i = 0; i < carsContainer.getCarModifications().size(); i++) {
                                CarInfo modification = carsContainer.getCarModifications().get(i);

                                if (modification != null) {
                                    result.add(new VinFrameModificationsModificationItem(modification, carsContainer.getCar()));
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Drops all rows and stored inputs without notifying. Builder calls need set() again after
     * this.
     */
    public void clear() {
        mDataSet = null;
        mVirginDetails = null;
        mVirginCategories = null;
        mVirginVins = null;
    }

    @Override
    public FilterableItem buildPredictions(FilterableItem item, String s) {
        Log.i("before exc", "buildPredictions: ");
        if (item instanceof VinFrameModificationsModificationItem) {
            for (int i = 0; i < ((VinFrameModificationsModificationItem) item).getAtributes().size(); i++) {
                Attribute att = ((VinFrameModificationsModificationItem) item).getAtributes().get(i);
                LAutocompletePrediction pred = LAutocompletePrediction.buildPredictionSearchEverywhere(att.getValue(), s);
                ((VinFrameModificationsModificationItem) item).addPrediction(att.getKey(), pred);
            }
        }
        return item;
    }

    @Override
    public int getSearchItemPosition() {
        return searchFieldTextPos;
    }

    @Override
    public void updateItems(ArrayList<FilterableItem> filterableItems) {
        setAnimationEnabled(false);
        int startPos = getSearchItemPosition() + 1;
        int endPos = filterableItems.size() + startPos;
        boolean isLengthGreaterThanFilteredList = endPos < mDataSet.size();
        for (int i = startPos; i < endPos; i++) {
            // Every filtered item is cast to a modification item, so the list passed in must hold
            // only that type. A filtered item whose target index is at or past the end of mDataSet
            // is skipped.
            VinFrameModificationsModificationItem item = (VinFrameModificationsModificationItem) filterableItems.get(i - startPos);

            if (i < mDataSet.size()) {
                if (mDataSet.get(i) instanceof VinFrameModificationsModificationItem) {
                    VinFrameModificationsModificationItem middleItem = (VinFrameModificationsModificationItem) mDataSet.get(i);
                    middleItem.setOpenMoreInfo(item.isOpenMoreInfo());
                    middleItem.setRootCarInfo(item.getRootCarInfo());
                    middleItem.setCarInfo(item.getCarInfo());
                    middleItem.setPredictionsMap(item.getPredictionsMap());
                    middleItem.setVisible(true);
                    notifyItemChanged(i);
                }
            }
        }
        // Walks from the end back to endPos and hides only modification rows. Other row types past
        // the matches are left visible.
        if (isLengthGreaterThanFilteredList) {
            for (int i = mDataSet.size() - 1; i >= endPos; i--) {
                if (i < mDataSet.size()) {
                    if (mDataSet.get(i) instanceof VinFrameModificationsModificationItem) {
                        VinFrameModificationsModificationItem item = (VinFrameModificationsModificationItem) mDataSet.get(i);
                        item.setVisible(false);
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Clamps the value to 0 to 100 before storing it, so 130 becomes 100 and -5 becomes 0. Nothing
     * happens when there is no progress item or no list. The animator is turned off before the
     * single-row change is sent.
     */
    public void updateProgress(int progress) {
        if (mProgressItem != null) {
            if (mDataSet != null) {
                if (progress < 0) {
                    progress = 0;
                }
                if (progress > 100) {
                    progress = 100;
                }

                setAnimationEnabled(false);

                mProgressItem.setProgress(progress);

                int progressItemIndex = mDataSet.indexOf(mProgressItem);

                if (progressItemIndex != -1) {
                    notifyItemChanged(progressItemIndex);
                }
            }
        }
    }

    /**
     * The index is read before removal so the removed position can be reported. mProgressItem is
     * cleared only when the item was actually found in the list.
     */
    public void removeProgressItem() {
        if (mProgressItem != null) {
            if (mDataSet != null) {
                final int progressBarPosition = mDataSet.indexOf(mProgressItem);

                if (progressBarPosition != -1) {
                    mDataSet.remove(mProgressItem);
                    notifyItemRemoved(progressBarPosition);
                    mProgressItem = null;
                }
            }
        }
    }

    /**
     * Turning animation off saves the current animator, if there is one, and sets none. Turning it
     * on restores the saved one only if something was saved. Both do nothing until a
     * LRVContainerNBHidden is attached.
     */
    private void setAnimationEnabled(boolean enabled) {
        if (recyclerView != null) {
            if (enabled) {
                if (animator != null) {
                    recyclerView.setItemAnimator(animator);
                }
            } else {
                if (recyclerView.getItemAnimator() != null) {
                    animator = recyclerView.getItemAnimator();
                }
                recyclerView.setItemAnimator(null);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        // Only a LRVContainerNBHidden is kept. With any other RecyclerView, recyclerView stays
        // null, so animator changes and tab holder lookups do nothing.
        if (recyclerView instanceof LRVContainerNBHidden) {
            this.recyclerView = (LRVContainerNBHidden) recyclerView;
        }
    }

    public void setImageDownloadClickListener(ImageDownloadWarningManager warningManager) {
        this.imageDownloadClickListener = new ImageDownloadClickListener(this, warningManager);
    }

    /**
     * Only the first ten rows are searched (fewer if the list is shorter), and the first VIN row
     * found decides the answer. The result is false when there are no rows or no VIN row among
     * them.
     */
    public boolean isInGarage() {
        if (mDataSet != null) {
            for (int i = 0; i < (mDataSet.size() > 10 ? 10 : mDataSet.size()); i++) {
                if (mDataSet.get(i) instanceof UnifiedSearchVinItem) {
                    return ((UnifiedSearchVinItem) mDataSet.get(i)).isInGarage();
                }
            }
        }

        return false;
    }

    /**
     * Updates the first VIN row within the first ten and refreshes it. It returns true only when
     * such a row was found. Animation is turned off even when nothing is found.
     */
    public boolean setInGarage(boolean inGarage) {
        setAnimationEnabled(false);

        if (mDataSet != null) {
            for (int i = 0; i < (mDataSet.size() > 10 ? 10 : mDataSet.size()); i++) {
                if (mDataSet.get(i) instanceof UnifiedSearchVinItem) {
                    ((UnifiedSearchVinItem) mDataSet.get(i)).setInGarage(inGarage);
                    notifyItemChanged(i);
                    return true;
                }
            }
        }
        return false;
    }

    public CarsContainer getCarsContainer() {
        UnifiedSearchVinItem vinItem = this.getVinItem();

        return (vinItem == null) ? null : vinItem.getCarsContainer();
    }

    /**
     * Uses the same ten-row window as the garage methods, so a VIN row further down is not found.
     */
    public UnifiedSearchVinItem getVinItem() {
        if (mDataSet != null) {
            for (int i = 0; i < (mDataSet.size() > 10 ? 10 : mDataSet.size()); i++) {
                if (mDataSet.get(i) instanceof UnifiedSearchVinItem) {
                    return (UnifiedSearchVinItem) mDataSet.get(i);
                }
            }
        }
        return null;
    }

    public UnifiedSearchProgressItem getProgressItem() {
        return mProgressItem;
    }

    /**
     * Removes every row except index 0 by walking backward from the end. If the remaining row is a
     * VIN row, it receives the new container. A new progress row is then appended and the whole
     * list refreshed. get(0) assumes the list was not empty.
     */
    public void setStateIndexationInProgress(CarsContainer container) {
        if (mDataSet != null) {
            for (int i = mDataSet.size() - 1; i > 0; i--) {
                mDataSet.remove(i);
            }

            if (mDataSet.get(0) instanceof UnifiedSearchVinItem) {
                ((UnifiedSearchVinItem) mDataSet.get(0)).setCarsContainer(container);
            }

            mProgressItem = new UnifiedSearchProgressItem();

            mDataSet.add(mProgressItem);

            notifyDataSetChanged();
        }
    }

    public void removeButtonItem() {
        this.removeLastItemIfTypeIs(UnifiedSearchItem.USType.UST_BUTTON_ITEM);
    }

    /**
     * Acts on the tabs row's holder directly instead of rebinding. Nothing happens if that row is
     * not currently laid out, because findViewHolderForAdapterPosition then gives no
     * UnifiedSearchTabsVH.
     */
    public void uncheckCategoriesExceptFor(int categoryId) {
        if (mUSTabsItem != null) {
            if (mDataSet != null) {
                if (recyclerView != null) {
                    final int pos = mDataSet.indexOf(mUSTabsItem);

                    if (pos != -1) {
                        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(pos);

                        if (vh instanceof UnifiedSearchTabsVH) {
                            ((UnifiedSearchTabsVH) vh).uncheckCategoriesExceptFor(categoryId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Tab index 0 means products. Any other index, or no tabs row at all, means details.
     */
    public HttpTaskUserUnifiedSearch.SearchType getSearchType() {
        if (mUSTabsItem != null) {
            if (mUSTabsItem.getSelectedTabIndex() == 0) {
                return HttpTaskUserUnifiedSearch.SearchType.PRODUCTS;
            }
        }

        return HttpTaskUserUnifiedSearch.SearchType.DETAILS;
    }

    /**
     * Switches to a DefaultItemAnimator and then scans from the row after the tabs. When there is
     * no tabs row, indexOf returns -1 and the scan starts at 0. Removal runs from the end
     * backward, so the indices still to be visited do not shift.
     */
    public void removeDetailsAndProducts() {
        if (mDataSet != null) {
            setItemAnimator(DefaultItemAnimator.class);

            int startRemovingPos = mDataSet.indexOf(mUSTabsItem) + 1;

            if (startRemovingPos == -1) {
                startRemovingPos = 0;
            }

            for (int i = mDataSet.size() - 1; i >= startRemovingPos; i--) {
                // Because matching uses ordinals, reordering the USType enum changes which rows
                // this removes.
                int type = mDataSet.get(i).getUSType().ordinal();

                // item types are matched by their enum ordinals
                switch (type) {
                    case 5:
                    case 16:
                    case 17:
                    case 18: {
                        mDataSet.remove(i);
                        break;
                    }
                }
            }

            // Clearing both stored lists means the next appendData of details is treated as a
            // first page and gets a new header.
            mUSProductItems = null;
            mVirginDetails = null;

            notifyDataSetChanged();
        }
    }

    /**
     * Rebinds only the tabs row, with the animator turned off. Nothing happens if there are no
     * tabs or no rows.
     */
    public void updateTabsItem(final int selectedTabIndex) {
        if (mUSTabsItem == null || mDataSet == null) {
            return;
        }

        mUSTabsItem.setSelectedTabIndex(selectedTabIndex);

        int pos = mDataSet.indexOf(mUSTabsItem);

        if (pos != -1) {
            setAnimationEnabled(false);

            notifyItemChanged(pos);
        }
    }

    public void removeTryAgainBtn() {
        removeLastItemIfTypeIs(UnifiedSearchItem.USType.UST_TRY_AGAIN_ITEM);
    }

    /**
     * addItemToTheEnd skips the add when the last row already has this type, so repeated calls
     * leave one try-again row at the tail.
     */
    public void addTryAgainBtn() {
        addItemToTheEnd(new ItemPLTryAgainButton());
    }

    /**
     * Returns the id of the first selected category that has a non-null category. It returns null
     * when there are no tabs, no category list or no selection.
     */
    public Integer getCheckedCategoryId() {
        if (mUSTabsItem != null) {
            if (mUSTabsItem.getCategoryItems() != null) {
                for (UnifiedSearchCategoryItem item : mUSTabsItem.getCategoryItems()) {
                    if (item.getCategory() != null) {
                        if (item.isSelected()) {
                            return item.getCategoryId();
                        }
                    }
                }
            }
        }

        return null;
    }

    public void addBottomProgress() {
        addItemToTheEnd(new UnifiedSearchGenericItem(UnifiedSearchItem.USType.UST_BOTTOM_PROGRESS_BAR));
    }

    public void removeBottomProgress() {
        removeLastItemIfTypeIs(UnifiedSearchItem.USType.UST_BOTTOM_PROGRESS_BAR);
    }

    /**
     * True when a top progress row exists or the last row is the bottom progress bar. Reading the
     * last row assumes the list is neither null nor empty.
     */
    public boolean hasProgressBar() {
        return getProgressItem() != null || mDataSet.get(mDataSet.size() - 1).getUSType() == UnifiedSearchItem.USType.UST_BOTTOM_PROGRESS_BAR;
    }

    /**
     * Does not add when the current last row has the same type as the new item, which stops
     * duplicate tail rows. The check reads the last row, so the list must not be empty.
     */
    private void addItemToTheEnd(UnifiedSearchItem item) {
        if (item != null) {
            if (mDataSet != null) {
                if (mDataSet.get(mDataSet.size() - 1).getUSType() != item.getUSType()) {
                    mDataSet.add(item);
                    notifyItemInserted(mDataSet.size() - 1);
                }
            }
        }
    }

    /**
     * After the removal, size equals the removed row's old index, so the correct position is
     * reported. Example: with 8 rows, index 7 is removed, the size becomes 7, and position 7 is
     * notified.
     */
    private void removeLastItemIfTypeIs(UnifiedSearchItem.USType type) {
        if (mDataSet != null) {
            if (mDataSet.get(mDataSet.size() - 1).getUSType() == type) {
                mDataSet.remove(mDataSet.size() - 1);
                notifyItemRemoved(mDataSet.size());
            }
        }
    }

    /**
     * Removes the top progress row, then keeps popping trailing try-again and bottom progress rows
     * in any order. It stops at the first other row type or when the list is empty. Each pass
     * removes one row, because the case matched the last row's type.
     */
    public void removeHelperItems() {
        if (mDataSet != null) {
            removeProgressItem();

            while (true) {
                if (mDataSet.isEmpty()) {
                    break;
                }

                switch (mDataSet.get(mDataSet.size() - 1).getUSType()) {
                    case UST_TRY_AGAIN_ITEM: {
                        removeTryAgainBtn();
                        break;
                    }
                    case UST_BOTTOM_PROGRESS_BAR: {
                        removeBottomProgress();
                        break;
                    }
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Only these three classes are recognised. Any other class leaves the current saved animator
     * in place and applies it again. The slide-in animator gets a 100 ms add duration.
     */
    public void setItemAnimator(Class<?> animatorClass) {
        if (recyclerView != null) {
            if (animatorClass == ProductAttributesListAnimator.class) {
                animator = new ProductAttributesListAnimator(this);
            } else if (animatorClass == SlideInDownAnimator.class) {
                animator = new SlideInDownAnimator();
                animator.setAddDuration(100);
            } else if (animatorClass == DefaultItemAnimator.class) {
                animator = new DefaultItemAnimator();
            }

            recyclerView.setItemAnimator(animator);
        }
    }

    /**
     * Loading means the last row is the bottom progress bar. An empty or null list counts as not
     * loading.
     */
    public boolean isLoading() {
        if (mDataSet != null) {
            if(!mDataSet.isEmpty()){
                return mDataSet.get(mDataSet.size() - 1).getUSType() == UnifiedSearchItem.USType.UST_BOTTOM_PROGRESS_BAR;
            }
        }

        return false;
    }

    /**
     * Returns -1 when there is no tabs row.
     */
    public int getSelectedTabIndex() {
        if (mUSTabsItem != null) {
            return mUSTabsItem.getSelectedTabIndex();
        }

        return -1;
    }

    /**
     * Looks only at the last row, so it is true only when a modification row ends the list. It
     * reads index getItemCount() - 1, which assumes the list is not empty.
     */
    public boolean hasModifications() {
        if (mDataSet != null) {
            return mDataSet.get(getItemCount() - 1).getUSType() == UnifiedSearchItem.USType.UST_MODIFICATIONS_ITEM;
        }

        return false;
    }
}
