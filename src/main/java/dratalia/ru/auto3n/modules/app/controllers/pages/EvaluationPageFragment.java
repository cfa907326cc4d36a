/*
 * Shows the price offers found for one selected part (model code and brand) and lets the user
 * sort, filter and bookmark them. From the list the user can put an offer in the basket, replace a
 * basket or order item, or open the product card, the office map, the dialer or used-item info.
 * The arguments give the selected item and the mode. onCreateView calls loadServerData, which
 * either rebuilds the list from the public snapshot fields or starts an HttpTaskBrandOEM through
 * startTask, and every task result comes back through update. Offer results pass through
 * doTaskBrandOEM, doTaskBrandOEM_200, setData and setDataSetter into an EvaluationAdapter, while
 * basket results pass through updateBasket into the row states. The fragment, its filter child
 * pages, the product card and the office bus share state through mFilters, mSorting, the StateUtil
 * buffers and the flags firstRun, isScenario and isSearchInAllSources.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.LLLManagerSmoothScrolling;
import dratalia.ru.auto3n.modules.app.controllers.handlers.ChildFragmentHandler;
import dratalia.ru.auto3n.modules.app.controllers.handlers.EvaluationFiltersHandler;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.helpers.ItemTouchHelperCallbackEvaluation;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackBasketBranch;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithBasketContent;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithCustomBackButtonBehavior;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskHandler;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnBackStackChangedListenerPerformer;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.product_card_page.ProductCardDialogTargetFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.product_card_page.ProductCardPresenter;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.EvaluationCallback;
import dratalia.ru.auto3n.modules.app.enums.EVType;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.enums.PageContentState;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.enums.PricesSource;
import dratalia.ru.auto3n.modules.app.models.adapters.EvaluationAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.NewEvaluationFilters;
import dratalia.ru.auto3n.modules.app.models.adapters.NewEvaluationSorting;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemProduct;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.oem_item.OEMItemERV;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ItemContextInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;
import dratalia.ru.auto3n.modules.app.models.data.pojo.UpdateResult;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VehicleBookmark;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Warehouse;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.ProductCardInitialDataSet;
import dratalia.ru.auto3n.modules.app.mvp.bus.office.OfficeSubject;
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToOfficeFromServiceOfficeMapper;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.GetNSelectedOfficeCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.GetOfficeByIdCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.PreliminaryCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestOffice;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapPointPriceVariantsDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.ProductInfoDataset;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskBrandOEM;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskBrandOEMPricesAdditional;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserAddItemToBasket;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserRemoveItemFromBasket;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserVehicleBookmarkCreate;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserVehicleBookmarkDelete;
import dratalia.ru.auto3n.modules.app.utils.BookmarksUtil;
import dratalia.ru.auto3n.modules.app.utils.IntentUtil;
import dratalia.ru.auto3n.modules.app.utils.PickupOnlyDialogUtils;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.JVMAnalyticsManager;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;
import dratalia.ru.auto3n.modules.domain.managers.CartManager;
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.get.GetBasketCase;
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.get.dtos.GetBasketData;
import dratalia.ru.auto3n.modules.screens.UIMessageObject;
import dratalia.ru.auto3n.modules.screens.UIMessages;
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider;
import dratalia.ru.auto3n.modules.screens.presentation.pages.basket.bus.BasketEvent;
import dratalia.ru.auto3n.modules.web.api.DocumentsService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own Observer for HTTP task results (update), its own HttpTaskHandler (both
 * startTask overloads) and the target of the product card dialog. It therefore creates the tasks
 * and also receives their results, and the anonymous listeners below call back into its private
 * methods.
 */
public class EvaluationPageFragment extends RootFragment implements TabLayout.OnTabSelectedListener, Observer,EvaluationCallback, FragmentWithBasketContent, FragmentWithCustomBackButtonBehavior, ProductCardDialogTargetFragment, HttpTaskHandler, PickupOnlyDialogUtils.PickupOnlyDialogListener, View.OnClickListener {



    private static final int                DIALOG_REQUEST_CODE                 =   1;
    /**
     * Argument keys. loadArguments reads the selected item and the mode only when both
     * FRAGMENT_TYPE and SELECTED_ITEM are present. SELECTED_ITEM holds the item serialized as
     * JSON, and FRAGMENT_TYPE holds FragmentTypes.toInt().
     */
    public static final  String             FRAGMENT_TYPE                       =   "FRAGMENT_TYPE";
    public static final  String             SELECTED_ITEM                       =   "SELECTED_ITEM";
    public static final  String             HAS_COLLECTIONS                     =   "HAS_COLLECTIONS";

    public static final   String            TAG                                  = "EvaluationPageFragment";
    private AppBarLayout mAppBarLayout;
    private TextView mProposals;
    private TabLayout mSortingTypes;
    private TextView mTitle;
    private ProgressBar mProgressBar;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private ImageButton mFilterBtn;
    private ToggleButton mBookmarkButton;
    private CoordinatorLayout mRootLayout;
    private Snackbar snackbar;

    /**
     * Set to true only in loadingServerData and back to false only in doTaskBrandOEM.
     * setLoading(boolean) changes views alone, because its parameter shadows this field. While the
     * field is true, item taps, phone taps, used-info taps and office selection return at once.
     */
    private boolean             isLoading            =      false;


    private LRVContainerNBHidden mEvaluationList;
    private CoordinatorLayout               container;
    private CardView                        mEmpty;

    private ImageView mCircle;
    private Button toMore;

    private TabLayout mNavigationBar;

    private EvaluationFiltersHandler        mFiltersHandler;

    protected View.OnClickListener        addToCartOnClickListener;

    /**
     * Row tap handler. The tapped OEMItem is read from the view tag into the item field, and
     * goToProductCard then reads that field. A tap is ignored while a search runs, when the tag is
     * empty and while a swipe replacement is in progress.
     */
    private View.OnClickListener        onItemClickListener                 =       new View.OnClickListener()
    {
        OEMItem                             item;

        @Override
        public void onClick(View v) {
            if (isLoading) return;

            item                    =     (OEMItem) v.getTag();

            if(item == null || ItemTouchHelperCallbackEvaluation.isReplacementInProgress)
            {
                return;
            }

            // The offer is looked up in the cart by its offer id and price list id. In either
            // replacement mode an offer that is already in the cart cannot be opened, so the user
            // cannot replace an item with the same offer.
            Boolean b = CartManager.INSTANCE.checkInCartWithOfferId(item.getProduct().getCatalogItem().getOfferId(),item.getProduct().getCatalogItem().getPriceListId().intValue());

            if ((fragmentType == FragmentTypes.GET_REPLACEMENT_TO_BASKET || fragmentType == FragmentTypes.GET_REPLACEMENT_TO_ORDER)&& b)
                return;

            // The product card receives the search context of the selected item, for example its
            // vehicle profile.
            item.setContextInfo(mSelectedItem.getContextInfo());

            AnalyticsManager.defaultManager.trackDetailHit(item.getProduct());

            // The navigation action is kept in performer, which getPerformer exposes, and is then
            // run once with a null argument.
            performer = o -> goToProductCard();
            performer.perform(null);

        }

        private void goToProductCard()
        {

            // resume takes this copy back from StateUtil.buffFilters and clears the buffer.
            // Returning from the product card therefore restores the filters that were active at
            // the moment of the tap.
            if (mFilters != null)
                StateUtil.buffFilters = mFilters.clone();

            mMessage                =       new Message();
            mMessage.what           =       PageStates.PS_PRODUCT_CARD_PAGE_FRAGMENT;

            boolean isFeatured = false,
                    isProposal = false;
            // The flags are found by searching the tapped item in the adapter's unfiltered lists.
            // isFeatured becomes true when the item is among the requested-header rows. isProposal
            // becomes true when the item is among the proposals-header or featured-header rows.
            if(mEvaluationAdapter != null)
            {
                List<OEMItemERV> featured_list = mEvaluationAdapter.getVirginDatasetByState(OEMItemERV.States.REQUESTED_HEADER_STATE);
                List<OEMItemERV> proposal_list = mEvaluationAdapter.getVirginDatasetByState(OEMItemERV.States.PROPOSALS_HEADER_STATE);
                proposal_list.addAll(mEvaluationAdapter.getVirginDatasetByState(OEMItemERV.States.FEATURED_HEADER_STATE));
                if(featured_list != null) {
                    for (OEMItemERV featured : featured_list) {
                        if (featured.getOemItem().equals(item)) {
                            isFeatured = true;
                            break;
                        }
                    }
                }
                if(proposal_list != null) {
                    for (OEMItemERV proposal : proposal_list) {
                        if (proposal.getOemItem().equals(item)) {
                            isProposal = true;
                            break;
                        }

                    }
                }
            }
            // The quantity of the selected item is carried over only when it is positive, so a
            // replaced basket line keeps its amount.
            if(mSelectedItem!=null&&mSelectedItem.getItems()>0)
                item.setItems(mSelectedItem.getItems());

            // The product card reads the items from this map by key: the tapped item, the cheapest
            // and fastest offers from the adapter, and in replacement modes also the item being
            // replaced.
            HashMap<String, OEMItem> oemItemsMap = new HashMap<>();
            oemItemsMap.put("ITEM", item);
            if(mEvaluationAdapter != null) {
                oemItemsMap.put("CHEAP_ITEM", mEvaluationAdapter.getCheapItem());
                oemItemsMap.put("FAST_ITEM", mEvaluationAdapter.getFastItem());
            }

            // Only three modes are mapped. NEW_SEARCH_OV and UNDEFINED leave the card type as
            // UNDEFINED.
            ProductCardPresenter.FragmentTypes
                    type = ProductCardPresenter.FragmentTypes.UNDEFINED;
            switch (fragmentType)
            {
                case NEW_SEARCH:
                    type = ProductCardPresenter.FragmentTypes.FROM_EVALUATION;
                    break;
                case GET_REPLACEMENT_TO_BASKET:
                    type = ProductCardPresenter.FragmentTypes.GET_REPLACEMENT_TO_BASKET;
                    oemItemsMap.put("ITEM_TO_REPLACE", mSelectedItem);
                    break;
                case GET_REPLACEMENT_TO_ORDER:
                    type = ProductCardPresenter.FragmentTypes.GET_REPLACEMENT_TO_ORDER;
                    oemItemsMap.put("ITEM_TO_REPLACE", mSelectedItem);
                    break;
                default:
                    break;
            }

            // The last argument passes gcsCategoryId only when the tapped item has the same model
            // code and brand as the selected item; otherwise it passes -1. The bookmark is passed
            // only when the bookmark button holds a VehicleBookmark in its tag.
            mMessage.obj            = new ProductCardInitialDataSet(oemItemsMap,
                    type,
                    EvaluationPageFragment.this,
                    1,
                    mSelectedItem.getProduct().getBrand(),
                    mSelectedItem.getModelCode(),
                    isProposal,
                    getVehicleProfileId(),
                    mBookmarkButton.getTag() instanceof VehicleBookmark ? (VehicleBookmark) mBookmarkButton.getTag() : null,
                    isFeatured,
                    isEqualPriceItem(item)?gcsCategoryId:-1L);

            // Without a root handler the card is not opened and the bottom bar is left unchanged.
            if (mRootHandler == null) return;
            mRootHandler.sendMessage(mMessage);
            mEvaluationList.showBottomBar();

        }
    };

    @Override
    public void startLoading() {
        setLoading(true);
    }

    @Override
    public void finishLoading() {
        setLoading(false);
    }

