/*
 * Hosts the app's four root pages (shop, basket, cabinet, other) in a pager driven by a bottom
 * TabLayout. onCreateView finds the views, builds or recovers the page fragments in initRootPages,
 * builds the tabs in initNavigationMenu, then selects the restored tab or the shop tab. From then
 * on, the tab listener callbacks animate the tab views, move the pager, tell page fragments to
 * refresh or hide, and send scenario messages to the RootActivityHandler registered in onCreate.
 * The pager and the bar height are static fields, so the static getters report whichever instance
 * set them last. The menu methods slide the bar with translationY and track its state in
 * isMenuShown.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnBackPressListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnRefreshContentListener;
import dratalia.ru.auto3n.modules.app.controllers.pages.root.BasketFragmentContainer;
import dratalia.ru.auto3n.modules.app.controllers.pages.root.CabinetFragmentContainer;
import dratalia.ru.auto3n.modules.app.controllers.pages.root.OtherFragmentContainer;
import dratalia.ru.auto3n.modules.app.controllers.pages.root.ShopFragmentContainer;
import dratalia.ru.auto3n.modules.app.enums.Branch;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.RootPagesAdapter;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.views.LPagesViewPager;
import dratalia.ru.auto3n.modules.screens.boundary.MainMenu;
import dratalia.ru.auto3n.modules.screens.presentation.utils.deepLinks.DeepLinksUtils;

/**
 * Listens to its own TabLayout so that tab changes drive the pager, and exposes that bar to other
 * code through MainMenu.
 */
public class PagesRootLayer extends Fragment implements TabLayout.OnTabSelectedListener, MainMenu {

    //-------------------------------------------------------------
    //  CONSTANTS
    public static int error = 503;

    private static String TAG = "RootLOG_TAG: PagesRootLayer";
    /**
     * Bundle key for the selected tab position; onSaveInstanceState writes it and onCreateView
     * reads it back.
     */
    private static String TAB_SELECTED_KEY = "tabToSelect";

    /**
     * Each position is the tab index, the pager index, the index into pages, and the slot in
     * tvTabsNames and ivTabsIcons. The order in which tabs and pages are added must match these
     * values.
     */
    public static final int POSITION_SHOP_PAGE = 0, POSITION_BASKET_PAGE = 1,
            POSITION_CABINET_PAGE = 2, POSITION_OTHER_PAGE = 3;

    public static final String TRANSACTION_TAG = "PagesRootLayer";
    public static boolean isDebug = false;

    public static boolean canLoadUser = true, canLoadBonus = true,
            canLoadGarage = true, canLoadOrders = true, canLoadBookmarks = true, canLoadBalance = true;

    //-------------------------------------------------------------
    //  COMPONENTS
    private static int navigationBarHeight = 0;
    /**
     * Pixel size read from a dimen resource in initTabNames; 0 means it has not been loaded yet.
     */
    private float tabNameUnSelectedTextSize = 0;
    /**
     * One slot per tab position, filled by initTabNames from each tab's custom view.
     */
    private TextView[] tvTabsNames = new TextView[4];
    private ImageView[] ivTabsIcons = new ImageView[4];
    /**
     * Filled once, in position order, by initRootPages while it is empty; the pager adapter is
     * built on this list.
     */
    private ArrayList<Fragment> pages = new ArrayList<>();
    /**
     * Holds the message built in onTabReselected; a new instance is created on every reselection.
     */
    private Message mMessage;

    //-------------------------------------------------------------
    //  VIEWS
    private static LPagesViewPager pager;
    /**
     * Bottom navigation bar; it stays null until onCreateView, and the menu methods check for
     * that.
     */
    private TabLayout navigator;
    private TextView basketItemsCountTV;
    private View otherPageWarning;
    private ProgressBar progressBar;

