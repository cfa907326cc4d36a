/*
 * Base fragment for the app's tabbed root pages, shared by the pages that extend it. It works out
 * whether the page is really in front of the user, either from the tab and parent-fragment chain
 * or from where its view is attached. It switches per-state groups of views and the shared error
 * pages as the content state changes. It sets and restores the status bar color, soft input mode
 * and keyboard observer on every show and hide. It also sends navigation messages to a root
 * handler. The init methods must run against the page's container before the error and snackbar
 * helpers have any views to act on, and every helper that uses mRootHandler quietly does nothing
 * while it is null.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.ActivityCallback;
import dratalia.ru.auto3n.modules.app.controllers.listeners.BackPressImpl;
import dratalia.ru.auto3n.modules.app.controllers.listeners.ImageDownloadWarningManager;
import dratalia.ru.auto3n.modules.app.controllers.listeners.KeyboardObserver;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnBackPressListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnRefreshContentListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.RefreshContentImpl;
import dratalia.ru.auto3n.modules.app.controllers.pages.root.BasketFragmentContainer;
import dratalia.ru.auto3n.modules.app.controllers.pages.root.CabinetFragmentContainer;
import dratalia.ru.auto3n.modules.app.controllers.pages.root.OtherFragmentContainer;
import dratalia.ru.auto3n.modules.app.controllers.pages.root.ShopFragmentContainer;
import dratalia.ru.auto3n.modules.app.enums.Branch;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageContentState;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.pojo.RefreshGarageAndGoInto;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.WebViewFragmentInitialDataSet;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.JVMAnalyticsManager;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

/**
 * Base for all root fragments.<br>
 * Has a number of accessory methods for manipulating UI and communicating
 * with other fragments.
 */
public class RootFragment extends Fragment implements OnBackPressListener, OnRefreshContentListener {

    /**
     * Mode restored when the page is hidden, and only if a custom mode was set through
     * setSoftInputMode.
     */
    private static final int DEFAULT_SOFT_INPUT_MODE = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    /**
     * Receives back-stack and navigation messages; every sender in this class checks it for null,
     * so nothing is sent until a subclass assigns it.
     */
    protected RootActivityHandler mRootHandler;
    /**
     * Filled by initNoInternetPage; shown by showErrorPage when the device is offline.
     */
    protected ViewGroup mNoInternetPage;
    protected View mNoInternetAgainBtn;
    /**
     * Filled by initSomethingWrongPage; shown by showErrorPage when the device is online.
     */
    protected ViewGroup mSomethingWrong;
    protected View mAgainButton;
    /**
     * Found inside mRootPageLayout by initNavigationBar, so it stays null until that layout has
     * been located.
     */
    protected TabLayout mNavigationBar;
    /**
     * First CoordinatorLayout ancestor with the root page id; used as the snackbar anchor and
     * passed to the image warning manager.
     */
    protected CoordinatorLayout mRootPageLayout;
    /**
     * -1 means no color was requested; otherwise it is reapplied on every show and kept across
     * recreation under "STATUS_BAR_COLOR".
     */
    protected int sbColorRes = -1;
    /**
     * Keyboard observer created on each show when hasWorkaround is set, and detached on each hide.
     */
    protected KeyboardObserver workaround;
    private boolean hasWorkaround = false;
    /**
     * -1 means no custom mode, so neither setCustomSoftInputMode nor setDefaultSoftInputMode
     * touches the window.
     */
    private int customSoftInputMode = -1;
    /**
     * Subclasses can clear this to keep their soft input mode after the page is hidden.
     */
    protected boolean shouldReturnToDefaultSoftInput = true;
    /* Current state of the page content. */
    protected PageContentState mPageState = PageContentState.OK;

    /**
     * Views per state; each setViewsToHideOn call replaces the array for that state rather than
     * adding to it.
     */
    private HashMap<PageContentState, View[]> viewsToHideMap;
    private HashMap<PageContentState, View[]> viewsToShowMap;

    /**
     * Created lazily by getImageDownloadWarningManager.
     */
    private ImageDownloadWarningManager mImageDownloadWarningManager;
    /**
     * Cached from getBranch in onViewCreated; later getBranch calls return it without looking at
     * the view tree again.
     */
    private Branch branch;