    /**
     * Asks for external prices. With no adapter yet this is only a reload. Otherwise the button is
     * hidden and isAdditionalClicked is set, which stops setCount() from rewriting the label and
     * is passed to the adapter when the scroll listener decides whether to show the button.
     * loadingServerData sets isSearchInAllSources for any source other than INTERNAL.
     */
    private void onMoreInfoClicked() {
        if (mEvaluationAdapter == null) {
            loadingServerData( PricesSource.EXTERNAL);
            return;
        }
        toMore.setVisibility(View.GONE);
        isAdditionalClicked = true;
        mEvaluationAdapter.setShowMoreButtonHidden(true);
        loadingServerData(PricesSource.EXTERNAL);
    }
    /**
     * Switches the stock flag in mFilters to match the toggle. It then lets the adapter refilter
     * for that one filter type, updates the modified-filters dot and recounts the visible offers.
     */
    private void onStockFilterClicked(View v) {
        if (mEvaluationAdapter == null) return;
        ToggleButton mFilter = (ToggleButton) v;
        if (mFilter.isChecked())
            mFilters.addFilter(EVType.EVT_STOCK_FILTER);
        else
            mFilters.removeFilter(EVType.EVT_STOCK_FILTER);

        mEvaluationAdapter.onFiltersChange(mFilters, null, EVType.EVT_STOCK_FILTER);
        circleState(false);
        refreshOffersCount();
    }
    /**
     * Same flow as the stock toggle, applied to the brand flag.
     */
    private void onOEMFilterClicked(View v) {
        if (mEvaluationAdapter == null ) return;

        ToggleButton mFilter = (ToggleButton) v;
        if (mFilter.isChecked())
            mFilters.addFilter(EVType.EVT_BRAND_FILTER);
        else
            mFilters.removeFilter(EVType.EVT_BRAND_FILTER);

        mEvaluationAdapter.onFiltersChange(mFilters, null, EVType.EVT_BRAND_FILTER);
        circleState(false);
        refreshOffersCount();

    }
    /**
     * The label shows the adapter count followed by the word chosen by TextUtils.getOffersText for
     * that count, and it is hidden when the count is zero. When the list asks for the top bar to
     * be blocked, the scroll flags are set to 0, which fixes the toolbar. Otherwise scroll,
     * enter-always and snap let the toolbar collapse on scroll, reappear on any upward scroll and
     * settle fully open or closed.
     */
    private void refreshOffersCount()
    {
        if(mEvaluationAdapter == null){
            return;
        }
        if (mEvaluationAdapter.count() > 0) {

            mProposals.setText(mEvaluationAdapter.count()+" "+ TextUtils.getOffersText(mEvaluationAdapter.count()));
            mProposals.setVisibility(View.VISIBLE);

        } else {
            mProposals.setVisibility(View.GONE);
        }

        if (mEvaluationList.needToBlockTopBar()) {
            mEvaluationList.showBottomBar();
            AppBarLayout.LayoutParams p = (AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
            p.setScrollFlags(0);
            mCollapsingToolbarLayout.setLayoutParams(p);

        } else {
            AppBarLayout.LayoutParams p = (AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
            p.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
            mCollapsingToolbarLayout.setLayoutParams(p);

        }


    }

    /**
     * -1 means no category. A set value is sent to the product card and attached to the basket
     * request, but only for items that isEqualPriceItem matches to the selected part.
     */
    private long gcsCategoryId = -1l;
    public void setGcsCategoryId(long gcsCategoryId){
        this.gcsCategoryId = gcsCategoryId;
    }
    /**
     * True when the item has the same model code and the same brand as the selected item, compared
     * with equals on the selected item's values.
     */
    private Boolean isEqualPriceItem(OEMItem item){
        return mSelectedItem.getModelCode().equals(item.getModelCode())&&mSelectedItem.getProduct().getBrand().equals(item.getProduct().getBrand());
    }

    /**
     * Receives every finished task. Results that arrive after the fragment has left its activity
     * are dropped.
     */
    @Override
    public void update(Object o, Object o1)
    {
        if (!isAdded()) {
            return;
        }

        HttpTaskUser                    mHttpUserTask;
        mHttpUserTask                   =   (HttpTaskUser)  o;

        // Basket add and remove results first go through the basket reload in updateBasket and
        // return early.
        if(mHttpUserTask instanceof HttpTaskUserAddItemToBasket || mHttpUserTask instanceof HttpTaskUserRemoveItemFromBasket) {
            updateBasket(o, mHttpUserTask.getType());
            return;
        }
        else if(mHttpUserTask instanceof HttpTaskBrandOEM)
        {
            final HttpTaskBrandOEM brandOEM = (HttpTaskBrandOEM) o;

            // The first search looks only at internal sources. If it succeeds but the new offers
            // plus those already shown total zero, an external search starts instead of showing an
            // empty page. For example, an internal result with 0 rows and no adapter totals 0, so
            // an EXTERNAL request follows.
            if(!isSearchInAllSources && brandOEM.getResponseCode() == HttpURLConnection.HTTP_OK &&
                    getTotalOffers(brandOEM) <= 0)
                loadingServerData(PricesSource.EXTERNAL);
            else doTaskBrandOEM(brandOEM);
        }
        else if (mHttpUserTask instanceof HttpTaskUserVehicleBookmarkCreate) {
            // bookmarkAddRequestId lets BookmarksUtil match this create result to the request made
            // in onBookmarkCheckedChanged.
            BookmarksUtil.doTaskBookmarkCreate((HttpTaskUserVehicleBookmarkCreate) o, this,
                    mBookmarkButton, this, bookmarkAddRequestId);
        }
        else if (mHttpUserTask instanceof HttpTaskUserVehicleBookmarkDelete) {

            BookmarksUtil.doTaskBookmarkDelete((HttpTaskUserVehicleBookmarkDelete) o, this, mBookmarkButton, this);
        }
    }

    private GetBasketCase getBasketCase;

    /**
     * The basket is reloaded and published on the basket bus before the add or remove result is
     * handled. If the reload fails, the stack trace is printed and the result is still
     * processed.
     */
    private void updateBasket(Object o, HttpTaskUser.Types type) {
        // A user who is not authorized but has a selected agent reloads the basket of that agent.
        // Every other user reloads with agent id 0.
        if(!UsersManager.isAuthorized() && UsersManager.getInstance().getSelectedAgentId() != 0)
        {
            getBasketCase.setData(new GetBasketData(UsersManager.getInstance().getSelectedAgentId()));
        }
        else
        {
            getBasketCase.setData(new GetBasketData(0L));
        }
        getBasketCase.execute(it -> {
            StateUtil.basketPreparedContent.getBasketBus().sendEvent(new BasketEvent(it));

            handleBasketTaskResult(o, type);
            return null;
        }, throwable -> {throwable.printStackTrace(); handleBasketTaskResult(o, type); return null;});
    }

    /**
     * Dispatches on the task type. The casts hold because startTask groups these two types, and
     * update sends only these two task classes here.
     */
    private void handleBasketTaskResult(Object o, HttpTaskUser.Types type) {
        switch (type) {
            case USER_ADD_ITEM_TO_BASKET:
                doTaskAddItemToBasket((HttpTaskUserAddItemToBasket) o);
                break;
            case USER_REMOVE_ITEM_FROM_BASKET:
                doTaskUserRemoveItemFromBasket((HttpTaskUserRemoveItemFromBasket) o);
                break;
            default:
                break;
        }
    }

    /**
     * Nothing happens on success. On any other response the item is handed to the host activity,
     * which removes it in the background, and that step is skipped when the host does not
     * implement FragmentCallbackBasketBranch.
     */
    private void doTaskUserRemoveItemFromBasket(HttpTaskUserRemoveItemFromBasket task)
    {
        if (task.getResponseCode() != HttpURLConnection.HTTP_OK) {
            delegateToActivityTaskUserRemoveItemFromBasket(task.getItem());
        }
    }

    private void delegateToActivityTaskUserRemoveItemFromBasket(OEMItem item)
    {
        if (callbackBasketBranch == null) return;
        callbackBasketBranch.startRemovingItemsInBackground(
                true, new BasketItemProduct(item));
    }


    /**
     * While attached, the rows are updated in place. When detached, the shared basket content is
     * updated on success and the root handler is asked to refresh it, with a toast if the request
     * failed. In every case the basket page is marked to reload.
     */
    private void doTaskAddItemToBasket(HttpTaskUserAddItemToBasket task) {
        if(isAdded()){
            if (task.getResponseCode() != HttpURLConnection.HTTP_OK) {
                doTaskAddItemToBasket_failure(task);
            } else {
                doTaskAddItemToBasket_200(task);
            }
        } else {
            if (task.getResponseCode() != HttpURLConnection.HTTP_OK) {
                sendTaskRefreshBasketContent(false);
            } else {
                StateUtil.basketPreparedContent.addItem(task.getItem());
                sendTaskRefreshBasketContent(true);
            }
        }
        BasketPageFragment.setRequiredReload(true);
    }

    /**
     * Clears the replacement flag so taps and swipes work again. The rows to reset are the adapter
     * rows equal to an IN_PROGRESS wrapper of the item, and each of them leaves the in-basket
     * state and shows a price-not-found or server error text in its result state.
     */
    private void doTaskAddItemToBasket_failure(HttpTaskUserAddItemToBasket task)
    {
        ItemTouchHelperCallbackEvaluation.isReplacementInProgress = false;

        OEMItem item = task.getItem();
        ArrayList<Integer> indexes =  getIndexes(new OEMItemERV(OEMItemERV.States.IN_PROGRESS_STATE ,item));
        EventBus.getDefault().post(new UIMessageObject(UIMessages.SHOW_ERORR_ADDING_TO_CART));
        for(Integer i: indexes) {
            OEMItemERV datasetItem = (OEMItemERV) mEvaluationAdapter.getDataset().get(i);
            datasetItem.getOemItem().getProduct().setInBasketState(false);
            String messageError = "";
            switch (task.getMessageCode()) {
                case PRICE_NOT_FOUND:
                    messageError = getString(R.string.string__evaluation_page_fragment__view__evaluation__to_basket__card_item__result__error__price_not_found);
                    break;
                default:
                    messageError = getString(R.string.string__evaluation_page_fragment__view__evaluation__to_basket__card_item__result__error__server);
                    break;
            }
            datasetItem.setErrorMessage(messageError);
            mEvaluationAdapter.setItemState(i, OEMItemERV.States.RESULT_STATE);
            mEvaluationAdapter.notifyItemChanged(i);
        }
    }

    /**
     * The completion message is posted and ignoreUIMessage is then cleared, so subscribeUIMessages
     * reacts to the next completion again.
     */
    private void doTaskAddItemToBasket_200(HttpTaskUserAddItemToBasket task)
    {
        OEMItem item = task.getItem();

        EventBus.getDefault().post(new UIMessageObject(UIMessages.ADDING_TO_CART_COMPLETE));

        ignoreUIMessage = false;

        // Warns only when the requested quantity exceeds a positive stock amount. For example, 5
        // requested with 3 available warns, and 5 requested with 0 available does not.
        if (item.getItems() > item.getProduct().getAvailableAmount() && item.getProduct().getAvailableAmount() > 0) {
            makeRootSnackbar(getString(R.string.string__error_toasts__product_card_error_exceeds_available_amount), Snackbar.LENGTH_LONG, true);
        }
        switch (fragmentType) {
            case GET_REPLACEMENT_TO_ORDER:
                if (callbackBasketBranch != null) {
                    callbackBasketBranch.setOrderItemReplaced(item);
                }
                // falls through: the replaced item is removed from the basket as well
            case GET_REPLACEMENT_TO_BASKET:
                // The item being replaced leaves the local basket and a remove task is sent to the
                // server. Its result comes back through update and updateBasket.
                StateUtil.basketPreparedContent.removeItem(getSelectedItem());
                removeProductFromServerBasket(getSelectedItem());
                break;
            default:
                break;
        }
        // Rows are matched through OEMItemERV.equals against a RESULT_STATE wrapper of the added
        // item. Each match is marked successful and in the basket, then redrawn.
        ArrayList<Integer> indexes =  getIndexes(new OEMItemERV(OEMItemERV.States.RESULT_STATE ,item));
        for(Integer i: indexes) {
            OEMItemERV rowItem = (OEMItemERV) mEvaluationAdapter.getDataset().get(i);
            if (rowItem != null) {
                rowItem.setSuccess(true);
                OEMItem product = rowItem.getOemItem();
                if (product != null) {
                    product.getProduct().setInBasketState(true);
                    mEvaluationAdapter.setItemState(i, OEMItemERV.States.RESULT_STATE);
                    mEvaluationAdapter.notifyItemChanged(i);
                }

            }
        }

    }

    /**
     * Linear scan that returns every matching position, so an offer shown in two sections is
     * updated in both places. An empty dataset gives an empty list.
     */
    private ArrayList<Integer> getIndexes(OEMItemERV item) {
        ArrayList<Integer> indexes = new ArrayList<>();
        for(int i = 0;i<mEvaluationAdapter.getDataset().size();i++){
            if(item.equals(mEvaluationAdapter.getDataset().get(i)))
                indexes.add(i);
        }
        return indexes;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // callbackBasketBranch stays null when the host activity does not implement the interface,
        // and every basket callback then skips it.
        if (context instanceof FragmentCallbackBasketBranch) {
            callbackBasketBranch  =   (FragmentCallbackBasketBranch) context;
        }
    }

    private FragmentCallbackBasketBranch callbackBasketBranch;


    /**
     * Used to see the onResume in Analytics.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i("EvaluationPageFragment","onResume");
        JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, getClass());
        // Filters, sorting icons, title and a possible reload are handled in resume().
        resume();
    }

    //region Lifecycle

    public EvaluationPageFragment()
    {
        // Ensures an arguments bundle exists, so saveVehicleProfileId and getVehicleProfileId have
        // somewhere to store and read the profile id.
        setArguments(new Bundle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The basket use case is created here, before any basket task can finish and call
        // updateBasket.
        getBasketCase  = MagicPresenterProvider.Companion.generateGetBasketUCase();
        // onCreateView registers again only when onDestroyView has unregistered, so the instance
        // is never registered twice.
        EventBus.getDefault().register(this);
        subscribe();
        mRootHandler                    =    RootActivityHandler.getInstance(getFragmentManager());


        BookmarksUtil.subscribe(this);

        // Adding from a row always sends the product's minimum order amount as the quantity, taken
        // from the row's view tag.
        addToCartOnClickListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                OEMItem item = (OEMItem) v.getTag();
                item.setItems(item.getProduct().getMinOrderAmount());
                sendProductToServerBasket(item);
            }
        };

    }

    private Disposable officeDisposable = null;
    private Disposable basketDisposable = null;


    /**
     * Each office change event resets the search state so the next load is a fresh internal
     * search. It also points the cart at the new agent, shows the navigation bar once the
     * container runs its posted task, and reloads the offers.
     */
    private void subscribe() {
        officeDisposable = OfficeSubject.INSTANCE.getBus().subscribe();
        if (officeDisposable != null && !officeDisposable.isDisposed()) {
            officeDisposable.dispose();
        }
        officeDisposable = OfficeSubject.INSTANCE.getBus().subscribeOn(AndroidSchedulers.mainThread()).subscribe(
                eventOffice -> {
                    firstRun = true;
                    isAdditionalClicked = false;
                    isSearchInAllSources = false;

                    Long zeroId = 0L;
                    // An anonymous user with a suggested office uses that office id. Any other
                    // user uses 0.
                    Long agentId = UsersManager.getInstance().getFocusedUser().getUserToken() == null && UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice() != null ?  UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice().getOfficeId() : zeroId;
                    CartManager.INSTANCE.setAgentId(agentId);
                    CartManager.INSTANCE.updateCart();
                    EvaluationPageFragment.this.container.post(() -> showNav());
                    loadServerData();
                }, Throwable::printStackTrace);
    }

    private void hideCount() {
        if (mProposals != null) mProposals.setVisibility(View.GONE);
    }


    /**
     * Each value written here is read back in possiblyRestoreState: the filters, whether the
     * filter pages were open, the all-sources flag and the bookmark button state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);


        if (mFilters != null)
            mFilters.saveToBundle(outState);


        outState.putBoolean("HAS_CHILD_FRAGMENT_HANDLER", mFiltersHandler != null);
        outState.putBoolean("IS_SEARCH_IN_ALL_SOURCES", isSearchInAllSources);
        BookmarksUtil.onSaveInstanceState(outState, mBookmarkButton);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {



        View    v   =   inflater.inflate(R.layout.evaluation_page_fragment, container, false);


        // The parent passed in is kept as a CoordinatorLayout. The office bus posts showNav to it,
        // and the navigation bar is found in its grandparent.
        this.container = (CoordinatorLayout) container;
        // onDestroyView unregisters, so a recreated view must register again. The check avoids a
        // second registration after onCreate.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        initNavigationBar(container);

        initErrorPages((ViewGroup) v, true,v1 -> repeatSearch());


        mCircle                 = (ImageView) v.findViewById(R.id.id_filters_was_modified);

        mEmpty                  = (CardView) v.findViewById(R.id.id__empty_products_page);
        mAppBarLayout           = (AppBarLayout) v.findViewById(R.id.main_appbar);
        mSortingTypes           = (TabLayout) v.findViewById(R.id.id__view__evaluation_page_fragment__tab_layout);


        mTitle                  = (TextView) v.findViewById(R.id.id__evaluation_page_fragment__title);
        mProposals              = (TextView) v.findViewById(R.id.id__evaluation_page_fragment__number_of_proposals);

        mEvaluationList         = (LRVContainerNBHidden) v.findViewById(R.id.id__evaluation_page_fragment__list);
        mProgressBar            = (ProgressBar) v.findViewById(R.id.id__evaluation_page_fragment__list__progress_bar);


        ImageButton mBackButton = (ImageButton) v.findViewById(R.id.id__evaluation_page_fragment__back_button);
        mCollapsingToolbarLayout= (CollapsingToolbarLayout) v.findViewById(R.id.id__view__evaluation_page_fragment__collapsing_toolbar_layout);
        mFilterBtn              = (ImageButton) v.findViewById(R.id.id__evaluation_page_fragment__filter_button);
        mBookmarkButton         = (ToggleButton) v.findViewById(R.id.id__evaluation_page_fragment__bookmark_button);
        mRootLayout             = (CoordinatorLayout) v.findViewById(R.id.id__evaluation_page_fragment__root_layout);

        CoordinatorLayout decor = (CoordinatorLayout) container.getParent().getParent();
        mNavigationBar          = decor.findViewById(R.id.id__root_activity__navigation_bar);




        showNav();
        showBottomBar();
        toMore                  = v.findViewById(R.id.toMore);
        toMore.setOnClickListener((view)->{onMoreInfoClicked();});

        // The list is hidden while loading, and both the list and the progress bar are hidden on
        // the error page.
        setViewsToHideOn(PageContentState.LOADING, mEvaluationList);

        setViewsToHideOn(PageContentState.ERROR, mEvaluationList, mProgressBar);
        // Clears any filters left buffered by an earlier screen, so resume does not apply them to
        // this search.
        StateUtil.buffFilters   = null;
        // Each tab tag holds a Boolean that is true while that tab sorts descending. Tab 0 sorts
        // by price and tab 1 by delivery date. The price tab starts with tag true and the neutral
        // icon.
        mSortingTypes.getTabAt(0).setTag(new Boolean(false));
        mSortingTypes.getTabAt(1).setTag(new Boolean(false));
        setIconDirection(false, mSortingTypes.getTabAt(0),true);

        // Must run before the lines below, which read mSelectedItem.
        loadArguments();


        // Setting UI

        mBackButton.setOnClickListener(view -> back());
        mSortingTypes.setOnTabSelectedListener(this);
        mFilterBtn.setOnClickListener(view -> goToFilterPage());

        // A vehicle profile id in the context info wins over a bookmark. A bookmark set earlier is
        // bound only when there is no such id.
        if (mSelectedItem.getContextInfo() != null && mSelectedItem.getContextInfo().getVehicleProfileId() > 0) {
            saveVehicleProfileId(mSelectedItem.getContextInfo().getVehicleProfileId());
        } else if (mVehicleBookmark != null) {
            bindBookmark();
        }

        // The bookmark button appears only when a vehicle profile id is known.
        if (getVehicleProfileId() != -1) {
            mBookmarkButton.setVisibility(View.VISIBLE);
            mBookmarkButton.setOnCheckedChangeListener(this::onBookmarkCheckedChanged);
            UIModificationUtil.addTouchDelegate(mBookmarkButton);
        }

        // Runs after loadArguments, so a saved all-sources flag overrides the one in the arguments
        // before loadServerData picks the price source.
        possiblyRestoreState(savedInstanceState);


        loadServerData();

        // Cleared only after loadServerData. A view recreated after the fragment comes back can
        // therefore still take the cached path once.
        isScenario = false;
        mEvaluationList.addOnScrollListener(scrollListener);
        mEvaluationList.showBottomBar();
        return v;
    }


    /**
     * A change of office since the last successful load triggers a fresh internal search.
     * Otherwise the brand flag follows whether the producer filter contains the original brand,
     * and the list is redrawn.
     */
    @Override
    public void onRefresh()
    {
        super.onRefresh();
        if (possiblyReloadData()) return;
        if(mFilters != null){
            if(mFilters.mProducerFilter != null&&mFilters.mProducerFilter.contains(
                    mFilters.getOriginal()
            )){
                mFilters.addFilter(EVType.EVT_BRAND_FILTER);
            }else{
                mFilters.removeFilter(EVType.EVT_BRAND_FILTER);
            }

        }

        if(mEvaluationAdapter != null)
            mEvaluationAdapter.notifyDataSetChanged();
    }

    /**
     * -1 until a search succeeds. After that it holds the suggested office id of the results on
     * screen, and possiblyReloadData and loadServerData compare it with the current office.
     */
    private long    selectedAgentId     =       -1;
    private boolean isAdditionalClicked = false;

    /**
     * Has three paths. Cached data is reused when a snapshot exists, the office is unchanged and
     * no special refresh is pending: for example isScenario true, selectedAgentId 42 and suggested
     * office 42. On the first run the adapter is dropped and a request starts, with the filters
     * cleared if the office changed. Otherwise the list is rebuilt from the snapshot.
     */
    private void loadServerData()
    {   UsersManager.User focusedUser = UsersManager.getInstance().getFocusedUser();
        if (isScenario&&selectedAgentId != -1&&focusedUser.getSuggestedServiceOffice()!=null&&selectedAgentId == focusedUser.getSuggestedServiceOffice().getOfficeId()&&!StateUtil.specialScenarioWithRefresh)
        {

            initializeLocalData();
            return;
        }
        if(firstRun)
        {
            StateUtil.specialScenarioWithRefresh = false;
            if (selectedAgentId != -1&&focusedUser.getSuggestedServiceOffice()!=null&&selectedAgentId != focusedUser.getSuggestedServiceOffice().getOfficeId()) {
                if (mFilters != null)
                    mFilters.clear();
            }
            mEvaluationAdapter = null;
            loadingServerData(isSearchInAllSources ? PricesSource.ALL : PricesSource.INTERNAL);
        }
        else
            initializeLocalData();
    }

    @Override
    public int getMaxTimeout() {
        // Creates the provider on demand, so the timeout can be read before any search has
        // started.
        if (mHttpUserProvider == null) mHttpUserProvider = new HttpUserProvider();
        return mHttpUserProvider.getMaxTimeout();
    }

    private void loadArguments()
    {
        Bundle      mArgs                           =   getArguments();
        isSearchInAllSources = false;

        if (mArgs != null && mArgs.containsKey(SELECTED_ITEM) && mArgs.containsKey(FRAGMENT_TYPE))
        {
            // The selected item arrives as JSON and is parsed with Gson. An unknown mode number
            // becomes UNDEFINED.
            mSelectedItem               =   (new Gson()).fromJson(mArgs.getString(SELECTED_ITEM), OEMItem.class);
            fragmentType                =   FragmentTypes.byInt(mArgs.getInt(FRAGMENT_TYPE));

            isSearchInAllSources = mArgs.getBoolean("IS_SEARCH_IN_ALL_SOURCES", false);
        }
    }

    /**
     * The profile id is kept in the arguments under VEHICLE_PROFILE_ID, and getVehicleProfileId
     * returns -1 when it is absent.
     */
    private void saveVehicleProfileId(int profileId) {

        if (getArguments() != null) getArguments().putInt("VEHICLE_PROFILE_ID", profileId);
    }

    private int getVehicleProfileId() {

        if (getArguments() != null) return  getArguments().getInt("VEHICLE_PROFILE_ID", -1);
        return -1;

    }

    /**
     * Binds the bookmark only once the button exists, then clears mVehicleBookmark so it is bound
     * once. A bookmark set before the view exists stays pending until onCreateView binds it.
     */
    private void bindBookmark() {
        if (mBookmarkButton == null || mVehicleBookmark == null) return;

        mBookmarkButton.setChecked(true);
        mBookmarkButton.setTag(mVehicleBookmark);
        saveVehicleProfileId(mVehicleBookmark.getItemContextInfo().getVehicleProfileId());
        mVehicleBookmark = null;

    }


    /**
     * Rebuilds the filters from the bundle. If the filter pages were open, they are recreated, the
     * bottom bar is hidden and list hiding is disabled. Without saved state the root shows the
     * bottom bar for this class.
     */
    private void possiblyRestoreState(Bundle savedInstanceState)
    {
        if(savedInstanceState != null)
        {
            mFilters                    =   new NewEvaluationFilters();
            mFilters.restoreFromBundle(savedInstanceState);

            if(savedInstanceState.getBoolean("HAS_CHILD_FRAGMENT_HANDLER"))
            {
                mFiltersHandler             =   new EvaluationFiltersHandler(getChildFragmentManager());
                mFiltersHandler.initEvaluationPages();
                mRootHandler.hideBottomBar();
                manageBottomBar();
            }

            isSearchInAllSources = savedInstanceState.getBoolean("IS_SEARCH_IN_ALL_SOURCES", false);
            BookmarksUtil.onRestoreInstanceState(savedInstanceState, mBookmarkButton);
        }
        else mRootHandler.showBottomBar(getClass().getName());
    }


    @Override
    public void onStart()
    {
        super.onStart();
        // Removing before adding keeps a single copy of the scroll listener. onCreateView also
        // adds it, and RecyclerView would otherwise call it twice.
        mEvaluationList.removeOnScrollListener(scrollListener);
        mEvaluationList.addOnScrollListener(scrollListener);
        start();

        // The basket subscription lives from onStart to onStop and redraws the list on each basket
        // event. An earlier one still open is disposed before the replacement.
        if (basketDisposable != null && !basketDisposable.isDisposed()) {
            basketDisposable.dispose();
        }
        basketDisposable = StateUtil.basketPreparedContent.getBasketBus().getSubject()
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe((it) -> {
                    if(mEvaluationAdapter!=null)mEvaluationAdapter.notifyDataSetChanged();
                }, Throwable::printStackTrace);


    }

    @Override
    public void onStop()
    {
        super.onStop();
        if (basketDisposable != null && !basketDisposable.isDisposed()) {
            basketDisposable.dispose();
        }
    }


    @Override
    public void onClick(View view) {

    }

    //endregion

    private void goToPhone(String phone) {
        if (isLoading ) return;
        if (getActivity() == null || phone == null) return;

        Intent      mIntent =       new Intent(Intent.ACTION_DIAL);
        if (!IntentUtil.isImplicitIntentCallable(mIntent, getActivity())) {
            UIModificationUtil.showConfirmationToast(getActivity().getString(R.string.string__error_toasts__call_is_not_available),
                    getActivity().getApplicationContext());
            return;
        }

        StringBuilder   mBuilder    =       new StringBuilder();
        if (!phone.contains("tel:")) mBuilder.append("tel:");
        mBuilder.append(phone);

        mIntent.setData(Uri.parse(mBuilder.toString()));
        getActivity().startActivity(mIntent);

    }


    // ---------------------------
    //
    //      Evaluation recycler view adapter
    //
    // ---------------------------
    private EvaluationAdapter               mEvaluationAdapter;


    /**
     * The tag pair of offer and delivery is passed to the used-info page through the root handler,
     * and nothing opens without that handler.
     */
    private void    showUsedInfo(Pair<OEMItem, Delivery> datasetItem) {
        if (isLoading) return;

        mMessage                    =   new Message();
        mMessage.what               =   PageStates.PS_USED_INFO_PAGE_FRAGMENT;
        mMessage.obj                =   new ProductInfoDataset(datasetItem.first, datasetItem.second, null, false);

        if (mRootHandler == null) return;
        mRootHandler.sendMessage(mMessage);


    }


    /**
     * A new adapter is built on each call and wired to this fragment's handlers and to the current
     * filters and sorting.
     */
    private void initializeAdapter() {

        // Adapter
        mEvaluationAdapter          =   new EvaluationAdapter(this,
                onItemClickListener,
                v->onMoreInfoClicked(),
                this::onStockFilterClicked,
                this::onOEMFilterClicked,
                v -> goToOfficeSelection(),
                v -> goToPhone((String) v.getTag()),
                this,
                v -> showUsedInfo((Pair<OEMItem, Delivery>) v.getTag()),
                mFilters, mSorting);

        // Date for list header
        if(firstRun) preparePrelimDate(prepareDate());
        // Recycler view

        LLLManagerSmoothScrolling   mLayoutManager       =   new LLLManagerSmoothScrolling(getContext());
        mLayoutManager.setPredictiveItemAnimationsEnabled(false);
        mEvaluationList.setLayoutManager(mLayoutManager);

        // The swipe helper is detached from the list before a new one is attached, so the
        // discarded adapter's callback stops receiving swipes.
        if (mItemTouchHelper != null) mItemTouchHelper.attachToRecyclerView(null);
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelperCallbackEvaluation(mEvaluationAdapter, this));
        mItemTouchHelper.attachToRecyclerView(mEvaluationList);

    }

    /**
     * Hides or shows the modified-filters dot with a circular reveal from its center, but only
     * when attached and when its visibility disagrees with the filters. For a 20 by 20 view, cx
     * and cy are 10 and the radius is about 14.1. A true stateFlag sets the visibility directly,
     * which also covers a detached view. The animation lasts 150 ms.
     */
    public void circleState(boolean stateFlag)
    {
        if(mCircle == null || mFilters == null ) return;
        int cx                  =       mCircle.getWidth() / 2;
        int cy                  =       mCircle.getHeight() / 2;
        float initialRadius     =       (float) Math.hypot(cx, cy);

        Animator                mAnimator =   null;
        if(mCircle.isAttachedToWindow() && !mFilters.isSomeFiltersActive() && mCircle.getVisibility() != View.INVISIBLE)
        {
            mAnimator   =   ViewAnimationUtils.createCircularReveal(mCircle, cx, cy, initialRadius, 0f);
            mCircle.setVisibility(View.INVISIBLE);
        }
        else if(mCircle.isAttachedToWindow() && mFilters.isSomeFiltersActive() && mCircle.getVisibility() != View.VISIBLE)
        {
            mAnimator   =   ViewAnimationUtils.createCircularReveal(mCircle, cx, cy, 0, initialRadius);
            mCircle.setVisibility(View.VISIBLE);
        }

        if(stateFlag) mCircle.setVisibility((mFilters.isSomeFiltersActive()) ? View.VISIBLE : View.INVISIBLE);
        if (mAnimator != null)
        {
            mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mAnimator.setDuration(150);
            mAnimator.start();
        }
        Log.i(TAG,"circleState, isSomeFiltersActive = "+mFilters.isSomeFiltersActive()+", mCircle visibility now is "+ UIModificationUtil.getVisibility(mCircle.getVisibility()));
    }


    /**
     * Snapshot of the last results, written by saveValuesForComeBack. initializeLocalData rebuilds
     * the list from it and resume reads the sorting and filters back from it.
     */
    public int maxPrice , minPrice , maxDay ;
    public List<OEMItemERV> virginRequestedDataset,virginProposalsForAnalogsDataset,virginFeaturedDataset,virginAdditionalDataset;
    public ArrayList<Warehouse> stockList;
    public NewEvaluationFilters filters;
    public String region,settlement;
    public NewEvaluationSorting.SortType sortType = NewEvaluationSorting.SortType.ST_UNKNOWN;
    /**
     * Becomes true once a snapshot has been saved. loadServerData then reuses cached data while
     * the office is unchanged.
     */
    public boolean                              isScenario = false;

    public NewEvaluationFilters.DeliveryFilter df ;
    public NewEvaluationFilters.PriceFilter priceF ;
    public NewEvaluationFilters.ProducerFilter pf ;
    public NewEvaluationFilters.PromotionFilter promF ;
    public NewEvaluationFilters.SupplierRatingFilter rf ;
    public NewEvaluationFilters.StocksFilter sf;
    public NewEvaluationFilters.UsedFilter uf;
    /**
     * Set by subscribeUIMessages after a completion message and cleared after each successful add.
     */
    public boolean ignoreUIMessage = false;
    public NewEvaluationSorting sorting;
    /**
     * Rebuilds the list without the network. The count excludes header rows, so three requested
     * rows plus a header count as three.
     */
    private void initializeLocalData(){
        int     datasetSize         =      sizeOfDataset(virginRequestedDataset, virginProposalsForAnalogsDataset,null,null,virginFeaturedDataset, virginAdditionalDataset);

        if (mProposals != null) {
            mProposals.setVisibility(View.VISIBLE);
            if (datasetSize >= 0) {
                mProposals.setText(datasetSize + " предложений");
            }
            else
            {
                mProposals.setText("0 предложений");
                hideCount();
            }
        }

        initializeAdapter();

        // The snapshot lists are loaded into the adapter, followed by the price and delivery
        // bounds, the stocks and the region, and the adapter is attached to the list.
        mEvaluationAdapter.setVirginData(cachedBrandOemDate,virginRequestedDataset,virginFeaturedDataset,virginProposalsForAnalogsDataset,virginAdditionalDataset,true);
        mEvaluationAdapter.setMaxDay(maxDay);
        mEvaluationAdapter.setMaxPrice(maxPrice);
        mEvaluationAdapter.setMinPrice(minPrice);
        mEvaluationAdapter.setStocksList(stockList);
        refreshOffersCount();
        mEvaluationAdapter.setMoreStateButton();
        mEvaluationAdapter.setRegion(region);
        mEvaluationList.setAdapter(mEvaluationAdapter);
        mEvaluationList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        mEvaluationList.removeOnScrollListener(scrollListener);
        // pause() stops the running searches and basket requests.
        pause();
    }

    private void onBookmarkCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only user presses are handled. bindBookmark and state restore call setChecked, and the
        // isPressed check keeps that from sending requests.
        if ( !buttonView.isPressed() || getArguments() == null) return;
        if (isChecked) {
            // The button stays disabled until the create result arrives. The request id is taken
            // from a shared counter and stored so update can match the result.
            buttonView.setEnabled(false);
            String brandOrOemFill = mSelectedItem.getProduct().getBrand();
            String modelCodeFill = mSelectedItem.getModelCode();
            String titlesConcat = mTitle.getText().toString();
            int vehicleProfileId = getArguments().getInt("VEHICLE_PROFILE_ID", -1);
            bookmarkAddRequestId = ++BookmarksUtil.requestId;
            BookmarksUtil.addBookmark(this,vehicleProfileId).forEvaluation(brandOrOemFill,modelCodeFill,titlesConcat);
            return;
        }
        // Unchecking deletes only a bookmark held in the tag. Any other tag is logged.
        if(buttonView.getTag() instanceof VehicleBookmark){
            BookmarksUtil.deleteBookmark((VehicleBookmark)buttonView.getTag(), this);
            return;
        }
        logE("buttonView.getTag() is "+buttonView.getTag());

    }