    //-------------------------------------------------------------
    //  SERVICE
    private RootActivityHandler mRootHandler;
    private RootPagesAdapter pagerAdapter;
    /**
     * Set to true only while onCreateView restores the saved tab. The tab callbacks then still
     * animate the tabs but do not move the pager or notify pages.
     */
    private boolean isFakeSelection = false;
    /**
     * The basket bus subscription. refreshBasketIcon replaces it and onDestroyView disposes it.
     */
    private Disposable basketDisposable = null;

    /**
     * Starts as true, matching the bar's initial untranslated position. showBottomBar and
     * hideBottomBar return early when the bar is already in the requested state.
     */
    private Boolean isMenuShown = true;

    public PagesRootLayer() {
        // Sets an empty Bundle so that getArguments() returns a bundle even when the caller
        // supplies none.
        setArguments(new Bundle());
    }

    // =============================================================================================
    @Override
    public View getMenuView() {
        // Null before onCreateView has run.
        return navigator;
    }

    /**
     * Maps a Branch to its tab position and selects that tab. Any Branch value without a case,
     * such as DEFAULT, changes nothing.
     */
    public void switchTo(Branch branch) {
        switch (branch) {
            case SHOP: {
                selectTab(POSITION_SHOP_PAGE);
                break;
            }
            case BASKET: {
                selectTab(POSITION_BASKET_PAGE);
                break;
            }
            case CABINET: {
                selectTab(POSITION_CABINET_PAGE);
                break;
            }
            case OTHER: {
                selectTab(POSITION_OTHER_PAGE);
                break;
            }
        }
    }

    /**
     * Selects the tab for the branch, in the same way as switchTo.
     */
    public void switchToAndGo(Branch branch, Object o) {
        switch (branch) {
            case SHOP: {
                selectTab(POSITION_SHOP_PAGE);
                break;
            }
            case BASKET: {
                selectTab(POSITION_BASKET_PAGE);
                break;
            }
            case CABINET: {
                selectTab(POSITION_CABINET_PAGE);
                break;
            }
            case OTHER: {
                selectTab(POSITION_OTHER_PAGE);
                break;
            }
        }
    }