    boolean isNavigationInitialized() {
        return mNavigationBar != null;
    }

    void showNav() {
        if (isNavigationInitialized())
            mNavigationBar.setVisibility(View.VISIBLE);
    }

    void hideNav() {
        if (isNavigationInitialized())
            mNavigationBar.setVisibility(View.INVISIBLE);
    }

    private boolean hasPrevNavigationState = false;
    private int prevNavigationState = View.VISIBLE;

    void restoreNav() {
        if (isNavigationInitialized())
            mNavigationBar.setVisibility(prevNavigationState);
    }

    @Override
    public boolean onBackPressed() {
        // A new BackPressImpl is built on every call, so no back-press state is kept between
        // presses.
        return new BackPressImpl(this).onBackPressed();
    }

    @Override
    public boolean isVisibleToUser(Fragment fragment) {
        // Needs both the user-visible hint and an ancestor container that matches the currently
        // selected tab; a null fragment counts as not visible.
        return fragment != null && fragment.getUserVisibleHint() && isInSelectedPage(fragment);
    }

    @Deprecated
    public boolean isVisibleToUser() {
        return isVisibleToUser(this);
    }
    @Deprecated
    public boolean isVisibleToUserV2() {
        // True when this view sits directly in the root activity's child container, or when no top
        // fragment is attached and the page is visible in its selected tab.
        return isTopFragment() || (!isTopFragmentAdded() && isVisibleToUser(this));
    }

    public boolean isVisibleToUserV3() {
        // Like isVisibleToUserV2, but also requires that this fragment hosts no child fragments,
        // so a container whose children cover it is not treated as the focused screen.
        return (isTopFragment() || (!isTopFragmentAdded() && isVisibleToUser(this))) && getChildFragmentManager().getFragments().isEmpty();
    }

    public void showBottomBar() {
        if (mNavigationBar != null)
            mNavigationBar.setVisibility(View.VISIBLE);
    }

    public void hideBottomBar() {
        if (mNavigationBar != null)
            mNavigationBar.setVisibility(View.INVISIBLE);
    }

    protected boolean isTopFragmentAdded() {
        // With no handler there is no top fragment to consult, which lets isVisibleToUserV2 fall
        // back to the tab check.
        if (mRootHandler == null)
            return false;
        Fragment topFragment = mRootHandler.getTopFragment();
        return topFragment != null && topFragment.isAdded();
    }

    public boolean isTopFragment() {
        // Decided only by the id of the view's direct parent; without a view or a View parent the
        // answer is false.
        return getView() != null
                && getView().getParent() instanceof View
                && ((View) getView().getParent()).getId() == R.id.id_root_activity_child_fragment_container;
    }

