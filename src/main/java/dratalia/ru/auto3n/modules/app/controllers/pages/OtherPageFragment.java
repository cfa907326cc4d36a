/*
 * Builds the "other" tab page: a list of menu entries whose clicks become page-state messages for
 * the root activity handler, open a web-view page, or start the documents screen. Which entries
 * appear depends on whether the focused user has a token, and the list is rebuilt in onCreateView
 * and onRefresh. The static hasNewVersionWarning flag controls a new-version banner, and an item
 * decoration whose top offset follows the banner's measured height pushes the list below it; a
 * swipe, or the banner's store button, removes it. Pending deep links in StateUtil are tried when
 * the view is built, on refresh, and one second after each DataController emission. The selected
 * service office is reloaded on create and on every resume.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.helpers.DataController;
import dratalia.ru.auto3n.modules.app.controllers.helpers.OnSwipeTouchListener;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackClickTracker;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.NewVersionCallback;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.Branch;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.OtherPageAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.OffsetsDecoration;
import dratalia.ru.auto3n.modules.app.models.data.pojo.OtherPageItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.WebViewFragmentInitialDataSet;
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.office.Office;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopForm;
import dratalia.ru.auto3n.modules.app.net.providers.GooglePlayStoreProvider;
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases.GetSelectedOfficeCase;
import dratalia.ru.auto3n.modules.app.utils.IntentUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.JVMAnalyticsManager;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;
import dratalia.ru.auto3n.modules.screens.presentation.utils.deepLinks.DeepLinksUtils;
import dratalia.ru.auto3n.modules.web.api.DocumentsService;
import dratalia.ru.auto3n.presentation.fragments.other.documents.DocumentsFragment;

/**
 * The adapter is built with this fragment, so item clicks come back to onClick, and
 * setSomethingClicked records whether an item navigation started.
 */
public class OtherPageFragment extends RootFragment implements View.OnClickListener, FragmentCallbackClickTracker {
    public static final String TRANSACTION_TAG = "OtherPageFragment";
    /**
     * Rebuilt by initializeData; onClick indexes it by the clicked child's layout position, so its
     * order must match the adapter built from it.
     */
    private List<OtherPageItem> items;
    private OtherPageAdapter adapter;
    private LRVContainerNBHidden recyclerView;
    private View page;
    /**
     * Obtained in onCreate; onStart and onClick use it without a null check, so onCreate must run
     * before them.
     */
    private RootActivityHandler rootHandler;
    /**
     * Set only when the host context implements NewVersionCallback, otherwise it stays null and
     * removeNewVersionWarning stops at skipVersion and logs the exception.
     */
    private NewVersionCallback callback;
    /**
     * Given to the swipe touch listener; when the swipe animation ends, the banner is removed
     * exactly as the store button removes it.
     */
    private Animator.AnimatorListener onNewVersionSwipedListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            removeNewVersionWarning();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    private ViewGroup versionWarning;

    /**
     * One instance is reused; initList and setDecoration remove it before adding it, so it is
     * never attached twice.
     */
    private OffsetsDecoration decoration = new OffsetsDecoration();

    /**
     * Created lazily the first time loadOffice runs for a user with a token, then reused on later
     * calls.
     */
    private GetSelectedOfficeCase officeCase = null;


    /**
     * These static fields are shared by all instances, so a newly created page still shows the
     * banner until removeNewVersionWarning clears the flag; playMarketVersion is what skipVersion
     * receives.
     */
    public static volatile boolean hasNewVersionWarning = false;
    public static volatile String playMarketVersion;
    /**
     * Set through setSomethingClicked, and cleared in onResume and on a notifications click.
     */
    public static boolean isGoToItem = false;