    //- System callbacks ----------------------------------------------------------------------------
    public boolean onBackPressed() {
        // Gives the current page the first chance to handle the back press. If no page is
        // registered, or the page returns false, RootActivity.onBackPressedS(true) handles it. The
        // return value is the page's own answer, so it is true only when the page consumed the
        // press.
        boolean result;
        OnBackPressListener curFragment = null;

        if (pager != null && pagerAdapter != null) {
            // Assumes that every registered page implements OnBackPressListener. A page that the
            // adapter has not registered yet leaves curFragment null.
            curFragment = (OnBackPressListener) pagerAdapter.getRegisteredFragment(pager.getCurrentItem());
        }

        if (curFragment != null) {
            result = curFragment.onBackPressed(); // пустили более приоритетного слушателя
        } else {
            result = false; // приоритет отдельной вкладки пуст. Пускаем РутАктивити
        }
        if (!result) { // лучший слушатель не обработал нажатие. Его надо отдать рут-активити
            if (getActivity() instanceof RootActivity) {
                ((RootActivity) getActivity()).onBackPressedS(true);
            }
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment with the shared handler so that the handler can reach the pages
        // layer; a null handler simply skips the registration.
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
        if (mRootHandler != null) {
            mRootHandler.setPagesRootLayerFragment(this);
        }
        Log.i(TAG, "PagesRootLayer: onCreate()");
    }

    // Create the view, find all its sub-elements, find navigation bar to set its listener,
    // load pagesContent and display it too
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        Log.i(TAG, "PagesRootLayer: onCreateView()");

        View contentView = inflater.inflate(R.layout.pages_root_layer, container, false);

        pager = contentView.findViewById(R.id.id_navigation_root_container);
        navigator = contentView.findViewById(R.id.id__root_activity__navigation_bar);
        progressBar = contentView.findViewById(R.id.id__progress_bar__gravity_center);

        // Debug controls: the checkbox shows or hides id_checkbox_layout, and the button is stored
        // as the checkbox's tag.
        CheckBox checkBox = contentView.findViewById(R.id.id_checkbox_test);

        ViewGroup layout = contentView.findViewById(R.id.id_checkbox_layout);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked)
                -> layout.setVisibility(isChecked ? View.VISIBLE : View.GONE));

        Button button = contentView.findViewById(R.id.id_button_test);
        // The button sends a PS_TEST message to the root handler.
        button.setOnClickListener(testButtonClickListener);
        checkBox.setTag(button);

        // Pages are set up before the menu. The pager must hold its adapter before any tab
        // selection tries to move it.
        initRootPages(savedInstanceState);

        initNavigationMenu();

        // select needed tab
        try {
            if (savedInstanceState != null) {
                // The flag wraps the restoring selectTab. onTabSelected and onTabUnselected then
                // stop after their animations, and the pager is not moved and pages are not
                // notified.
                isFakeSelection = true;
                int position = savedInstanceState.getInt(TAB_SELECTED_KEY);
                // Restores the last measured bar height until calculateNavigationBarHeight
                // measures it again after layout.
                navigationBarHeight = savedInstanceState.getInt("NAVIGATION_BAR_HEIGHT");
                // Restores the bar's slide offset. isMenuShown is not updated here, which is why
                // forceShowBottomBar skips the state check.
                navigator.setTranslationY(savedInstanceState.getFloat("NAVIGATION_BAR_TRANSLATION"));
                selectTab(position);
                isFakeSelection = false;
            } else {
                // addTab has already made tab 0 current, so this select reaches onTabReselected
                // rather than onTabSelected. On a fresh start the handler therefore receives the
                // default shop scenario message.
                selectTab(POSITION_SHOP_PAGE);
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            isFakeSelection = false;
            Log.e(TAG, ex.getLocalizedMessage());
        }

        // Must run after pager and navigator are found, because it reads both once layout
        // completes.
        calculateNavigationBarHeight();

        return contentView;
    }

    private View.OnClickListener testButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Message mess = new Message();
            mess.what = PageStates.PS_TEST;
            mRootHandler.sendMessage(mess);
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // getCurrentIndex reads the static pager; it is -1 when no pager is set.
        outState.putInt(TAB_SELECTED_KEY, getCurrentIndex());
        outState.putFloat("NAVIGATION_BAR_TRANSLATION", navigator.getTranslationY());
        outState.putInt("NAVIGATION_BAR_HEIGHT", navigationBarHeight);
        // Stores each page's current fragment tag under its class name. initRootPages uses these
        // tags to find the same fragment instances after a restore.
        for (int i = 0; pages != null && i < pages.size(); i++) {
            outState.putString(pages.get(i).getClass().getName(), pages.get(i).getTag());
        }
    }

    @Override
    public void onDestroyView() {
        // Stops basket events from updating the badge view of the hierarchy that is being
        // destroyed.
        if (basketDisposable != null && !basketDisposable.isDisposed()) {
            basketDisposable.dispose();
        }
        // Clears the static pager only when it still belongs to this view. Another instance may
        // already have replaced it.
        if (getView() != null && pager == getView().findViewById(R.id.id_navigation_root_container)) {
            pager = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pages != null) {
            // Drops the page references when this fragment is destroyed.
            pages.clear();
        }
    }

    // =============================================================================================
    //  INIT MODULE
    private boolean initRootPages(Bundle savedInstanceState) {
        // Requires the pager found in onCreateView; returns false without touching the adapter
        // otherwise.
        if (pager == null) {
            return false;
        }

        // The list is built once per instance. When the same instance creates its view again, the
        // existing pages and adapter are only reattached below.
        if (pages.size() == 0) {
            ShopFragmentContainer shopPageFragment = null;
            BasketFragmentContainer basketPageFragment = null;
            CabinetFragmentContainer cabinetPageFragment = null;
            OtherFragmentContainer otherPageFragment = null;

            // On restore, looks up each page in the fragment manager by its saved tag, so that
            // restored instances are reused rather than duplicated. Any page not found is created
            // fresh below.
            if (savedInstanceState != null) {
                String tag = savedInstanceState.getString(ShopFragmentContainer.class.getName());
                shopPageFragment = (ShopFragmentContainer) getFragmentManager().findFragmentByTag(tag);

                tag = savedInstanceState.getString(BasketFragmentContainer.class.getName());
                basketPageFragment = (BasketFragmentContainer) getFragmentManager().findFragmentByTag(tag);

                tag = savedInstanceState.getString(CabinetFragmentContainer.class.getName());
                cabinetPageFragment = (CabinetFragmentContainer) getFragmentManager().findFragmentByTag(tag);

                tag = savedInstanceState.getString(OtherFragmentContainer.class.getName());
                otherPageFragment = (OtherFragmentContainer) getFragmentManager().findFragmentByTag(tag);

            }
            Log.i(TAG, "shopPageFragment = " + shopPageFragment);

            shopPageFragment = shopPageFragment != null ? shopPageFragment : new ShopFragmentContainer();
            basketPageFragment = basketPageFragment != null ? basketPageFragment : new BasketFragmentContainer();
            cabinetPageFragment = cabinetPageFragment != null ? cabinetPageFragment : new CabinetFragmentContainer();
            otherPageFragment = otherPageFragment != null ? otherPageFragment : new OtherFragmentContainer();

            // The adding order must match the POSITION_* constants.
            pages.add(shopPageFragment);
            pages.add(basketPageFragment);
            pages.add(cabinetPageFragment);
            pages.add(otherPageFragment);


            // Uses the same fragment manager as the tag lookups above, so recovered fragments and
            // the adapter share one manager.
            pagerAdapter = new RootPagesAdapter(pages, getFragmentManager());
        }
        // Runs on every call, reattaching the adapter to the newly inflated pager.
        pager.setAdapter(pagerAdapter);
        // keep all root pages alive
        pager.setOffscreenPageLimit(pages.size());
        return true;
    }

    /**
     * Height is 0 until layout has run, so it is read in a global layout callback. The callback
     * removes itself after the first pass and therefore measures once per view creation.
     */
    private void calculateNavigationBarHeight() {
        ViewTreeObserver vto = pager.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override // колбэк вызывается перед отрисовкой экрана,
            // когда эл-ты найдены и имеют ожидаемые характеристики (contentView)
            public void onGlobalLayout() {
                // Written to the static field, so getNavigationBarHeight returns the height from
                // whichever instance laid out last.
                navigationBarHeight = navigator.getHeight();
                pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Returns false when the navigator is missing or any tab lacks its custom view; in that case
     * no tabs or listener are added.
     */
    private boolean initNavigationMenu() {
        if (navigator == null) {
            return false;
        }

        // Add tabs with icons and names
        TabLayout.Tab[] tabs;
        // Each tab gets its own inflated layout, a text label and a tag equal to its position
        // constant.
        tabs = new TabLayout.Tab[]{
                navigator.newTab()
                        .setCustomView(LayoutInflater.from(getContext())
                                .inflate(R.layout.view__root_activity__navigation_bar__shop_tab, null))
                        .setText("shop_tab")
                        .setTag(POSITION_SHOP_PAGE),
                navigator.newTab()
                        .setCustomView(LayoutInflater.from(getContext())
                                .inflate(R.layout.view__root_activity__navigation_bar__basket_tab, null))
                        .setText("basket_tab")
                        .setTag(POSITION_BASKET_PAGE),
                navigator.newTab()
                        .setCustomView(LayoutInflater.from(getContext())
                                .inflate(R.layout.view__root_activity__navigation_bar__cabinet_tab, null))
                        .setText("cabinet_tab")
                        .setTag(POSITION_CABINET_PAGE),
                navigator.newTab()
                        .setCustomView(LayoutInflater.from(getContext())
                                .inflate(R.layout.view__root_activity__navigation_bar__settings_tab, null))
                        .setText("settings_tab")
                        .setTag(POSITION_OTHER_PAGE)

        };

        // Runs before any tab is added, so the name and icon arrays are filled before a selection
        // callback can index them.
        if (!initTabNames(tabs)) {
            return false;
        }

        // Added in index order so that getTabAt(i) matches the POSITION_* values. The first tab
        // added becomes the current tab.
        navigator.addTab(tabs[0]);
        navigator.addTab(tabs[1]);
        navigator.addTab(tabs[2]);
        navigator.addTab(tabs[3]);
        // Attached only after all four tabs exist, so building the bar does not fire the selection
        // callbacks.
        navigator.addOnTabSelectedListener(this);

        // Subscribes the basket counter now that basketItemsCountTV has been found.
        refreshBasketIcon();
        return true;
    }

    /**
     * Caches the unselected text size, checks that every tab has a custom view, then collects each
     * tab's name, icon, basket counter and warning views by position.
     */
    private boolean initTabNames(TabLayout.Tab[] tabs) {
        if (tabNameUnSelectedTextSize == 0) {
            // The int cast drops the fractional pixels before storing the value as a float; for
            // example, 13.5 becomes 13.0.
            tabNameUnSelectedTextSize = (int) getResources().
                    getDimension(R.dimen.dimen__view__root_activity__navigation_bar__tab__name_p_text_size);
        }

        // Fails on the first null tab or missing custom view, before any lookup, so the arrays are
        // never partly filled.
        for (TabLayout.Tab tab : tabs) {
            if (tab != null) {
                if (tab.getCustomView() == null) {
                    return false;
                }
            } else {
                return false;
            }
        }

        tvTabsNames[0] = tabs[POSITION_SHOP_PAGE].getCustomView().findViewById(R.id.id__view__root_activity__navigation_bar__shop_tab__shop_name);
        tvTabsNames[1] = tabs[POSITION_BASKET_PAGE].getCustomView().findViewById(R.id.id__view__root_activity__navigation_bar__basket_tab__basket_name);
        tvTabsNames[2] = tabs[POSITION_CABINET_PAGE].getCustomView().findViewById(R.id.id__view__root_activity__navigation_bar__cabinet_tab__cabinet_name);
        tvTabsNames[3] = tabs[POSITION_OTHER_PAGE].getCustomView().findViewById(R.id.id__view__root_activity__navigation_bar__settings_tab__settings_name);

        ivTabsIcons[0] = tabs[POSITION_SHOP_PAGE].getCustomView().findViewById(R.id.id__view__root_activity__navigation_bar__shop_tab__shop_icon);
        ivTabsIcons[1] = tabs[POSITION_BASKET_PAGE].getCustomView().findViewById(R.id.id__view__root_activity__navigation_bar__basket_tab__basket_icon);
        ivTabsIcons[2] = tabs[POSITION_CABINET_PAGE].getCustomView().findViewById(R.id.id__view__root_activity__navigation_bar__cabinet_tab__cabinet_icon);
        ivTabsIcons[3] = tabs[POSITION_OTHER_PAGE].getCustomView().findViewById(R.id.id__view__root_activity__navigation_bar__settings_tab__settings_icon);

        // Badge text that refreshBasketIcon shows, hides and updates.
        basketItemsCountTV = tabs[POSITION_BASKET_PAGE].getCustomView()
                .findViewById(R.id.id__view__root_activity__navigation_bar__basket_tab__items_in_basket_text);

        // Warning icon toggled by refreshOtherPageIcon.
        otherPageWarning = tabs[POSITION_OTHER_PAGE].getCustomView()
                .findViewById(R.id.id__view__root_activity__navigation_bar__settings_tab__warning_icon);

        return true;
    }

    // =============================================================================================
    //- Tab listeners (content page switchers also) -------------------------------------------------
    @Override // на вкладку выбрали
    public void onTabSelected(TabLayout.Tab tab) {
        // Animation and the navigator refresh run even for restoring selections; only the page
        // work below is skipped.
        toSelected(tab);

        if (mRootHandler != null) {
            mRootHandler.refreshNavigatorsIfCan();
        }

        // selections made while restoring state are not forwarded to pages
        if (isFakeSelection || pagerAdapter == null || pager == null) {
            return;
        }

        // listener event
        int index = pager.getCurrentItem();
        // find current content page
        switch (tab.getPosition()) {
            case POSITION_SHOP_PAGE:
            case POSITION_BASKET_PAGE:
            case POSITION_CABINET_PAGE:
            case POSITION_OTHER_PAGE: {
                index = tab.getPosition();
                pager.setCurrentItem(index);

                break;
            }
        }

        // обновление навигаторов
        if (mRootHandler != null) {
            mRootHandler.refreshNavigatorsIfCan();
        }

        // refresh content sub-trees of a new page
        ((OnRefreshContentListener) pagerAdapter.getRegisteredFragment(pager.getCurrentItem())).onRefreshEvent();
    }

    @Override // с вкладки ушли
    public void onTabUnselected(TabLayout.Tab tab) {
        // The tab leaving selection is animated down even when the selection comes from a restore.
        toUnSelected(tab);

        // selections made while restoring state are not forwarded to pages
        if (isFakeSelection || pagerAdapter == null) {
            return;
        }

        // Leaving the cabinet tab drops any pending deep link, except a NEW_SHOP_REVIEW link,
        // which survives the switch.
        if (tab.getPosition() == PagesRootLayer.POSITION_CABINET_PAGE
                && StateUtil.deepLinkPair != null
                && StateUtil.deepLinkPair.getFirst() != DeepLinksUtils.DeepLinkVariant.NEW_SHOP_REVIEW) {
            StateUtil.deepLinkPair = null;
        }

        // hide content sub-tree
        ((OnRefreshContentListener) pagerAdapter.getRegisteredFragment(tab.getPosition())).onHideTreeEvent();
    }

    @Override // повторный выбор
    public void onTabReselected(TabLayout.Tab tab) {
        if (mRootHandler != null) {
            mRootHandler.refreshNavigatorsIfCan();
        }

        // selections made while restoring state are ignored
        if (isFakeSelection) {
            return;
        }

        // A fresh Message is created each time, because a sent Message belongs to the handler
        // queue until it is processed.
        mMessage = new Message();
        switch (tab.getPosition()) {
            case POSITION_SHOP_PAGE: { // справочники to tree
                mMessage.what = PageStates.PS_INIT_DEFAULT_SHOP_SCENARIO;
                break;
            }
            case POSITION_OTHER_PAGE: { // ещё to menu
                mMessage.what = PageStates.PS_INIT_DEFAULT_OTHER_SCENARIO;
                break;
            }
            case POSITION_CABINET_PAGE: { // кабинет to menu
                mMessage.what = PageStates.PS_INIT_DEFAULT_CABINET_SCENARIO;
                // Only the cabinet scenario receives this fragment's child fragment manager as
                // obj.
                mMessage.obj = getChildFragmentManager();
                break;
            }
            case POSITION_BASKET_PAGE: {
                mMessage.what = PageStates.PS_INIT_DEFAULT_BASKET_SCENARIO;
                break;
            }
        }

        if (mRootHandler != null) {
            mRootHandler.sendMessage(mMessage);
        }
    }

    private void toSelected(TabLayout.Tab tab) {
        toSelected(tab.getPosition());
    }

    /**
     * Colours the name and plays the raise and scale-up animations. setFillAfter keeps the end
     * state, so the icon stays raised after the animation ends.
     */
    private void toSelected(int index) {
        tvTabsNames[index].setTextColor(getResources().getColor(R.color.color__text_color_7));

        // анимация иконки
        Animation anim = AnimationUtils.loadAnimation(getContext(),
                R.anim.anim__view__root_activity__navigation_bar__tab__icon_p_up);
        anim.setFillAfter(true);
        ivTabsIcons[index].startAnimation(anim);

        // анимация названия
        anim = AnimationUtils.loadAnimation(getContext(),
                R.anim.anim__view__root_activity__navigation_bar__tab_name_p_scale_plus);
        anim.setFillAfter(true);
        tvTabsNames[index].startAnimation(anim);
    }

    /**
     * The mirror of toSelected(int): it uses the unselected colour and plays the lower and
     * scale-down animations.
     */
    private void toUnSelected(TabLayout.Tab tab) {
        float textSize = tvTabsNames[tab.getPosition()].getTextSize();
        tvTabsNames[tab.getPosition()].setTextColor(getResources().getColor(R.color.color__text_color_3));

        // анимация иконки
        Animation anim = AnimationUtils.loadAnimation(getContext(),
                R.anim.anim__view__root_activity__navigation_bar__tab__icon_p_down);
        anim.setFillAfter(true);
        ivTabsIcons[tab.getPosition()].startAnimation(anim);

        // анимация названия
        anim = AnimationUtils.loadAnimation(getContext(),
                R.anim.anim__view__root_activity__navigation_bar__tab_name_p_scale_minus);
        anim.setFillAfter(true);
        tvTabsNames[tab.getPosition()].startAnimation(anim);
    }

    /**
     * Also resets the text size when it differs from the cached value. setTextSize uses its
     * default sp unit, so a cached 42 px becomes setTextSize(14).
     */
    private void toUnSelected(int index) {
        float textSize = tvTabsNames[index].getTextSize();
        if (textSize != tabNameUnSelectedTextSize) {
            tvTabsNames[index].setTextSize(tabNameUnSelectedTextSize / 3f);
        }
        tvTabsNames[index].setTextColor(getResources().getColor(R.color.color__text_color_3));

        // анимация иконки
        Animation anim = AnimationUtils.loadAnimation(getContext(),
                R.anim.anim__view__root_activity__navigation_bar__tab__icon_p_down);
        anim.setFillAfter(true);
        ivTabsIcons[index].startAnimation(anim);

        // анимация названия
        anim = AnimationUtils.loadAnimation(getContext(),
                R.anim.anim__view__root_activity__navigation_bar__tab_name_p_scale_minus);
        anim.setFillAfter(true);
        tvTabsNames[index].startAnimation(anim);
    }

    // =============================================================================================
    //
    public void startLoadingProgress() {
        // Shows the centred progress bar; stopLoadingProgress uses INVISIBLE, which keeps its
        // layout space.
        progressBar.setVisibility(View.VISIBLE);
    }

    public void stopLoadingProgress() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    // =============================================================================================
    @Override
    public void showMenu() {
        // Slides the bar back only if it was marked hidden, then makes it visible.
        showBottomBar();
        navigator.setVisibility(View.VISIBLE);
    }

    @Override
    public void forceShowMenu() {
        // Slides the bar back unconditionally, then makes it visible.
        forceShowBottomBar();
        navigator.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMenu() {
        // Slides the bar down, then makes it INVISIBLE while it keeps its layout space.
        hideBottomBar();
        navigator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void restoreMenu() {
        if (this.isMenuShown != null) {
            if (isMenuShown) {
                showBottomBar();
            } else {
                hideBottomBar();
            }
        }
    }

    @Override
    public int getMenuHeight() {
        // Reports 0 until the view exists, so callers can read it before onCreateView.
        return navigator == null ? 0 : navigator.getHeight();
    }

    // =============================================================================================
    public void forceShowBottomBar() {
        if (navigator == null) {
            return;
        }

        isMenuShown = true;

        navigator.animate()
                .setDuration(100)
                .translationY(0);
    }

    public void showBottomBar() {
        // Returns early when the bar is already shown, so repeated calls do not restart the
        // animation.
        if (navigator == null || isMenuShown) {
            return;
        }

        isMenuShown = true;

        navigator.animate()
                .setDuration(100)
                .translationY(0);
    }

    public void hideBottomBar() {
        if (navigator == null || !isMenuShown) {
            return;
        }

        isMenuShown = false;

        // Slides the bar 200 px down over 100 ms; showing it moves it back to 0.
        navigator.animate()
                .setDuration(100)
                .translationY(200);
    }

    /**
     * Keeps at most one live subscription by disposing the previous one. Each event hides the
     * badge for an empty list, or shows it with the item count; a list of 3 items shows "3".
     * Errors are only printed.
     */
    public void refreshBasketIcon() {
        if (basketDisposable != null && !basketDisposable.isDisposed()) {
            basketDisposable.dispose();
        }

        basketDisposable = StateUtil.basketPreparedContent.getBasketBus().getSubject()
                .subscribeOn(AndroidSchedulers.mainThread()) // чтобы работать с UI
                .subscribe(event -> { // на каждое событие прокидываем действие, указанное ниже
                    if (basketItemsCountTV != null) {
                        basketItemsCountTV.setVisibility(event.getList().isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    if (!event.getList().isEmpty()) {
                        String paramsChangedText = String.valueOf(event.getList().size());
                        if (basketItemsCountTV != null) {
                            basketItemsCountTV.setText(paramsChangedText);
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Shows the warning icon while OtherPageFragment.hasNewVersionWarning is set; otherwise it is
     * INVISIBLE but keeps its space.
     */
    public void refreshOtherPageIcon() {
        if (otherPageWarning != null) {
            otherPageWarning.setVisibility(OtherPageFragment.hasNewVersionWarning ?
                    View.VISIBLE : View.INVISIBLE);
        } else {
            Log.e(this.getClass().getSimpleName(), "otherPageWarning is null");
        }
    }

    // =============================================================================================
    //- getters/setters -----------------------------------------------------------------------------
    public static int getCurrentTabPosition() {
        return getCurrentIndex();
    }

    /**
     * Maps the pager index to a Branch; -1 (no pager) or any other value gives Branch.DEFAULT.
     */
    public static Branch getCurrentBranch() {
        switch (getCurrentIndex()) {
            case POSITION_SHOP_PAGE: {
                return Branch.SHOP;
            }
            case POSITION_BASKET_PAGE: {
                return Branch.BASKET;
            }
            case POSITION_CABINET_PAGE: {
                return Branch.CABINET;
            }
            case POSITION_OTHER_PAGE: {
                return Branch.OTHER;
            }
            default: {
                return Branch.DEFAULT;
            }
        }
    }

    /**
     * Rejects positions outside 0–3 with a log entry. A valid select fires onTabSelected and
     * onTabUnselected, or onTabReselected if the tab is already current.
     */
    public void selectTab(int index) {
        if (index != POSITION_SHOP_PAGE && index != POSITION_BASKET_PAGE &&
                index != POSITION_CABINET_PAGE && index != POSITION_OTHER_PAGE) {
            Log.e(TAG, "Unsupported tab position");
            return;
        }
        if (navigator != null) {
            TabLayout.Tab tab = navigator.getTabAt(index);
            if (tab != null) {
                tab.select();
            }
        }
    }

    /**
     * Validates and selects the tab in the same way as selectTab(int).
     */
    public void selectTab(int index, Object o) {
        if (index != POSITION_SHOP_PAGE && index != POSITION_BASKET_PAGE &&
                index != POSITION_CABINET_PAGE && index != POSITION_OTHER_PAGE) {
            Log.e(TAG, "Unsupported tab position");
            return;
        }
        if (navigator != null) {
            TabLayout.Tab tab = navigator.getTabAt(index);
            if (tab != null) {
                tab.select();
            }
        }
    }

    public static int getNavigationBarHeight() {
        // The last height measured or restored by any instance; 0 until the first measure.
        return navigationBarHeight;
    }

    public static int getCurrentIndex() {
        // Static, so it reads whichever instance's pager was assigned last; -1 when none is set.
        if (pager != null) {
            return pager.getCurrentItem();
        } else {
            return -1;
        }
    }
}