    /**
     * Walks upward starting at the parent, so the fragment itself is never tested. For example,
     * with the shop tab selected, a fragment nested inside a ShopFragmentContainer returns true;
     * with the basket tab selected the walk goes on to the root and returns false. An index that
     * matches no case also walks to the root and returns false.
     */
    public boolean isInSelectedPage(Fragment fragment) {
        while (fragment != null) {
            fragment = fragment.getParentFragment();
            if (fragment != null) {
                switch (PagesRootLayer.getCurrentIndex()) {
                    case PagesRootLayer.POSITION_SHOP_PAGE:
                        if (fragment instanceof ShopFragmentContainer)
                            return true;
                        break;
                    case PagesRootLayer.POSITION_BASKET_PAGE:
                        if (fragment instanceof BasketFragmentContainer)
                            return true;
                        break;
                    case PagesRootLayer.POSITION_CABINET_PAGE:
                        if (fragment instanceof CabinetFragmentContainer)
                            return true;
                        break;
                    case PagesRootLayer.POSITION_OTHER_PAGE:
                        if (fragment instanceof OtherFragmentContainer)
                            return true;
                        break;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Whatever getBranch computes here is cached, and later calls return it.
        branch = getBranch();
    }

    @Override
    public boolean onRefreshEvent() {
        try {
            // Any exception raised while refreshing is printed and reported as not handled
            // (false).
            return new RefreshContentImpl(this).onRefreshEvent();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onHideTreeEvent() {
        // Unlike onRefreshEvent, exceptions here are not caught.
        return new RefreshContentImpl(this).onHideTreeEvent();
    }

    @Override
    public void onRefresh() {
        // A refresh event runs the same show logic as onResume.
        onFragmentShown();
    }

    @Override
    public void onHideTree() {
        // Hiding the tree runs the same hide logic as onPause.
        onFragmentHidden();
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentHidden();
    }

    /**
     * Missing back button or title views are skipped, so one layout can use any subset of the
     * header ids.
     */
    protected void initHeader(View container, @StringRes int title, View.OnClickListener backClickListener) {
        if (container != null) {
            View button = container.findViewById(R.id.id_back_button);
            if (button != null) {
                button.setOnClickListener(backClickListener);
            }
            TextView tvTitle = container.findViewById(R.id.id_title);
            if (tvTitle != null) {
                tvTitle.setText(title);
            }
        }
    }

    protected void initHeader(View container, @StringRes int title, View.OnClickListener backClickListener, boolean addBackButton) {
        if (container != null) {
            // The flag swaps the two ids. With addBackButton false, the clear button gets the
            // listener and becomes visible, and the back button is set to GONE.
            View backButton = container.findViewById(addBackButton ? R.id.id_back_button : R.id.id_clear_button);
            View closeButton = container.findViewById(addBackButton ? R.id.id_clear_button : R.id.id_back_button);
            if (backButton != null) {
                backButton.setOnClickListener(backClickListener);
                backButton.setVisibility(View.VISIBLE);
            }
            if (closeButton != null) {
                closeButton.setVisibility(View.GONE);
            }
            TextView tvTitle = container.findViewById(R.id.id_title);
            if (tvTitle != null) {
                tvTitle.setText(title);
            }
        }
    }

    protected void initHeader(View container, @StringRes int title, @StringRes int subhead, View.OnClickListener backClickListener) {
        if (container != null) {
            // The base header is set first; the subhead is only filled if the layout contains that
            // id.
            initHeader(container, title, backClickListener);
            TextView tvSubhead = container.findViewById(R.id.id_subhead);
            if (tvSubhead != null) {
                tvSubhead.setText(subhead);
            }
        }
    }

    /**
     * Runs only while mRootPageLayout is still null. The search starts at the container's parent,
     * so the container itself is never matched, and it stops at the first CoordinatorLayout whose
     * id matches. Coordinators with other ids are passed over.
     */
    protected void initRootPageLayout(ViewGroup container) {
        // init mRootPageLayout
        if (container != null && mRootPageLayout == null) {
            ViewParent parent = container.getParent();
            while (parent != null) {
                if (parent instanceof CoordinatorLayout) {
                    CoordinatorLayout root = (CoordinatorLayout) parent;
                    if (root.getId() == R.id.id__root_page_layout) {
                        mRootPageLayout = root;
                        break;
                    }
                }
                parent = parent.getParent();
            }
        }
    }

    protected void initNavigationBar(ViewGroup container) {
        // The navigation bar is looked up inside the root page layout, so it stays null when no
        // matching ancestor exists.
        initRootPageLayout(container);
        // init mNavigationBar
        if (mRootPageLayout != null)
            mNavigationBar = mRootPageLayout.findViewById(R.id.id__root_activity__navigation_bar);
    }

    protected void initSomethingWrongPage(ViewGroup container, boolean gotoGarage, View.OnClickListener clickListener) {
        if (container != null) {
            mSomethingWrong = container.findViewById(R.id.id__something_wrong_page);
            mAgainButton = container.findViewById(R.id.id__something_wrong_page__button);
            if (mAgainButton != null) {
                mAgainButton.setOnClickListener(clickListener);
            }
            View vMargin1 = container.findViewById(R.id.id__something_wrong_page__margin_view_1);
            View vMargin2 = container.findViewById(R.id.id__something_wrong_page__margin_view_2);
            View vMargin3 = container.findViewById(R.id.id__something_wrong_page__margin_view_3);
            // gotoGarage switches the spacing: margin 1 is visible only when it is true, and
            // margins 2 and 3 only when it is false.
            if (vMargin1 != null) vMargin1.setVisibility(gotoGarage ? View.VISIBLE : View.GONE);
            if (vMargin2 != null) vMargin2.setVisibility(gotoGarage ? View.GONE : View.VISIBLE);
            if (vMargin3 != null) vMargin3.setVisibility(gotoGarage ? View.GONE : View.VISIBLE);
        } else {
            logE("initSomethingWrongPage: container is null");
        }
    }

    protected void initNoInternetPage(ViewGroup container, View.OnClickListener clickListener) {
        if (container != null) {
            // Both fields are overwritten on each call and may become null if the container lacks
            // these ids.
            mNoInternetPage = container.findViewById(R.id.id__no_internet_page);
            mNoInternetAgainBtn = container.findViewById(R.id.id__no_internet_page__button);
            if (mNoInternetAgainBtn != null) {
                mNoInternetAgainBtn.setOnClickListener(clickListener);
            }
        } else {
            logE("initNoInternetPage: container is null");
        }
    }

    protected void initErrorPages(ViewGroup container, boolean gotoGarage, View.OnClickListener clickListener) {
        // The same listener serves the retry buttons of both error pages.
        initSomethingWrongPage(container, gotoGarage, clickListener);
        initNoInternetPage(container, clickListener);
    }

    protected boolean isErrorState() {
        // isShown also requires every ancestor to be visible, so a page inside a hidden parent
        // does not count as an error state.
        return mNoInternetPage != null && mNoInternetPage.isShown()
                || mSomethingWrong != null && mSomethingWrong.isShown();
    }

    /**
     * @deprecated - use setViewsToHideOn(PageContentState.ERROR ...) or setErrorStateDependentViews(...)
     *             instead
     */
    @Deprecated
    public void setViewsToHideOnError(View... views) {
        // Same as setViewsToHideOn(ERROR, ...); it replaces any views registered earlier for
        // ERROR.
        setViewsToHideOn(PageContentState.ERROR, views);
    }

    /**
     * @deprecated - use setViewsToShowOn(PageContentState.LOADING ...) or setErrorStateDependentViews(...)
     *             instead
     */
    @Deprecated
    public void setViewsToShowOnRetry(View... views) {
        setViewsToShowOn(PageContentState.LOADING, views);
    }

    /**
     * @param state         - state in which the views are hidden
     * @param views         - views to hide for this state (pass NO VIEWS to clear the views for this state)
     */
    public void setViewsToHideOn(PageContentState state, View... views) {
        // Passing no views stores an empty array, which clears the state, because the loop then
        // visits nothing.
        if (viewsToHideMap == null)
            viewsToHideMap = new HashMap<>();
        viewsToHideMap.put(state, views);
    }

    /**
     * @param state         - state in which the views are shown
     * @param views         - views to show for this state (pass NO VIEWS to clear the views for this state)
     */
    public void setViewsToShowOn(PageContentState state, View... views) {
        if (viewsToShowMap == null)
            viewsToShowMap = new HashMap<>();
        viewsToShowMap.put(state, views);
    }

    /**
     * Sets views that are hidden on error pages (Something wrong/No Internet)
     * and shown again on loading.
     * @param views   - dependent views
     */
    public void setErrorStateDependentViews(View... views) {
        // The same views go INVISIBLE on ERROR and VISIBLE on LOADING; the OK and EMPTY states
        // leave them as they are.
        setViewsToHideOn(PageContentState.ERROR, views);
        setViewsToShowOn(PageContentState.LOADING, views);
    }

    /**
     * Show error page - Something went wrong page when online, No Internet otherwise
     */
    public void showErrorPage() {
        // The state is recorded before any views change, so mPageState reads ERROR even if no
        // error page was initialised.
        mPageState = PageContentState.ERROR;

        // hide any dependent views
        if (viewsToHideMap != null)
            setVisibilityForViews(View.INVISIBLE, viewsToHideMap.get(PageContentState.ERROR));

        // show appropriate page
        ViewGroup errorPage;
        if (StateNetworkUtil.isOnline(getContext()))
            errorPage = mSomethingWrong;
        else
            errorPage = mNoInternetPage;

        if (errorPage != null) {
            log(getClass().getSimpleName());
            // The tag marks which fragment class showed the page; hideErrorPages later hides only
            // a page tagged with this class's simple name.
            errorPage.setTag(getClass().getSimpleName());
        }

        // When the chosen page is null it is passed as a one-element array holding null, which
        // setVisibilityForViews skips.
        setVisibilityForViews(View.VISIBLE, errorPage);
    }

    /**
     * Switches the page to the loading state.
     */
    public void retry() {
        // Retrying only switches to LOADING; reloading the content is up to the caller.
        setLoadingState();
    }

    private void setVisibilityForViews(int visibility, View... views) {
        // Null arrays and null entries are skipped, so unregistered states and missing views are
        // harmless.
        if (views != null) {
            for (View view : views) {
                if (view != null)
                    view.setVisibility(visibility);
            }
        }
    }

    public void hideErrorPages() {
        // A page is hidden only if it is currently shown and tagged by this class; pages shown by
        // other fragment classes, or already hidden, are left alone. GONE is used here, unlike the
        // INVISIBLE used for dependent views.
        if (mSomethingWrong != null && mSomethingWrong.isShown() && mSomethingWrong.getTag() instanceof String && mSomethingWrong.getTag().equals(getClass().getSimpleName()))
            mSomethingWrong.setVisibility(View.GONE);
        if (mNoInternetPage != null && mNoInternetPage.isShown() && mNoInternetPage.getTag() instanceof String && mNoInternetPage.getTag().equals(getClass().getSimpleName()))
            mNoInternetPage.setVisibility(View.GONE);
    }

    public void setPageState(PageContentState state) {
        // Calls made while the fragment is detached are ignored entirely, including the state
        // change.
        if (!isAdded()) {
            return;
        }

        switch (state) {
            case OK:
                setNormalState();
                break;
            case EMPTY:
                setEmptyState();
                break;
            case ERROR:
                showErrorPage();
                break;
            case LOADING:
                setLoadingState();
                break;
        }
    }

    protected void setNormalState() {
        setState(PageContentState.OK);
    }

    protected void setEmptyState() {
        setState(PageContentState.EMPTY);
    }

    protected void setLoadingState() {
        setState(PageContentState.LOADING);
    }

    /**
     * Views are hidden first and then shown, so a view listed in both arrays for the same state
     * ends up VISIBLE. Error pages shown by this class are always hidden at the end, even when the
     * new state is ERROR through this path.
     */
    private void setState(PageContentState state) {
        // save page state
        this.mPageState = state;

        // hide any dependent views
        if (viewsToHideMap != null)
            setVisibilityForViews(View.INVISIBLE, viewsToHideMap.get(state));

        // show any dependent views
        if (viewsToShowMap != null)
            setVisibilityForViews(View.VISIBLE, viewsToShowMap.get(state));

        // hide all error pages
        hideErrorPages();
    }

    public void makeRootSnackbar(String message, int length, boolean showBottomBar) {
        // Does nothing but log unless the fragment is attached and the root layout has been found
        // by initRootPageLayout or initNavigationBar.
        if (isAdded() && mRootPageLayout != null) {
            // The keyboard is hidden before showing the snackbar so it is not drawn behind the
            // keyboard.
            UIModificationUtil.hideKeyboard(getActivity());
            // show bottom bar if requested
            if (showBottomBar && mRootHandler != null)
                mRootHandler.showBottomBar(this);

            // The duration is always LONG, whatever length value the caller passes.
            SnackBar.INSTANCE.show(
                    mRootPageLayout,
                    message,
                    "",
                    56,
                    true,
                    SnackBar.Duration.LONG,
                    () -> null
            );
        } else {
            Log.e(getClass().getSimpleName(), "unable to make Root Snackbar, because mRootPageLayout is null or fragment is not added");
        }
    }

    protected void setStatusBarColor() {
        // Applied only when a color was requested; it is called on every show so switching pages
        // restores it.
        if (sbColorRes != -1) {
            UIModificationUtil.setStatusBarColorIfFragmentVisible(getActivity(), this, sbColorRes);
        }
    }

    public void setStatusBarColor(int colorRes) {
        sbColorRes = colorRes;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only saved when a color is set; onCreate reads it back with -1 as the default.
        if (sbColorRes != -1)
            outState.putInt("STATUS_BAR_COLOR", sbColorRes);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            sbColorRes = savedInstanceState.getInt("STATUS_BAR_COLOR", -1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes error pages this class tagged, so they do not stay on screen after the fragment
        // is destroyed.
        hideErrorPages();
    }

    public void setHasWorkaround(boolean hasWorkaround) {
        this.hasWorkaround = hasWorkaround;
    }

    /**
     * Order matters: status bar color first, then the custom soft input mode if isVisibleToUserV2,
     * analytics focus if isVisibleToUserV3, then the keyboard observer. A NullPointerException in
     * any of these is logged and skips the steps after it.
     */
    private void onFragmentShown() {
        setStatusBarColor();

        try {
            if (isVisibleToUserV2())
                setCustomSoftInputMode();
            if (isVisibleToUserV3())
                setScreenInFocus();
            addWorkaround();
        } catch (NullPointerException e) {
            Log.e(getClass().getSimpleName(), "addWorkaround has thrown exception: " + e.getLocalizedMessage());
        }
    }

    protected void setScreenInFocus() {
        JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, getClass());
    }

    /**
     * Detaches the keyboard observer's layout listener and, unless a subclass opted out, restores
     * the default soft input mode.
     */
    private void onFragmentHidden() {
        if (workaround != null)
            workaround.removeOnGlobalLayoutListener();
        if (shouldReturnToDefaultSoftInput)
            setDefaultSoftInputMode();
    }

    protected void addWorkaround() throws NullPointerException {
        // A fresh observer is created on every show while enabled; the previous one was detached
        // on the last hide.
        if (hasWorkaround)
            workaround = KeyboardObserver.assistActivity(getActivity());
    }

    protected void setCustomSoftInputMode() {
        if (customSoftInputMode != -1 && getActivity() != null)
            getActivity().getWindow().setSoftInputMode(customSoftInputMode);
    }

    protected void setDefaultSoftInputMode() {
        // Reset only when a custom mode exists and the page still counts as visible by
        // isVisibleToUserV2.
        if (customSoftInputMode != -1 && isVisibleToUserV2() && getActivity() != null)
            getActivity().getWindow().setSoftInputMode(DEFAULT_SOFT_INPUT_MODE);
    }

    public void setSoftInputMode(int softInputMode) {
        customSoftInputMode = softInputMode;
    }

    public ImageDownloadWarningManager getImageDownloadWarningManager() {
        // Created at most once and only while attached; before that it returns null. The host
        // activity must implement ActivityCallback or the cast fails, and the views captured are
        // whatever the fields hold at that moment.
        if (isAdded() && mImageDownloadWarningManager == null)
            mImageDownloadWarningManager = new ImageDownloadWarningManager(
                    getContext(),
                    ((ActivityCallback) getActivity()),
                    mRootHandler,
                    mRootPageLayout,
                    mNavigationBar);
        return mImageDownloadWarningManager;
    }

    public void onCaptchaCallback(Object... params) {}
    public void onRefresh(Object manager) {}

    protected void goToWebViewFragment(RootHandler handler, WebViewFragmentInitialDataSet dataSet) {
        // Unlike the other navigation helpers, this one does not check the handler for null.
        Message message = new Message();
        message.what = PageStates.PS_PAGE_WEB_VIEW;
        message.obj = dataSet;
        handler.sendMessage(message);
    }

    protected void goToBasket(Handler rootHandler) {
        // The basket scenario is reset before page 1 is selected, so the basket tab opens from its
        // default state.
        resetBasketBranchState(rootHandler);
        selectRootPage(rootHandler, 1);
    }

    /**
     * Both messages go to the same handler in order, so the cabinet scenario is reset before the
     * garage update runs.
     */
    protected void openGarageIntoCabinet(Handler rootHandler) {
        Message message = new Message();
        message.what = PageStates.PS_INIT_DEFAULT_CABINET_SCENARIO;
        if (rootHandler != null)
            rootHandler.sendMessage(message);

        Message message2 = new Message();
        message2.what = PageStates.PS_TASK_UPDATE_GARAGE_GO_INTO;
        message2.obj = new RefreshGarageAndGoInto();
        if (rootHandler != null)
            rootHandler.sendMessage(message2);
    }

    public void goToGarageTry() {
        // Same two messages as openGarageIntoCabinet, but sent to this fragment's own
        // mRootHandler.
        Message message = new Message();
        message.what = PageStates.PS_INIT_DEFAULT_CABINET_SCENARIO;
        if (mRootHandler != null)
            mRootHandler.sendMessage(message);

        Message message2 = new Message();
        message2.what = PageStates.PS_TASK_UPDATE_GARAGE_GO_INTO;
        message2.obj = new RefreshGarageAndGoInto();
        if (mRootHandler != null)
            mRootHandler.sendMessage(message2);
    }

    protected void resetBasketBranchState(Handler rootHandler) {
        Message message = new Message();
        message.what = PageStates.PS_INIT_DEFAULT_BASKET_SCENARIO;
        if (rootHandler != null)
            rootHandler.sendMessage(message);
    }

    protected void goToShop(Handler rootHandler) {
        // The shop scenario is reset before page 0 is selected.
        resetShopBranchState(rootHandler);
        selectRootPage(rootHandler, 0);
    }

    protected void resetShopBranchState(Handler rootHandler) {
        Message message = new Message();
        message.what = PageStates.PS_INIT_DEFAULT_SHOP_SCENARIO;
        if (rootHandler != null)
            rootHandler.sendMessage(message);
    }

    protected void selectRootPage(Handler rootHandler, int page) {
        Message message = new Message();
        message.what = PageStates.PS_SELECT_ROOT_PAGE;
        // The page index is boxed into an Integer as the message object.
        message.obj = page;
        if (rootHandler != null)
            rootHandler.sendMessage(message);
    }

    protected void log(String message) {
        Log.i(getClass().getSimpleName(), message);
    }

    protected void logE(String message) {
        Log.e(getClass().getSimpleName(), message);
    }

    /**
     * The caller's simple class name goes in obj. The message is only built, not sent.
     */
    public Message getMessageAddToGarage() {

        Message message = new Message();
        message.what = PageStates.PS_TASK_ADD_VEHICLE_TO_GARAGE;
        message.obj = getClass().getSimpleName();
        return message;
    }

    public Message getMessageToVinRequest() {

        Message message = new Message();
        message.what = PageStates.PS_VIN_REQUEST;
        return message;
    }

    protected void back() {
        Message message = new Message();
        // A top fragment pops the root back stack; a nested one pops its own.
        message.what = isTopFragment() ? PageStates.PS_ROOT_POP_BACK_STACK : PageStates.PS_POP_BACK_STACK;
        if (mRootHandler != null)
            mRootHandler.sendMessage(message);
    }

    protected void back2() {
        Message message = new Message();
        message.what = isTopFragment() ? PageStates.PS_ROOT_POP_BACK_STACK : PageStates.PS_POP_BACK_STACK;
        // Same as back, with a flag asking to go two pages back.
        message.obj = FragmentTransactionFlags.GET_TWO_PAGES_BACK;
        if (mRootHandler != null)
            mRootHandler.sendMessage(message);
    }


    public Branch getBranch() {
        // The value cached in onViewCreated wins, even when it was DEFAULT.
        if (branch != null)
            return branch;

        // Maps the direct parent container's id to a branch. Unknown containers give DEFAULT, as
        // does having no view or a parent that is not a View.
        if (getView() != null && getView().getParent() instanceof View) {
            switch (((View) getView().getParent()).getId()) {
                case R.id.id_cabinet_container:
                    return Branch.CABINET;
                case R.id.id_shop_container:
                    return Branch.SHOP;
                case R.id.id_basket_container:
                    return Branch.BASKET;
                case R.id.id_other_container:
                    return Branch.OTHER;
                default:
                    return Branch.DEFAULT;
            }
        } else {
            logE("getBranch: getView is " + getView());
            return Branch.DEFAULT;
        }
    }

    public void hideKeyboard() {
        UIModificationUtil.hideKeyboard(getActivity());
    }

    /**
     * Shows the no-internet toast when offline and a context exists. It returns false whenever
     * offline, even if no toast could be shown.
     */
    public boolean checkNetworkConnection() {
        if (StateNetworkUtil.isOnline(getContext()))
            return true;
        if (getContext() != null)
            UIModificationUtil.showConfirmationToast(
                    getContext().getString(R.string.string__error_toasts__no_internet),
                    getContext());
        return false;
    }
}