    public OtherPageFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NewVersionCallback) {
            callback = (NewVersionCallback) context;
        }
    }

    /**
     * Runs only for a focused user with a token; the earlier request is disposed and the case
     * refreshed before it executes again.
     */
    private void loadOffice() {
        if (UsersManager.getInstance().getFocusedUser().getUserToken() != null) {
            if (officeCase == null)
                officeCase = new GetSelectedOfficeCase(Schedulers.io(), AndroidSchedulers.mainThread(), DocumentsService.Factory.create());
            officeCase.dispose();
            officeCase.refresh();
            // On success the office is stored on the focused user; on failure the error is dropped
            // and any previous selection stays.
            officeCase.execute(office -> {
                UsersManager.getInstance().getFocusedUser().setSelectedServiceOffice(office);
                return Unit.INSTANCE;
            }, throwable -> Unit.INSTANCE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootHandler = RootActivityHandler.getInstance(getFragmentManager());

        // The emitted Intent is not read, only used as a trigger; the observer is bound to this
        // fragment's lifecycle.
        DataController.getInstance().getData().observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                // LiveData calls observers on the main thread, so this Handler takes the main
                // looper and the delayed retry also runs there.
                Handler handler = new Handler();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tryDeepLinks();
                    }
                }, 1000);
            }


        });

        loadOffice();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {

        // Order matters: page must be inflated before initViews looks up views, and initViews
        // assigns recyclerView before initList uses it.
        page = inflater.inflate(R.layout.other_page_fragment, container, false);
        initViews(container);
        initList();
        showBottomBar();
        tryDeepLinks();
        return page;
    }

    /**
     * Acts only when a pair is pending, its variant is not NONE and the user is authorized, and
     * only for NEW_SHOP_REVIEW; any other variant stays in StateUtil. The second element must be a
     * Pair whose first is a numeric string: a value of "42" is parsed to 42L and becomes
     * ShopDataset's first argument, with a blank Office.
     */
    void tryDeepLinks() {
        boolean user = UsersManager.isAuthorized();
        if (StateUtil.deepLinkPair != null && StateUtil.deepLinkPair.getFirst() != DeepLinksUtils.DeepLinkVariant.NONE && user) {
            if (StateUtil.deepLinkPair.getFirst() == DeepLinksUtils.DeepLinkVariant.NEW_SHOP_REVIEW) {
                Message message = new Message();
                message.what = PageStates.PS_SHOP;
                message.obj = new ShopForm(ShopForm.ShopState.SHOP_MAIN_AS_ID, new ShopDataset(Long.parseLong((String) ((Pair) StateUtil.deepLinkPair.getSecond()).getFirst()), new Office(), true));
                if (rootHandler != null)
                    rootHandler.sendMessage(message);
                // Cleared even when rootHandler is null, so the delayed and refresh retries never
                // send the shop screen twice for the same link.
                StateUtil.deepLinkPair = null;
            }
        }
    }

    /**
     * The back button is hidden because this page is a root tab, and the banner is set up only
     * while the flag is set.
     */
    private void initViews(ViewGroup container) {
        initNavigationBar(container);

        recyclerView = page.findViewById(R.id.id__other_page_fragment__recycler_view);
        ((ImageButton) page.findViewById(R.id.id_back_button)).setVisibility(View.INVISIBLE);
        ((TextView) page.findViewById(R.id.id_title)).setText(getString(R.string.string__other_page_fragment__header_title_p_text));

        if (hasNewVersionWarning)
            initNewVersionWarning();
    }

    /**
     * Each call makes a fresh item list and a new adapter, which is how onRefresh picks up a
     * change of login state.
     */
    private void initList() {
        initializeData();

        if (decoration == null) {
            decoration = new OffsetsDecoration();
            // Only reached when no decoration exists, in which case a pending banner gets the
            // extended top offset.
            if (hasNewVersionWarning)
                decoration.setTopOffset(R.dimen.dimen__other_page_fragment__recycler_view_top_decoration_extended);
        }

        adapter = new OtherPageAdapter(items, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setBottomBar(mNavigationBar);
        // Removing first keeps repeated calls from onRefresh from stacking the same decoration.
        recyclerView.removeItemDecoration(decoration);
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * Wires the swipe and the store button, shows the banner, then waits one layout pass to size
     * the list's top offset.
     */
    private void initNewVersionWarning() {
        versionWarning = page.findViewById(R.id.id__swipeable_version_warning);

        OnSwipeTouchListener onTouchListener = new OnSwipeTouchListener(getContext());

        onTouchListener
                .setView(versionWarning)
                .setAnimatorListener(onNewVersionSwipedListener);

        versionWarning.setOnTouchListener(onTouchListener);
        versionWarning.setVisibility(View.VISIBLE);
        ((Button) versionWarning.findViewById(R.id.id_version_warning_btn))
                .setOnClickListener(btnView -> {
                    // When the fragment is detached, a tap does nothing and the banner stays.
                    if (getActivity() != null) {
                        IntentUtil.openInBrowser(getActivity(), GooglePlayStoreProvider.buildUrl(getActivity()));
                        removeNewVersionWarning();
                    }
                });

        // After the next layout the decoration's top offset becomes the banner's measured height,
        // for example 180 px puts the first item 180 px down. The listener then unregisters itself
        // so it runs once.
        versionWarning.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setDecoration(versionWarning.getMeasuredHeight());
                versionWarning.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Forces the layout pass that the listener above waits for.
        versionWarning.requestLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, this.getClass());

        if (isGoToItem)
            isGoToItem = false;

        loadOffice();
    }

    /**
     * Exactly one of the locality and notifications entries is added, by token presence, followed
     * by seven fixed entries, so the list always has eight. The notifications label is a literal,
     * not a string resource.
     */
    private void initializeData() {
        items = new ArrayList<>();
        if (UsersManager.getInstance().getFocusedUser().getUserToken() == null)
            items.add(new OtherPageItem(R.drawable.drawable__icon__region_icon, getString(R.string.string__other_page_fragment_item__locality), true, OtherPageItem.ClickEvents.LOCALITY));

        if (UsersManager.getInstance().getFocusedUser().getUserToken() != null)
            items.add(new OtherPageItem(R.drawable.ic_notifications, "Уведомления", true, OtherPageItem.ClickEvents.NOTIFICATIONS));

        items.add(new OtherPageItem(R.drawable.drawable__icon__shop_connection, getString(R.string.string__other_page_fragment_item__shop_connection), OtherPageItem.ClickEvents.CONNECT_TO_SHOP));
        items.add(new OtherPageItem(R.drawable.drawable__icon__about_shop, getString(R.string.string__other_page_fragment_item__about_shop), OtherPageItem.ClickEvents.ABOUT_SHOP));
        items.add(new OtherPageItem(R.drawable.drawable__icon__documents, getString(R.string.string__other_page_fragment_item__documents), OtherPageItem.ClickEvents.DOCUMENTS));
        items.add(new OtherPageItem(R.drawable.drawable__icon__delivery, getString(R.string.string__other_page_fragment_item__delivery), OtherPageItem.ClickEvents.DELIVERY));
        items.add(new OtherPageItem(R.drawable.drawable__icon__payment, getString(R.string.string__other_page_fragment_item__payment), OtherPageItem.ClickEvents.PAYMENT));
        items.add(new OtherPageItem(R.drawable.drawable__icon__warranties_and_refunds, getString(R.string.string__other_page_fragment_item__warranties), OtherPageItem.ClickEvents.WARRANTIES_AND_REFUNDS));
        items.add(new OtherPageItem(R.drawable.drawable__icon__about_app, getString(R.string.string__other_page_fragment_item__about_app), OtherPageItem.ClickEvents.ABOUT_APP));
    }

    /**
     * The position equals the index in items because the adapter was built from this same list.
     * Web-view entries carry RESTORE_CLICK_EVENTS, and documents bypass rootHandler and go into
     * the parent fragment manager's other container.
     */
    @Override
    public void onClick(View view) {
        int pos = recyclerView.getChildLayoutPosition(view);
        OtherPageItem itemClicked = items.get(pos);

        Message message;
        switch (itemClicked.getClickEvent()) {
            case LOCALITY:
                message = new Message();
                message.what = PageStates.PS_PAGE_LOCALITY;
                rootHandler.sendMessage(message);
                break;
            case DOWNLOAD_PHOTO:
                message = new Message();
                message.what = PageStates.PS_PAGE_DOWNLOAD_PHOTO;
                rootHandler.sendMessage(message);
                break;
            case NOTIFICATIONS: {
                message = new Message();
                message.what = PageStates.PS_PAGE_NOTIFICATION_SETTINGS;
                rootHandler.sendMessage(message);
                isGoToItem = false;
                break;
            }
            case ABOUT_SHOP:
                goToWebViewFragment(rootHandler,
                        new WebViewFragmentInitialDataSet(
                                OtherPageWebViewFragment.FragmentType.ABOUT_COMPANY,
                                FragmentTransactionFlags.RESTORE_CLICK_EVENTS));

                break;
            case DELIVERY:
                goToWebViewFragment(rootHandler,
                        new WebViewFragmentInitialDataSet(
                                OtherPageWebViewFragment.FragmentType.DELIVERY_POLICY,
                                FragmentTransactionFlags.RESTORE_CLICK_EVENTS)
                );
                break;
            case PAYMENT:
                goToWebViewFragment(rootHandler,
                        new WebViewFragmentInitialDataSet(
                                OtherPageWebViewFragment.FragmentType.PAYMENT_POLICY,
                                FragmentTransactionFlags.RESTORE_CLICK_EVENTS)
                );
                break;
            case WARRANTIES_AND_REFUNDS:
                goToWebViewFragment(rootHandler,
                        new WebViewFragmentInitialDataSet(
                                OtherPageWebViewFragment.FragmentType.RETURN_POLICY,
                                FragmentTransactionFlags.RESTORE_CLICK_EVENTS)
                );
                break;
            case ABOUT_APP:
                message = new Message();
                message.what = PageStates.PS_PAGE_ABOUT_APP;
                rootHandler.sendMessage(message);
                break;
            case CONNECT_TO_SHOP:
                message = new Message();
                message.what = PageStates.PS_PAGE_CONNECT_TO_SHOP;
                rootHandler.sendMessage(message);
                break;
            case DOCUMENTS:
                DocumentsFragment.Companion.start(getParentFragmentManager(), R.id.id_other_container);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Repeated on every start so the bottom bar is shown again when returning to this page.
        rootHandler.showBottomBar(this);
    }

    /**
     * Rebuilds the list for the current login state, re-reports the screen, resets the status bar
     * colour and bottom bar, and retries deep links. getActivity is used without a null check, so
     * this needs an attached fragment.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();

        JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, this.getClass());

        initList();

        if (adapter != null)
            adapter.notifyDataSetChanged();

        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.color__background_4));

        rootHandler.showBottomBar(this);

        // tryDeepLinks checks these same conditions itself; this guard only skips the call.
        if (UsersManager.isAuthorized() && StateUtil.deepLinkPair != null) {
            tryDeepLinks();
        }
    }

    @Override
    public void setSomethingClicked(boolean isClickedSomething) {
        isGoToItem = isClickedSomething;
    }

    /**
     * Lets the host show the banner on a page that is already built; if the view does not exist
     * yet the exception is logged rather than thrown.
     */
    public void setNewVersionWarning() {
        try {
            initNewVersionWarning();
        } catch (NullPointerException | IllegalStateException e) {
            Log.e(getClass().getSimpleName(), e.getLocalizedMessage());
        }
    }

    /**
     * The steps run in order, so a NullPointerException, such as from a null callback, skips the
     * rest and leaves hasNewVersionWarning set and the tab icon unchanged.
     */
    private void removeNewVersionWarning() {
        try {
            versionWarning.setVisibility(View.GONE);
            // getDimension returns pixels as a float, truncated here to the int offset
            // setDecoration expects.
            setDecoration((int) getResources().getDimension(R.dimen.dimen__other_page_fragment__recycler_view_top_decoration));
            callback.skipVersion(playMarketVersion);
            hasNewVersionWarning = false;
            rootHandler.refreshTabIcon(Branch.OTHER);
        } catch (NullPointerException e) {
            Log.e(getClass().getSimpleName(), e.getLocalizedMessage());
        }
    }

    /**
     * The decoration is removed and re-added so RecyclerView recomputes item offsets with the new
     * value; adapter must already exist, which initList guarantees before any layout callback.
     */
    private void setDecoration(int topOffset) {
        recyclerView.removeItemDecoration(decoration);
        decoration.setTopOffset(topOffset);
        recyclerView.addItemDecoration(decoration);
        adapter.notifyDataSetChanged();
    }
}