    private VehicleBookmark mVehicleBookmark;

    private int bookmarkAddRequestId;

    /**
     * isFiltering blocks a second open. The filter pages receive the positional data set from
     * getFiltersInitialDataSet, and onChildFragmentTransaction(true) hides the bottom bar while
     * they are shown.
     */
    private void goToFilterPage()
    {
        if(mFilters.isFiltering)
            return ;

        mFilters.isFiltering = true;

        if (mFiltersHandler != null) return;
        mFiltersHandler                             =   new EvaluationFiltersHandler(getChildFragmentManager());

        mMessage								    =   new Message();
        mMessage.what							    =	PageStates.PS_EVALUATION_FILTERS;
        mMessage.obj							    =	getFiltersInitialDataSet();
        mFiltersHandler.sendMessage(mMessage);
        onChildFragmentTransaction(true);

    }
    /**
     * The snapshot is saved first, so returning from the map can rebuild the list without a new
     * search. The map page gets the part, its brand and the cached delivery date.
     */
    private void goToOfficeSelection() {
        if (isLoading) return;
        saveValuesForComeBack();
        Message message = new Message();
        message.what = PageStates.PS_PAGE_NEW_MAP;
        message.obj = new GMapPointPriceVariantsDataset(mSelectedItem.getModelCode(), mSelectedItem.getProduct().getBrand(), cachedBrandOemDate, true);
        if (mRootHandler == null) return;
        mRootHandler.sendMessage(message);
    }

    /**
     * The receiver reads the entries by position, in this order: requested, featured, proposals
     * and additional lists, then the filters, the visible count and this fragment. Before that,
     * the price and delivery bounds in the filters are refreshed from the adapter.
     */
    private ArrayList<Object>    getFiltersInitialDataSet()
    {
        ArrayList<Object>       mDataSet                =  new ArrayList<>();
        mDataSet.add(mEvaluationAdapter.getVirginDatasetByState(OEMItemERV.States.REQUESTED_HEADER_STATE));
        mDataSet.add(mEvaluationAdapter.getVirginDatasetByState(OEMItemERV.States.FEATURED_HEADER_STATE));
        mDataSet.add(mEvaluationAdapter.getVirginDatasetByState(OEMItemERV.States.PROPOSALS_HEADER_STATE));
        mDataSet.add(mEvaluationAdapter.getVirginDatasetByState(OEMItemERV.States.ADDITIONAL_HEADER_STATE));

        if(mFilters.mPriceFilter != null) {
            mFilters.mPriceFilter.setMaxPrice(mEvaluationAdapter.getMaxPrice());
            mFilters.mPriceFilter.setMinPrice(mEvaluationAdapter.getMinPrice());
        }
        if(mFilters.mDeliveryFilter != null) {
            mFilters.mDeliveryFilter.setMaxDays(mEvaluationAdapter.getMaxDay());
        }
        mDataSet.add(mFilters);
        mDataSet.add(mEvaluationAdapter.count());
        mDataSet.add(this);

        return mDataSet;

    }



/**
 * Asks the child handler to pop a page. When the child back stack holds one entry or none at that
 * moment, filter mode ends and the bottom bar returns.
 */
@Override
    public void onBackPressedR(){
        if (mFiltersHandler != null)
        {
            Message	mMessage =	new Message();
            mMessage.what = PageStates.PS_POP_BACK_STACK;

            mFiltersHandler.sendMessage(mMessage);
            if(getChildFragmentManager().getBackStackEntryCount()<=1){
                onChildFragmentTransaction(false);
            }

        }
    }

    @Override
    public boolean isTargetFragment() {
        // True while the filter pages are open.
        return mFiltersHandler != null;
    }

    private void onChildFragmentTransaction(boolean param)
    {
        if(!param)
            mFiltersHandler = null;
        manageBottomBar();
    }

    /**
     * While filter pages are open, the list forces the bottom bar away and may not show it on
     * scroll. Otherwise the bar is shown and hides on scroll again.
     */
    private void manageBottomBar(){
        if (mFiltersHandler != null)
        {
            mEvaluationList.forceHide();
            mEvaluationList.isBottomBarHidingEnable(false);
        }
        else
        {
            mEvaluationList.showBottomBar();
            mEvaluationList.isBottomBarHidingEnable(true);
        }
    }

    public ChildFragmentHandler getChildFragmentHandler()
    {
        return mFiltersHandler;
    }

    /**
     * Leaves the error page through retry() and repeats the search with the current source choice.
     */
    public void repeatSearch()
    {
        setMainPageVisibility(true);
        loadingServerData( isSearchInAllSources ? PricesSource.ALL : PricesSource.INTERNAL);
    }

    /**
     * A null bookmark unchecks the button and clears its tag.
     */
    @Override
    public void setVehicleBookmark(VehicleBookmark bookmarkParcelable) {
        mVehicleBookmark = bookmarkParcelable;

        if (mVehicleBookmark != null) {
            bindBookmark();
        } else {
            if (mBookmarkButton != null) {
                mBookmarkButton.setChecked(false);
                mBookmarkButton.setTag(null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView. onCreate's registration is released here as
        // well.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pairs with the bookmark and office subscriptions made in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BookmarksUtil.unsubscribe(this);
        if (officeDisposable != null && !officeDisposable.isDisposed()) {
            officeDisposable.dispose();
        }
    }

    //region Sub-elements


    private void setIconDirection(boolean bl, TabLayout.Tab tab, boolean hide){
        if(bl)
        {
            tab.setTag(new Boolean(false));
            tab.setIcon(R.drawable.drawable__button__sorting__ascend);
        }
        else
        {
            tab.setTag(new Boolean(true));
            tab.setIcon(R.drawable.drawable__button__sorting__descend);
        }
        if(hide)
        tab.setIcon(R.drawable.drawable__button__sorting__no);
    }

    /**
     * A true bl sorts descending and a false bl ascending. price chooses price, otherwise delivery
     * date. The sort type is stored in mSorting, which saveValuesForComeBack snapshots.
     */
    private   void            sortAdapterItems(boolean bl, boolean price, EvaluationAdapter virginAdapter)
    {
        if(virginAdapter == null || mEvaluationAdapter == null || mSorting == null) return;
        if (bl)
        {
            if(price)
            {
                mSorting.setSortType(NewEvaluationSorting.SortType.ST_DOWN_BY_PRICE);
                mEvaluationAdapter.onSortingChanges(mSorting, null, NewEvaluationSorting.SortType.ST_DOWN_BY_PRICE);

            }
            else
            {
                mSorting.setSortType(NewEvaluationSorting.SortType.ST_DOWN_BY_DELIVERY_DATE);
                mEvaluationAdapter.onSortingChanges(mSorting, null, NewEvaluationSorting.SortType.ST_DOWN_BY_DELIVERY_DATE);

            }
        }
        else
        {
            if(price)
            {
                mSorting.setSortType(NewEvaluationSorting.SortType.ST_UP_BY_PRICE);
                mEvaluationAdapter.onSortingChanges(mSorting, null, NewEvaluationSorting.SortType.ST_UP_BY_PRICE);
            }
            else
            {
                mSorting.setSortType(NewEvaluationSorting.SortType.ST_UP_BY_DELIVERY_DATE);
                mEvaluationAdapter.onSortingChanges(mSorting, null, NewEvaluationSorting.SortType.ST_UP_BY_DELIVERY_DATE);
            }
        }
    }



    private void                hideStateViews()
    {
        if (mSomethingWrong != null) mSomethingWrong.setVisibility(View.INVISIBLE);
        if (mNoInternetPage != null) mNoInternetPage.setVisibility(View.INVISIBLE);
        if(mEmpty != null) mEmpty.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns true and starts an internal search when the office changed since the last success.
     * For example, selectedAgentId 5 with suggested office 7 reloads and sets selectedAgentId to 7
     * at once.
     */
    private boolean         possiblyReloadData()
    {
        if(UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice() != null && selectedAgentId != -1 && selectedAgentId != UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice().getOfficeId())
        {
            setLoadingState();
            selectedAgentId = UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice().getOfficeId();
            mEvaluationAdapter = null;
            loadingServerData( PricesSource.INTERNAL);
            return true;
        }
        return false;
    }



    //endregion

    //region Model Procedures

    @Override
    protected void setLoadingState()
    {
        super.setLoadingState();
        setLoading(true);
    }

    @Override
    public void setLoading(boolean isLoading){
        if (mProgressBar != null)
            mProgressBar.setVisibility((isLoading) ? View.VISIBLE : View.INVISIBLE);

        if (mFilterBtn != null)
            mFilterBtn.setEnabled(!isLoading && (mEvaluationAdapter != null &&  mEvaluationAdapter.count() > 0
                            || mFilters != null && mFilters.isSomeFiltersActive()
            ));
        if (mBookmarkButton != null)
            mBookmarkButton.setEnabled(!isLoading);
    }

    /**
     * Starts an offer search for the selected part from the given source, with the model code in
     * upper case and every offer rather than only the best ones. Authorized users first fetch
     * their selected office and use its suggested agent id.
     */
    private void                loadingServerData(PricesSource pricesSource)
    {

        isLoading = true;
        Log.i(TAG, "loadingServerData(" + pricesSource + ");");
        isSearchInAllSources = pricesSource != PricesSource.INTERNAL;
        setLoading(true);
        if(UsersManager.getInstance().getFocusedUser().getUserToken() != null){
            new GetNSelectedOfficeCase(Schedulers.io(),AndroidSchedulers.mainThread(), new ToOfficeFromServiceOfficeMapper(), DocumentsService.Factory.create()).execute(it-> {
                Long agencyId = it.getAgency().getSuggestedAgentId();
                final HttpTaskBrandOEM httpTaskBrandOEM = new HttpTaskBrandOEM(mSelectedItem.getModelCode().toUpperCase(),
                        mSelectedItem.getProduct().mBrand, EvaluationPageFragment.this, agencyId,
                        UsersManager.getInstance().getSettlementId());
                httpTaskBrandOEM.setPricesSource(pricesSource);
                httpTaskBrandOEM.setBestOffersOnly(false);
                startTask(httpTaskBrandOEM);
                return Unit.INSTANCE;} , throwable -> {
                        // Fallback when the office lookup fails. This expression yields the
                        // suggested office id only if the user has no token at that moment;
                        // otherwise it yields 0.
                        Long agencyId = (UsersManager.getInstance().getFocusedUser().getUserToken() == null &&
                                UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice() != null) ?
                                UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice().getOfficeId() :
                                0L;

                        final HttpTaskBrandOEM httpTaskBrandOEM = new HttpTaskBrandOEM(mSelectedItem.getModelCode().toUpperCase(),
                                mSelectedItem.getProduct().mBrand, EvaluationPageFragment.this, agencyId,
                                UsersManager.getInstance().getSettlementId());
                        httpTaskBrandOEM.setPricesSource(pricesSource);
                        httpTaskBrandOEM.setBestOffersOnly(false);
                        startTask(httpTaskBrandOEM);
                        return Unit.INSTANCE;

                });
        } else {
            // An anonymous user with a suggested office searches with that office id, and any
            // other user with 0.
            Long agentId = (UsersManager.getInstance().getFocusedUser().getUserToken() == null &&
                    UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice() != null) ?
                    UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice().getOfficeId() :
                    0L;

            final HttpTaskBrandOEM httpTaskBrandOEM = new HttpTaskBrandOEM(mSelectedItem.getModelCode().toUpperCase(),
                    mSelectedItem.getProduct().mBrand, this, agentId,
                    UsersManager.getInstance().getSettlementId());
            httpTaskBrandOEM.setPricesSource(pricesSource);
            httpTaskBrandOEM.setBestOffersOnly(false);
            startTask(httpTaskBrandOEM);
        }
    }

    /**
     * The item carries the selected item's context. When a category id is set and the item is the
     * same part, that id is added to the context, creating the context if needed. The result
     * returns through update and updateBasket.
     */
    @Override
    public void sendProductToServerBasket(OEMItem item) {
        HttpTaskUserAddItemToBasket task = new HttpTaskUserAddItemToBasket(this);
        item.setContextInfo(mSelectedItem.getContextInfo());

        if ( gcsCategoryId != -1l &&  isEqualPriceItem(item)){
            if(item.getContextInfo()==null){
                item.setContextInfo(new ItemContextInfo());
            }
            item.getContextInfo().setGcsCategoryId(gcsCategoryId);
        }

        task.setRequestData(item);
        startTask(task);
    }
    @Override
    public void removeProductFromServerBasket(OEMItem item) {
        HttpTaskUserRemoveItemFromBasket task = new HttpTaskUserRemoveItemFromBasket(this);
        task.setRequestData(item);
        startTask(task);
    }
    @Override
    public FragmentTypes getType() {
        return fragmentType;
    }
    @Override
    public OEMItem getSelectedItem() {
        return mSelectedItem;
    }

    @Override
    public boolean isSearchInAllSources() {
        return isSearchInAllSources;
    }

    /**
     * The flag is not used, and the list is always redrawn.
     */
    @Override
    public void refreshBasketContent(boolean isSuccess) {
        if (mEvaluationAdapter != null)
            mEvaluationAdapter.notifyDataSetChanged();
    }
    /**
     * Asks the root activity to refresh the basket, with a toast if the request failed.
     */
    @Override
    public void sendTaskRefreshBasketContent(boolean success){
        mMessage = new Message();
        mMessage.what = PageStates.PS_TASK_REFRESH_BASKET_CONTENT;
        mMessage.obj = new UpdateResult(success, UpdateResult.ErrorAction.TOAST);
        mRootHandler.sendMessage(mMessage);
    }

    /**
     * Selecting a tab reapplies that tab's stored direction: a tag of true keeps the descending
     * icon and sort. Nothing happens while there is no data.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (mEvaluationAdapter == null || mEvaluationAdapter.getDataset().isEmpty())
            return;
        Boolean isDesc = (Boolean)tab.getTag();
        setIconDirection(!isDesc, tab, false);


        if(tab.getPosition() == 0)
        {
            sortAdapterItems(isDesc, true, mEvaluationAdapter);
        }
        else
        {
            sortAdapterItems(isDesc, false, mEvaluationAdapter);
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // The unselected tab loses its icon. Its tag still remembers the direction.
        tab.setIcon(null);
    }

    /**
     * Reselecting flips the direction. A tag of false turns into a descending sort and a tag of
     * true into an ascending one.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (mEvaluationAdapter == null || mEvaluationAdapter.getDataset().isEmpty())
            return;
        Boolean p = (Boolean)tab.getTag();
        setIconDirection(p, tab, false);


        if(tab.getPosition() ==  0)
        {
            sortAdapterItems(!p, true, mEvaluationAdapter);
        }
        else
        {
            sortAdapterItems(!p, false, mEvaluationAdapter);
        }

    }

    private void                doTaskBrandOEM(HttpTaskBrandOEM task)
    {
        // Cleared first so taps work again whatever the outcome.
        isLoading = false;
        showNav();
        showBottomBar();
        if(isAdded()){
            switch (task.getResponseCode()) {
                case HttpURLConnection.HTTP_OK:
                    // On success the suggested office is refreshed first, and the offers are shown
                    // after that lookup whether it succeeds or fails. A failed lookup clears the
                    // office information, and a missing delivery point is sent as 0.
                    ServiceOffice so = UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice();
                    if (so != null) {

                        GetOfficeByIdCase officeCase = Auto3NApplication.createGetOfficeCase();

                        RequestOffice reqOffice = new RequestOffice(
                                so.getOfficeId(),
                                so.getDeliveryPoint()!=null ? so.getDeliveryPoint().getId():0L,
                                0L
                        );

                        officeCase.set(reqOffice);

                        officeCase.execute(it -> {
                            UsersManager.getInstance().getFocusedUser().setNewOfficeInformation(it);
                            doTaskBrandOEM_200(task);
                            return Unit.INSTANCE;
                        }, (throwable) -> {
                            UsersManager.getInstance().getFocusedUser().setNewOfficeInformation(null);
                            doTaskBrandOEM_200(task);
                            return Unit.INSTANCE;
                        });

                    } else {
                        doTaskBrandOEM_200(task);
                    }
                    break;
                case HttpURLConnection.HTTP_NOT_FOUND:
                    showEmpty();
                    break;
                default:
                    logE(task.getErrorLogMessage());

                    // Offers already on screen survive a failed follow-up search: a toast appears,
                    // and the "more" button returns so the user can try again. Without them the
                    // error page is shown.
                    if(mEvaluationAdapter != null && mEvaluationAdapter.getCurrentProposalsCount() > 0){
                        UIModificationUtil.showConfirmationToast(getString(
                                R.string.string__error_toasts__server_error), getContext()
                        );
                        mEvaluationAdapter.setShowMoreButtonHidden(false);
                        setLoading(false);
                    } else {
                        doTaskBrandOEM_400(task.getMessageCode());
                    }
            }
        }
    }

    /**
     * Shows the error page. For a captcha, loading is stopped and the state views are hidden, so
     * they do not cover the captcha flow that ends in onCaptchaCallback.
     */
    private void doTaskBrandOEM_400(NetError errorCode)
    {
        setMainPageVisibility(false);
        if(errorCode == NetError.CAPTCHA_REQUIRED)
        {
            setLoading(false);
            hideStateViews();
        }

    }

    private void doTaskBrandOEM_200(HttpTaskBrandOEM task)
    {
        // Records the office of these results for later change checks.
        if(UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice() != null) {
            selectedAgentId = UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice().getOfficeId();
        }
        setCount(task);
        setShowMoreButton();
        setAdapter();


        // Rows arrive: the list is shown and the app bar expanded. No new rows after an
        // all-sources search keeps the current list and shows a toast when it has more than one
        // row. In every other case the empty page is shown.
        if (!task.isDataListEmpty())
        {
            hideStateViews();
            mAppBarLayout.setExpanded(true, true);
            // When a preliminary request is used, setData hands the rows over in that request's
            // callback, so the steps below can run before the new rows are in the adapter.
            setData(task);
            try {
                mEvaluationList.setAppBarLayout(mAppBarLayout);
            } catch (UnsupportedOperationException e) {
                Log.e(this.getClass().getSimpleName(), e.getLocalizedMessage());
            }
            setLoading(false);
            mEvaluationList.setVisibility(View.VISIBLE);

        } else if (isSearchInAllSources && mEvaluationAdapter.getDataset() != null && mEvaluationAdapter.getDataset().size() > 1) {
            refreshOffersCount();
            setLoading(false);
            UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_more_offers), getContext());

        } else {
            showEmpty();
        }

        // If the filter pages are open, they receive the new data set and stocks.
        restoreFiltersPage();

        if (mEvaluationAdapter != null) {
            if(mEvaluationAdapter.count() > 0){
                setCount();
            }
        }
    }

    /**
     * After a completion message, further UI messages are ignored until doTaskAddItemToBasket_200
     * clears the flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeUIMessages(UIMessageObject mUIMessage) {
        if(ignoreUIMessage) return;
        if (mUIMessage.getMessageKey() == UIMessages.ADDING_TO_CART_COMPLETE) {
            ignoreUIMessage = true;
        }
    }

    private void restoreFiltersPage(){
        if (mFiltersHandler != null)
        {
            mFiltersHandler.setEvaluationFiltersDataSet(getFiltersInitialDataSet(), false);
            mFiltersHandler.restorePages(mEvaluationAdapter.getStocksList());
        }
    }

    /**
     * After an internal search the adapter keeps its "more" button so external sources can be
     * asked. After an all-sources search the button is removed.
     */
    private void setShowMoreButton()
    {
        if (mEvaluationAdapter != null) {
            if (!isSearchInAllSources)
                mEvaluationAdapter.setShowMoreButtonHidden(false);
            else mEvaluationAdapter.removeMoreStateButtonAndNotify();
        }
    }
    /**
     * Relabels from the adapter count, except after "more" was clicked, when the label is left as
     * it is.
     */
    private void setCount(){
        int offersCount = mEvaluationAdapter.count();
        if (mProposals != null && !isAdditionalClicked) {

            mProposals.setVisibility(View.VISIBLE);
            if (offersCount >= 0) {
                mProposals.setText(offersCount + " предложений");
            } else {
                mProposals.setText("0 предложений");
                hideCount();
            }
        }
    }
    /**
     * The label counts new offers plus those already shown, for example 12 shown and 3 new gives
     * 15.
     */
    private void setCount(HttpTaskBrandOEM task)
    {
        int     totalOffers         =   getTotalOffers(task);

        if (mProposals != null) {
            mProposals.setVisibility(View.VISIBLE);
            if (totalOffers >= 0) mProposals.setText(totalOffers + " предложений");

            else
            { mProposals.setText("0 предложений");
                hideCount();
            }
        }
    }

    /**
     * A new adapter is built unless an all-sources search is appending to an existing one. For
     * example, the first internal search builds one, and a later external search keeps it so the
     * additional rows can be merged in setDataSetter.
     */
    private void setAdapter(){
        if (!isSearchInAllSources || mEvaluationAdapter == null) {
            initializeAdapter();
            mEvaluationList.setAdapter(mEvaluationAdapter);

        }
    }

    /**
     * Takes the delivery date of the first row, in the order requested, featured, proposals,
     * additional. The result is epoch 0 when that row has no delivery and null when every list is
     * empty. The result is also stored in cachedBrandOemDate.
     */
    private Date prepareDatePrelim(HttpTaskBrandOEM task) {
        Date date = new Date(0);
        cachedBrandOemDate = date;
        if (!task.getRequestedArticleList().isEmpty()) {
            Delivery deliveryTmp = task.getRequestedArticleList().get(0).getOemItem().getProduct().getDelivery();
            if (deliveryTmp != null) {
                date = new Date(deliveryTmp.getRDate());
                cachedBrandOemDate = date;
            }
        } else if (!task.getFeaturedList().isEmpty()) {
            Delivery deliveryTmp = task.getFeaturedList().get(0).getOemItem().getProduct().getDelivery();
            if (deliveryTmp != null) {
                date = new Date(deliveryTmp.getRDate());
                cachedBrandOemDate = date;
            }
        } else if (!task.getProposalsForAnalogs().isEmpty()) {
            Delivery deliveryTmp = task.getProposalsForAnalogs().get(0).getOemItem().getProduct().getDelivery();
            if (deliveryTmp != null) {
                date = new Date(deliveryTmp.getRDate());
                cachedBrandOemDate = date;
            }
        } else if (!task.getAdditionalProposals().isEmpty()) {
            Delivery deliveryTmp = task.getAdditionalProposals().get(0).getOemItem().getProduct().getDelivery();
            if (deliveryTmp != null) {
                date = new Date(deliveryTmp.getRDate());
                cachedBrandOemDate = date;
            }
        } else {
            date = null;
            cachedBrandOemDate = null;
        }
        return date;
    }

    /**
     * The preliminary request is reused across searches. The last received days and price are kept
     * for the adapter.
     */
    private PreliminaryCase prelimCase = null;
    private Integer prelimDays = null;
    private Integer prelimPrice = null;



    /**
     * Any previous preliminary run is disposed before the new one starts. Anonymous users get
     * preliminary delivery marks on every row: zeros when the office check on UsersManager passes,
     * otherwise the server's days and price. If the request fails, the rows are shown without
     * marks.
     */
    private void preparePrelimDate(Date date, HttpTaskBrandOEM task) {
        if (prelimCase != null) {
            prelimCase.dispose();
            prelimCase.refresh();
        } else {
            prelimCase = new PreliminaryCase(Schedulers.io(),
                    AndroidSchedulers.mainThread(),
                    Auto3NApplication.webRepo);
        }

        prelimCase.set(date);
        prelimCase.execute(responsePreliminaryDates -> {

            HttpTaskBrandOEM taskNew = task;

            if (UsersManager.getInstance().getFocusedUser().getUserToken() == null && UsersManager.getInstance().isAuto3NOffice()) {
                taskNew = prepareMarkedAsPrelim(0, 0, taskNew);
            } else if (UsersManager.getInstance().getFocusedUser().getUserToken() == null) {
                taskNew = prepareMarkedAsPrelim(responsePreliminaryDates.getDate().getDays(), responsePreliminaryDates.getDate().getPrice(), taskNew);
            }
            setDataSetter(taskNew);
            if ((mEvaluationAdapter != null)) {
                prelimDays = responsePreliminaryDates.getDate().getDaysDays();
                prelimPrice = responsePreliminaryDates.getDate().getPrice();
                mEvaluationAdapter.updatePreliminary(prelimDays, prelimPrice);
            }
            return Unit.INSTANCE;
        }, e -> {
            setDataSetter(task);
            return Unit.INSTANCE;
        });

    }
    /**
     * Variant for the cached path. It updates only the adapter, and only anonymous users get rows
     * marked with the server's days and price.
     */
    private void preparePrelimDate(Date date) {
        if(date == null){
            return;
        }
        if (prelimCase != null) {
            prelimCase.dispose();
            prelimCase.refresh();
        } else {
            prelimCase = new PreliminaryCase(Schedulers.io(),
                    AndroidSchedulers.mainThread(),
                    Auto3NApplication.webRepo);
        }

        prelimCase.set(date);
        prelimCase.execute(responsePreliminaryDates -> {

            if ((mEvaluationAdapter != null)) {
                prelimDays = responsePreliminaryDates.getDate().getDaysDays();
                prelimPrice = responsePreliminaryDates.getDate().getPrice();
                mEvaluationAdapter.updatePreliminary(prelimDays, prelimPrice);
                if (UsersManager.getInstance().getFocusedUser().getUserToken() == null) {
                    mEvaluationAdapter.updateWithPreliminary(responsePreliminaryDates.getDate().getDays(), responsePreliminaryDates.getDate().getPrice());
                }
            }
            return Unit.INSTANCE;



        }, e-> Unit.INSTANCE);

    }



    /**
     * Marks every row of all four lists in place with the given days and price and returns the
     * same task. Null or empty lists are skipped.
     */
    private HttpTaskBrandOEM prepareMarkedAsPrelim(long date, int price, HttpTaskBrandOEM task) {

        List<OEMItemERV> requested;
        List<OEMItemERV> additional;
        List<OEMItemERV> proposed;
        List<OEMItemERV> featured;
        requested = task.getRequestedArticleList();
        proposed = task.getProposalsForAnalogs();
        additional = task.getAdditionalProposals();
        featured = task.getFeaturedList();

        if (featured != null && !featured.isEmpty())
            for (OEMItemERV erv : featured) erv.getOemItem().getProduct().getDelivery().setPreliminary(date, price);

        if (requested != null && !requested.isEmpty())
            for (OEMItemERV erv : requested) erv.getOemItem().getProduct().getDelivery().setPreliminary(date, price);

        if (proposed != null && !proposed.isEmpty())
            for (OEMItemERV erv : proposed) erv.getOemItem().getProduct().getDelivery().setPreliminary(date, price);

        if (additional != null && !additional.isEmpty())
            for (OEMItemERV erv : additional) erv.getOemItem().getProduct().getDelivery().setPreliminary(date, price);

        return task;
    }

    private void prepareDate(HttpTaskBrandOEM task) {
        Delivery deliveryTmp;
        if (!task.getRequestedArticleList().isEmpty()) {
            deliveryTmp = task.getRequestedArticleList().get(0).getOemItem().getProduct().getDelivery();
            if (deliveryTmp != null) cachedBrandOemDate = new Date(deliveryTmp.getRDate());

        } else if (!task.getProposalsForAnalogs().isEmpty()) {
            deliveryTmp = task.getProposalsForAnalogs().get(0).getOemItem().getProduct().getDelivery();
            if (deliveryTmp != null) {
                cachedBrandOemDate = new Date(deliveryTmp.getRDate());
            }

        } else
            cachedBrandOemDate = new Date();


    }

    /**
     * Same priority as prepareDatePrelim, but over the snapshot lists. When the first row has no
     * delivery, the earlier cachedBrandOemDate is kept and returned.
     */
    private Date prepareDate() {
        Delivery deliveryTmp;
        if (virginRequestedDataset != null && !virginRequestedDataset.isEmpty()) {
            deliveryTmp = virginRequestedDataset.get(0).getOemItem().getProduct().getDelivery();
            if (deliveryTmp != null) cachedBrandOemDate = new Date(deliveryTmp.getRDate());

        } else if (virginFeaturedDataset != null && !virginFeaturedDataset.isEmpty()) {
            deliveryTmp = virginFeaturedDataset.get(0).getOemItem().getProduct().getDelivery();
            if (deliveryTmp != null) {
                cachedBrandOemDate = new Date(deliveryTmp.getRDate());
            }

        } else if (virginProposalsForAnalogsDataset != null && !virginProposalsForAnalogsDataset.isEmpty()) {
            deliveryTmp = virginProposalsForAnalogsDataset.get(0).getOemItem().getProduct().getDelivery();
            if (deliveryTmp != null) {
                cachedBrandOemDate = new Date(deliveryTmp.getRDate());
            }

        } else if (virginAdditionalDataset != null && !virginAdditionalDataset.isEmpty()) {
            deliveryTmp = virginAdditionalDataset.get(0).getOemItem().getProduct().getDelivery();
            if (deliveryTmp != null) {
                cachedBrandOemDate = new Date(deliveryTmp.getRDate());
            }

        } else {
            cachedBrandOemDate = null;
        }
        return cachedBrandOemDate;
    }

    /**
     * The preliminary request is made only for a real date, which excludes null and epoch 0.
     * firstRun turns false here, so later loadServerData calls take the local paths.
     */
    private void setData(HttpTaskBrandOEM task) {
        Date date = prepareDatePrelim(task);
        if (date != null && !date.equals(new Date(0))) preparePrelimDate(date, task);
        else setDataSetter(task);
        firstRun = false;
    }

    private void setDataSetter(HttpTaskBrandOEM task) {
        // The original brand goes into the filters, where onRefresh() matches it against the
        // producer filter.
        if ((mFilters != null) && (mSelectedItem != null) && (task.getOriginalDetail() != null))
            mFilters.setOriginal(task.getOriginalDetail().getProduct().getBrand());
        mEvaluationAdapter.setRegion(task.getRegion());
        mEvaluationAdapter.setSettlement(task.getSettlement());
        mEvaluationAdapter.setFilters(mFilters);

        // Without additional proposals the adapter data is replaced. With them the results are
        // merged: stocks are added, the bounds only widen, for example a max price of 5000 against
        // a new 7000 becomes 7000, and an empty adapter takes the new bounds directly. The
        // additional rows are then appended.
        if (task.getAdditionalProposals().isEmpty())
        {
            mEvaluationAdapter.setStocksList(task.getWarehouses());
            mEvaluationAdapter.setMaxPrice(task.getMaxPrice());
            mEvaluationAdapter.setMinPrice(task.getMinPrice());
            mEvaluationAdapter.setMaxDay(task.getMaxDay());
            mEvaluationAdapter.setVirginData(cachedBrandOemDate,
                    task.getRequestedArticleList(),
                    task.getFeaturedList(),
                    task.getProposalsForAnalogs(),
                    task.getAdditionalProposals(),true);
        }
        else
        {
            mEvaluationAdapter.addStocks(task.getWarehouses());
            if (mEvaluationAdapter.getMaxPrice() < task.getMaxPrice() || mEvaluationAdapter.count() == 0)
                mEvaluationAdapter.setMaxPrice(task.getMaxPrice());
            if (mEvaluationAdapter.getMinPrice() > task.getMinPrice() || mEvaluationAdapter.count() == 0)
                mEvaluationAdapter.setMinPrice(task.getMinPrice());
            if (mEvaluationAdapter.getMaxDay() < task.getMaxDay() || mEvaluationAdapter.count() == 0)
                mEvaluationAdapter.setMaxDay(task.getMaxDay());


            mEvaluationAdapter.setVirginAdditionalData(cachedBrandOemDate, task.getAdditionalProposals());
        }

        // Every data set refreshes the snapshot, so cached rebuilds match the latest results.
        saveValuesForComeBack();

        if(getTotalOffers(task) > 0)
        {
            mFilterBtn.setEnabled(true);
        }
        else
        {
            mFilterBtn.setEnabled(false);
        }
    }

    /**
     * Shows the empty page. The list and the sorting tabs are hidden, the toolbar is fixed and
     * expanded without animation, the bottom bar is shown and the count label is hidden.
     */
    private void                showEmpty()
    {
        Log.i(TAG,"showEmpty");
        mEvaluationList.setVisibility(View.INVISIBLE);
        setLoading(false);
        refreshOffersCount();

        mSortingTypes.setVisibility(View.GONE);
        mEvaluationList.isBottomBarHidingEnable(false);

        AppBarLayout.LayoutParams p = (AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
        p.setScrollFlags(0);
        mCollapsingToolbarLayout.setLayoutParams(p);

        mAppBarLayout.setExpanded(true, false);

        mRootHandler.showBottomBar(this);

        mEmpty.setVisibility(View.VISIBLE);

        mProposals.setVisibility(View.VISIBLE);
        mProposals.setText("0 предложений");
        hideCount();

        if (mSortingTypes != null)
        {
            mSortingTypes.getTabAt(0).setIcon(null);
            mSortingTypes.getTabAt(1).setIcon(null);
        }


    }

    /**
     * New offers in the task plus the proposals already in the adapter, with 0 used when no
     * adapter exists.
     */
    private int                 getTotalOffers(HttpTaskBrandOEM task)
    {
        int cachedSize = mEvaluationAdapter != null ? mEvaluationAdapter.getCurrentProposalsCount() : 0;
        int newItemsSize = task.sumSize();
        return newItemsSize + cachedSize;
    }

    /**
     * Counts rows without headers. A list counts as size - 1 when its first row is that list's
     * header, so [header, a, b] and [a, b] both give 2. Null or empty lists add nothing.
     */
    private int                 sizeOfDataset(List<OEMItemERV> requested,
                                       List<OEMItemERV> proposals,
                                       List<OEMItemERV> cheapest,
                                       List<OEMItemERV> fastest,
                                       List<OEMItemERV> featured,
                                       List<OEMItemERV> additional
    )
    {
        int size                =           0;
        if(requested != null && requested.size() >= 1)
        {
            size                +=      (requested.get(0).getState() != OEMItemERV.States.REQUESTED_HEADER_STATE) ?             requested.size() : requested.size() - 1;
        }
        if(proposals != null && proposals.size() >= 1)
        {
            size                +=      (proposals.get(0).getState() != OEMItemERV.States.PROPOSALS_HEADER_STATE) ?             proposals.size() : proposals.size() - 1;
        }
        if(cheapest != null && cheapest.size() >= 1)
        {
            size                +=      (cheapest.get(0).getState() != OEMItemERV.States.CHEAP_HEADER_STATE) ?             cheapest.size() : cheapest.size() - 1;
        }
        if(fastest != null && fastest.size() >= 1)
        {
            size                +=      (fastest.get(0).getState() != OEMItemERV.States.FAST_HEADER_STATE) ?             fastest.size() : fastest.size() - 1;
        }
        if(featured != null && featured.size() >= 1)
        {
            size                +=      (featured.get(0).getState() != OEMItemERV.States.FEATURED_HEADER_STATE) ?             featured.size() : featured.size() - 1;
        }
        if(additional != null && additional.size() >= 1)
        {
            size                +=      (additional.get(0).getState() != OEMItemERV.States.ADDITIONAL_HEADER_STATE) ?             additional.size() : additional.size() - 1;
        }
        return size;
    }


    /**
     * Expands the app bar, shows the bottom bar, then either retries or shows the error page.
     */
    private void                setMainPageVisibility(boolean repeatSearch)
    {
        if(mAppBarLayout != null)
            mAppBarLayout.setExpanded(true, true);
        mEvaluationList.showBottomBar();
        if (repeatSearch)
            retry();
        else
            showErrorPage();

    }


    @Override
    public void showErrorPage()
    {
        log("showErrorPage");

        super.showErrorPage();

        // No sort icon is shown over the error page.
        if (mSortingTypes != null)
        {
            mSortingTypes.getTabAt(0).setIcon(null);
            mSortingTypes.getTabAt(1).setIcon(null);
        }


    }

    /**
     * Sets isScenario and stores what the adapter currently reports: the four unfiltered lists,
     * the bounds, stocks and region. It also stores the filters, the sorting and each filter part,
     * so loadServerData and resume can rebuild the screen.
     */
    private void saveValuesForComeBack() {
        isScenario = true;
        virginRequestedDataset = mEvaluationAdapter.getVirginDatasetByState(OEMItemERV.States.REQUESTED_HEADER_STATE);
        virginFeaturedDataset = mEvaluationAdapter.getVirginDatasetByState(OEMItemERV.States.FEATURED_HEADER_STATE);
        virginProposalsForAnalogsDataset = mEvaluationAdapter.getVirginDatasetByState(OEMItemERV.States.PROPOSALS_HEADER_STATE);
        virginAdditionalDataset = mEvaluationAdapter.getVirginDatasetByState(OEMItemERV.States.ADDITIONAL_HEADER_STATE);
        maxPrice = mEvaluationAdapter.getMaxPrice();
        minPrice = mEvaluationAdapter.getMinPrice();
        maxDay = mEvaluationAdapter.getMaxDay();
        stockList = mEvaluationAdapter.getStocksList();
        filters = mFilters;
        region = mEvaluationAdapter.getRegion();
        settlement = mEvaluationAdapter.getSettlement();
        sortType = mSorting.getSortType();
        sorting = mSorting;
        promF        =   mFilters.mPromotionFilter ;
        pf     =   mFilters.mProducerFilter ;
        priceF        =   mFilters.mPriceFilter ;
        df         =   mFilters.mDeliveryFilter ;
        rf        =   mFilters.mRatingFilter ;
        sf   =   mFilters.mStocksFilter;
        uf             =   mFilters.mUsedFilter ;
    }

    /**
     * Called by the filter pages with the chosen filters, and any other object is ignored. For
     * stocks, 3 selected out of 3 sets the stock flag, 2 out of 3 clears it, and an empty stock
     * list clears it as well. The list is then refiltered and the count and dot updated.
     */
    @Override
    public void onRefresh(Object o) {
        if (!(o instanceof NewEvaluationFilters)) return;
        mFilters = (NewEvaluationFilters) o;
        if (mEvaluationAdapter != null) {
            mEvaluationAdapter.setFilters(mFilters);
            filters = mFilters;
            promF        =   filters.mPromotionFilter ;
            pf     =   filters.mProducerFilter ;
            priceF        =   filters.mPriceFilter ;
            df         =   filters.mDeliveryFilter ;
            rf        =   filters.mRatingFilter ;
            sf   =   filters.mStocksFilter;
            uf             =   filters.mUsedFilter ;
        }
        // the stock filter is active only when every stock is selected
        if (mFilters.mStocksFilter != null && mFilters.mStocksFilter.getStocksList() != null
                && mFilters.mStocksFilter.getSelected() != null
                && mFilters.mStocksFilter.getSelected().size() == mFilters.mStocksFilter.getStocksList().size()
                && mFilters.mStocksFilter.getStocksList().size() != 0)
            mFilters.addFilter(EVType.EVT_STOCK_FILTER);
        else
            mFilters.removeFilter(EVType.EVT_STOCK_FILTER);

        if (mEvaluationAdapter != null)
            mEvaluationAdapter.refreshWithChanges(cachedBrandOemDate, mFilters, mSorting);
        refreshOffersCount();
        circleState(false);
    }

    @Override
    public void resume() {
        // Falls back to the snapshot when the filters or sorting are missing. The icon of the
        // saved sort type is reapplied to the matching tab.
        if (mFilters == null) mFilters = filters;
        if (mSorting == null) mSorting = sorting;

        switch (sortType) {
            case ST_UP_BY_DELIVERY_DATE:
                setIconDirection(true, mSortingTypes.getTabAt(1), false);
                break;
            case ST_UP_BY_PRICE:
                setIconDirection(true, mSortingTypes.getTabAt(0), false);
                break;
            case ST_DOWN_BY_DELIVERY_DATE:
                setIconDirection(false, mSortingTypes.getTabAt(1), false);
                break;
            case ST_DOWN_BY_PRICE:
                setIconDirection(false, mSortingTypes.getTabAt(0), false);
                break;
            default:
                break;
        }

        // Filters buffered by a product card tap replace the current ones once, then the buffer is
        // cleared.
        if (StateUtil.buffFilters != null) {
            mFilters = StateUtil.buffFilters;
            StateUtil.buffFilters = null;
        }
        circleState(true);
        if (mEvaluationAdapter != null)
            mEvaluationAdapter.refreshWithChanges(cachedBrandOemDate, mFilters, mSorting);
        refreshOffersCount();
        if (isGoToProductCard) isGoToProductCard = false;

        if (mSelectedItem != null && mProposals != null) {
            String title = mSelectedItem.getProduct().mTitle;
            // The title falls back to the brand when the product has no title.
            mTitle.setText(title == null || title.equals("") ? mSelectedItem.getProduct().getBrand() : title);
        }

        // Reloads when there is no adapter or at most two rows, for example only headers, and no
        // search is running because the provider is null or cancelled.
        if (mEvaluationAdapter == null || mEvaluationAdapter.getDataset() == null || mEvaluationAdapter.getDataset().size() <= 2) {
            if (mHttpUserProvider == null || mHttpUserProvider.isCancelled())
                loadingServerData(PricesSource.INTERNAL);
        }
        if (mEvaluationAdapter != null)
            mEvaluationAdapter.notifyItemChanged(1);
    }

    /**
     * Expands the app bar when offers are already shown.
     */
    private void start() {
        if (mEvaluationAdapter != null && mEvaluationAdapter.getCurrentProposalsCount() > 0)
            mAppBarLayout.setExpanded(true, true);
    }

    /**
     * Stops both providers and drops them. The shared in-progress flag of HttpTaskBrandOEM is
     * cleared only when a search provider existed.
     */
    private void pause() {
        setLoading(false);
        if (mHttpUserProvider != null) {
            mHttpUserProvider.stop();
            mHttpUserProvider = null;
            HttpTaskBrandOEM.setIsTaskInProgress(false);
        }
        if (mHttpUserProviderBasket != null) {
            mHttpUserProviderBasket.stop();
            mHttpUserProviderBasket = null;
        }
    }


    /**
     * Screen modes, stored in the arguments as numbers. byInt maps any unknown number, including 0
     * and 7, to UNDEFINED.
     */
    public enum FragmentTypes
    {

        NEW_SEARCH(1),
        GET_REPLACEMENT_TO_BASKET(2),
        GET_REPLACEMENT_TO_ORDER(3),
        NEW_SEARCH_OV(4),
        UNDEFINED(0);

        private final int value;

        FragmentTypes(int value) { this.value = value; }

        public int toInt()      { return value; }
        public static FragmentTypes      byInt(int mViewType)
        {
            switch (mViewType)
            {

                case 1:             return FragmentTypes.NEW_SEARCH;
                case 2:             return FragmentTypes.GET_REPLACEMENT_TO_BASKET;
                case 3:             return FragmentTypes.GET_REPLACEMENT_TO_ORDER;
                case 4:             return FragmentTypes.NEW_SEARCH_OV;

            }
            return FragmentTypes.UNDEFINED;
        }
    }


    ItemTouchHelper mItemTouchHelper;
    private NewEvaluationSorting mSorting = new NewEvaluationSorting();
    private NewEvaluationFilters mFilters = new NewEvaluationFilters();
    private OEMItem                     mSelectedItem;
    private FragmentTypes               fragmentType = FragmentTypes.UNDEFINED;
    private boolean                     isSearchInAllSources;
    private OnBackStackChangedListenerPerformer performer;
    @Override
    public OnBackStackChangedListenerPerformer getPerformer() {
        return performer;
    }
    /**
     * After each scroll, the "more" button is shown only when the adapter decides so for the last
     * visible position and the more-clicked flag.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
            super.onScrollStateChanged(recyclerView, newState);


        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (mEvaluationAdapter != null && mEvaluationAdapter.isNeedToVisualizeMode(layoutManager.findLastVisibleItemPosition(),isAdditionalClicked))
                toMore.setVisibility(View.VISIBLE);
            else
                toMore.setVisibility(View.GONE);
        }
    };
    /**
     * True until the first rows are set in setData. The office bus sets it back to true to force a
     * fresh search.
     */
    private Boolean firstRun = true;

    /**
     * Delivery date of the first row of the current results. It is passed to the adapter on every
     * data set or refilter and to the map page.
     */
    private Date cachedBrandOemDate;
    private Message mMessage;



    /**
     * Rebuilds the tasks that were stopped by a captcha, with a freshly computed agency id. An
     * offer search keeps its part, brand and observer and has only bestOffersOnly set. Any other
     * task type is dropped. The rebuilt tasks are started with the loading state shown.
     */
    @Override
    public void onCaptchaCallback(Object... tasksContainer) {
        super.onCaptchaCallback(tasksContainer);
        if(tasksContainer == null || tasksContainer.length <= 0) return;
        ArrayList<HttpTaskUser>    mTasksContainer           =   new ArrayList<>();
        for(Object task : tasksContainer)
        {
            if(task instanceof HttpTaskUser)
            {
                if(task instanceof HttpTaskBrandOEM)
                {
                    Long agencyId = (UsersManager.getInstance().getFocusedUser().getUserToken() == null &&
                            UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice() != null) ?
                            UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice().getOfficeId() :
                            0L;

                    final HttpTaskBrandOEM httpTaskBrandOEM =
                            new HttpTaskBrandOEM(
                                    ((HttpTaskBrandOEM) task).getOem(),
                                    ((HttpTaskBrandOEM) task).getBrand(),
                                    ((HttpTaskBrandOEM) task).getObserver(),
                                    agencyId,
                                    UsersManager.getInstance().getSettlementId()
                    );
                    httpTaskBrandOEM.setBestOffersOnly(false);
                    mTasksContainer.add(httpTaskBrandOEM);
                }
                else if(task instanceof HttpTaskBrandOEMPricesAdditional)
                {
                    final HttpTaskBrandOEMPricesAdditional httpTaskBrandOEMPricesAdditional =
                            ((HttpTaskBrandOEMPricesAdditional) task);
                    mTasksContainer.add(
                            new HttpTaskBrandOEMPricesAdditional(httpTaskBrandOEMPricesAdditional.getBrandOemTask().getOem(),
                                    httpTaskBrandOEMPricesAdditional.getBrandOemTask().getBrand(),
                                    httpTaskBrandOEMPricesAdditional.getObserver()
                            ));

                }
            }

        }

        setLoadingState();
        startTask(mTasksContainer.toArray(new HttpTaskUser[0]));
    }


    @Override
    public void setSomethingClicked(boolean somethingClicked) {
        // resume clears the flag again.
        isGoToProductCard = somethingClicked;
    }
    public boolean isGoToProductCard = false;
    @Override
    public ArrayList<Warehouse> getStocksList(){
        // These getters fall back to null or 0 while there is no adapter.
        return mEvaluationAdapter!=null?mEvaluationAdapter.getStocksList():null;
    }

    @Override
    public String getSettlement(){
        return mEvaluationAdapter!=null?mEvaluationAdapter.getSettlement():null;
    }
    @Override
    public int getMinPrice(){
        return mEvaluationAdapter!=null?mEvaluationAdapter.getMinPrice():0;
    }

    /**
     * Dispatches on the first task's type. Basket tasks get their own provider, so a running price
     * search keeps going. Every other task stops the previous search provider first, so only one
     * search runs at a time.
     */
    @Override
    public void startTask(final HttpTaskUser... tasks) {



         if (tasks != null && tasks.length > 0) {
            HttpTaskUser.Types type = tasks[0].getType();
            switch (type) {
                case USER_ADD_ITEM_TO_BASKET:
                case USER_REMOVE_ITEM_FROM_BASKET:
                    mHttpUserProviderBasket = new HttpUserProvider();
                    mHttpUserProviderBasket.start(tasks);
                    break;
                default:
                    if (mHttpUserProvider != null) mHttpUserProvider.stop();
                    mHttpUserProvider = new HttpUserProvider();
                    mHttpUserProvider.start(tasks);

            }

        }
    }

    private HttpUserProvider mHttpUserProvider;
    private HttpUserProvider mHttpUserProviderBasket;
    /**
     * Each call uses a new HttpNetworkProvider that is not kept, so pause() cannot stop these
     * tasks.
     */
    @Override
    public void startTask(final HttpTask... tasks) {
        if (tasks != null && tasks.length > 0) {
            new HttpNetworkProvider().start(tasks);
            setLoading(true);
        }
    }

    @Override
    public Observer getObserver() {
        return this;
    }

    @Override
    public void visualizeDataLoad() {

    }

}
