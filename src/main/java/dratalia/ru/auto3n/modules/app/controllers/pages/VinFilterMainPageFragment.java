/*
 * Shows a tabbed picker inside a parent fragment. One tab lists the user's garage vehicles and the
 * other takes a typed VIN or frame number; the chosen value goes to the parent through Callback. A
 * first creation builds the pages at once. After a restore, the vehicle list is fetched again and
 * the pages are rebuilt when the update observer receives it. The VIN search first tries an
 * indexed lookup and then falls back to a by-VIN search. The cached result and two flags decide
 * whether a Continue press uses a finished result, waits for a running search or starts a new one.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.ChildFragmentHandler;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskHandler;
import dratalia.ru.auto3n.modules.app.controllers.listeners.HeightProvider;
import dratalia.ru.auto3n.modules.app.controllers.listeners.KeyboardObserver;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListener;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.VinFrameInputCallback;
import dratalia.ru.auto3n.modules.app.enums.SearchTypes;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.TitledFragmentPagerAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskGetIndexedVehicleModification;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModifications;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModificationsByVin;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetVehicleList;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

/**
 * Acts as the Observer that network tasks report to through update. It is also the click listener
 * for the back button, the retry buttons and garage items, the tab listener, and the callback of
 * the VIN input page.
 */
public class VinFilterMainPageFragment extends Fragment implements
        View.OnClickListener,
        Observer,
        OnKeyboardStateChangedListener,
        HttpTaskHandler,
        TabLayout.OnTabSelectedListener,
        VinFilterVinFramePageFragment.Callback {
    /**
     * widgets
     */
    private TitledFragmentPagerAdapter viewPagerAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Each startTask overload stops the previous provider and replaces it, so at most one
     * user-task provider and one network provider are held at a time.
     */
    private HttpUserProvider mUProvider;
    private HttpNetworkProvider mHttpNetworkProvider;
    private CardView headerCard;
    private VinFilterGaragePageFragment mVinFilterGaragePageFragment;
    private VinFilterVinFramePageFragment mVinFilterVinFramePageFragment;
    /**
     * data
     */
    private String garageTitle, vinTitle;
    /**
     * Kept from onCreate so initGaragePage and initVinPage can find restored child fragments by
     * their saved tags; initPages sets it to null once pages are built, so any later rebuild
     * creates fresh fragments.
     */
    private Bundle savedInstanceState;
    /**
     * Last successful modifications result for the current VIN text; onVinChanged clears it on
     * every edit so a stale result is never used.
     */
    private HttpTaskModifications modificationsByVin;
    private View page;
    private View noWiFiPage;
    private View somethingWrongPage;
    private ChildFragmentHandler childFragmentHandler;
    private Callback callback;
    private KeyboardObserver workaround;
    /**
     * isVinTaskRunning is true from startVinSearch until a modifications response clears it, and
     * isContinueButtonClicked marks that the next non-empty result should be delivered to the
     * parent instead of only cached.
     */
    private boolean isContinueButtonClicked, isVinTaskRunning;
    /**
     * When true, initPages skips the VIN page and hides the tab strip.
     */
    private boolean isFromVinRequest = false;


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Each child page's fragment tag is saved under a key equal to its tab title, and the init
        // methods read it back with the same title string.
        super.onSaveInstanceState(outState);
        if (mVinFilterGaragePageFragment != null)
            outState.putString(mVinFilterGaragePageFragment.getTitle(), mVinFilterGaragePageFragment.getTag());

        if (mVinFilterVinFramePageFragment != null)
            outState.putString(mVinFilterVinFramePageFragment.getTitle(), mVinFilterVinFramePageFragment.getTag());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.savedInstanceState = savedInstanceState;

        // EVENT
        new HeightProvider(getActivity())
                .init()
                .setHeightListener(new HeightProvider.HeightListener() {
                    @Override
                    public void onHeightChanged(int height) {
                        // A positive keyboard height is passed as negative, which moves the
                        // continue button up by that amount, but only while the selected tab's
                        // title equals vinTitle.
                        if (viewPagerAdapter != null && tabLayout != null && mVinFilterVinFramePageFragment != null)
                            if (viewPagerAdapter.getPageTitle(tabLayout.getSelectedTabPosition()).toString().equals(vinTitle))
                                mVinFilterVinFramePageFragment.animateContinueButton(-height);
                    }
                });

        // The fragment must be nested in a parent fragment that passes this check; otherwise,
        // including when there is no parent and cur is null, creation stops with a
        // RuntimeException.
        Fragment cur = getParentFragment();
        if (cur instanceof CarInfoUSearchPageFragment.Callback)
            callback = (Callback) cur;
        else
            throw new RuntimeException(cur + " must implement Callback");

        // handler
        childFragmentHandler = new ChildFragmentHandler(getFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view already inflated is returned at once, so widgets are looked up and pages built
        // only on the first inflation.
        if (page != null)
            return page;
        else {
            page = inflater.inflate(R.layout.vin_filter_main_page_fragment, container, false);
            tabLayout = page.findViewById(R.id.id__empty__tab_layout);
            viewPager = page.findViewById(R.id.id__view_pager);
            headerCard = page.findViewById(R.id.id__header_card);
            somethingWrongPage = page.findViewById(R.id.id__something_wrong_page);
            View somethingWrongPageButton = page.findViewById(R.id.id__something_wrong_page__button);
            noWiFiPage = page.findViewById(R.id.id__no_internet_page);
            View noWiFiPageButton = page.findViewById(R.id.id__no_internet_page__button);
            setListeners(
                    page.findViewById(R.id.id_back_button),
                    somethingWrongPageButton,
                    noWiFiPageButton
            );
        }

        // view
        if (savedInstanceState != null)
            startTaskGetVehicleList();
        else
            initPages();
        return page;
    }

    private void setListeners(ImageButton backButton, View somethingWrongPageButton, View noWiFiPageButton) {
        backButton.setOnClickListener(this);
        somethingWrongPageButton.setOnClickListener(this);
        noWiFiPageButton.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A keyboard observer is attached on every start and its layout listener removed in
        // onStop, so keyboard callbacks only arrive while the fragment is started.
        workaround = KeyboardObserver.assistActivity(getActivity());
        workaround.setResizable(false);
        workaround.setOnKeyboardStateChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        UIModificationUtil.hideKeyboard(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        workaround.removeOnGlobalLayoutListener();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The parent reference is dropped on detach so it is not held afterwards; goToInfoPage
        // checks for this null before forwarding.
        callback = null;
    }

    //----------------------------------------------------------------------------------------------
    //  Methods
    //----------------------------------------------------------------------------------------------

    private void initPages() {
        garageTitle = getString(R.string.string__vin_filter_main_page_fragment__tab_0);
        vinTitle = getString(R.string.string__vin_filter_main_page_fragment__tab_1);

        if (viewPagerAdapter == null)
            viewPagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager());

        // The garage tab is added only for a focused user who has a token and a non-empty garage
        // map, so a guest or an empty garage gets the VIN page alone.
        if (UsersManager.getInstance().getFocusedUser().getUserToken() != null && !GarageUtil.garageMap.isEmpty())
            initGaragePage();
        if(!isFromVinRequest)
            initVinPage();

        // Pages are added to the adapter before it is attached, so setupWithViewPager takes each
        // tab's title from the adapter's page titles.
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        if (isFromVinRequest) tabLayout.setVisibility(View.GONE);

        savedInstanceState = null;
    }

    private void initGaragePage() {
        tabLayout.addTab(tabLayout.newTab());
        // On restore, the existing child fragment is looked up by the tag saved under garageTitle;
        // otherwise a new one is created.
        mVinFilterGaragePageFragment =
                savedInstanceState != null
                        ? (VinFilterGaragePageFragment) getChildFragmentManager().findFragmentByTag(savedInstanceState.getString(garageTitle))
                        : new VinFilterGaragePageFragment();
        mVinFilterGaragePageFragment.setTitle(garageTitle);

        mVinFilterGaragePageFragment.setListeners(this);
        // Called after setListeners, so each garage item's clicks reach onClick here.
        mVinFilterGaragePageFragment.setData();

        viewPagerAdapter.addPage(mVinFilterGaragePageFragment);
    }

    private void initVinPage() {
        tabLayout.addTab(tabLayout.newTab());
        mVinFilterVinFramePageFragment =
                savedInstanceState != null
                        ? (VinFilterVinFramePageFragment) getChildFragmentManager().findFragmentByTag(savedInstanceState.getString(vinTitle))
                        : new VinFilterVinFramePageFragment();
        mVinFilterVinFramePageFragment.setTitle(vinTitle);

        mVinFilterVinFramePageFragment.setCallback(this);

        viewPagerAdapter.addPage(mVinFilterVinFramePageFragment);

        // A count of one means the garage page was skipped, so the lone VIN page is shown without
        // tabs; with two tabs, the header card's outline provider is removed so the card draws no
        // outline shadow.
        if (tabLayout.getTabCount() == 1)
            tabLayout.setVisibility(View.GONE);
        else
            headerCard.setOutlineProvider(null);
    }

    private void setVin(String content) {
        // The chosen VIN or frame goes to the parent, and then the parent is asked to go back.
        callback.setVin(content);
        callback.onBackPressedR();
    }

    private void onVinSelected(HttpTaskModifications task) {
        // Exactly one car is passed on directly. A list of several goes to onVins only when the
        // parent is a VendorPageFragment. In every other case the parent gets a null container
        // with the code; for example, three cars and a different parent give onVinSelected(null,
        // code).
        if (task.getCarsContainer() != null && task.getCarsContainer().size() == 1)
            callback.onVinSelected(task.getCarsContainer().get(0), task.getCode());
        else if (callback instanceof VendorPageFragment && task.getCarsContainer() != null &&
                task.getCarsContainer().size() > 1) {
            callback.onVins(task.getCarsContainer(), task.getCode());
        } else
            callback.onVinSelected(null, task.getCode());
    }

    private void startVinSearch(String vinFrame, boolean isFirstRequest) {
        Log.i(getClass().getSimpleName(), "startVinSearch");
        isVinTaskRunning = true;
        // The first request uses the indexed lookup. The non-first path is started from update
        // when a response carries VIN_CODE_NOT_INDEXED. Either call stops any task still running
        // on the network provider.
        if (isFirstRequest)
            startTask(new HttpTaskGetIndexedVehicleModification(vinFrame, this));
        else
            startTask(new HttpTaskModificationsByVin(vinFrame, this));
    }

    private void startTaskGetVehicleList() {
        // The loading state set here is cleared in update when the vehicle-list response arrives.
        setLoading(true);
        startTask(new HttpTaskUserGetVehicleList(this));
    }

    private void goToVinNumberPage(VehicleProfile vehicleProfile) {
        Message message = new Message();
        // message code handled by ChildFragmentHandler
        message.what = PageStates.PS_PAGE_VIN_FILTER_VIN_NUMBER;
        message.obj = vehicleProfile;
        childFragmentHandler.sendMessage(message);
    }

    //----------------------------------------------------------------------------------------------
    //  public method
    //----------------------------------------------------------------------------------------------

    /**
     * error page.
     */
    public void setStateSomethingWrong() {
        // The views are null before onCreateView has run, so a call made too early only logs the
        // NullPointerException.
        try {
            somethingWrongPage.setVisibility(View.VISIBLE);
            noWiFiPage.setVisibility(View.INVISIBLE);
            viewPager.setVisibility(View.INVISIBLE);
            tabLayout.setVisibility(View.INVISIBLE);
        } catch (NullPointerException e) {
            Log.e(getClass().getSimpleName(), "setStateSomethingWrong", e);
        }
    }

    /**
     * error page.
     */
    public void setStateNoInternet() {
        try {
            somethingWrongPage.setVisibility(View.INVISIBLE);
            noWiFiPage.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.INVISIBLE);
            tabLayout.setVisibility(View.INVISIBLE);
        } catch (NullPointerException e) {
            Log.e(getClass().getSimpleName(), "setStateNoInternet", e);
        }
    }

    /**
     * normal page.
     */
    public void setStateNormal() {
        try {
            somethingWrongPage.setVisibility(View.INVISIBLE);
            noWiFiPage.setVisibility(View.INVISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            Log.e(getClass().getSimpleName(), "setStateNormal", e);
        }
    }

    //----------------------------------------------------------------------------------------------
    //  Observer
    //----------------------------------------------------------------------------------------------

    @Override
    public Observer getObserver() {
        return this;
    }

    @Override
    public void onContinueClicked() {
        // A search already running with no result yet only marks the click, so update delivers the
        // result when it comes. A cached result is delivered at once. Otherwise an indexed search
        // starts with the current input text, already marked as clicked.
        if (modificationsByVin == null && isVinTaskRunning) {
            isContinueButtonClicked = true;
            mVinFilterVinFramePageFragment.setLoading(true);
        } else if (modificationsByVin != null) {
            onVinSelected(modificationsByVin);
        } else {
            isContinueButtonClicked = true;
            mVinFilterVinFramePageFragment.setLoading(true);
            startVinSearch(mVinFilterVinFramePageFragment.getVinFrame(), true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id__no_internet_page__button:
            case R.id.id__something_wrong_page__button:
                // Both retry buttons restore the normal view and fetch the vehicle list again,
                // which rebuilds the pages on success.
                setStateNormal();
                startTaskGetVehicleList();
                break;
            case R.id.id_back_button:
                callback.onBackPressedR();
                break;
            case R.id.id_item:
                // Garage item views carry their VehicleProfile as the view tag. A VIN is preferred
                // over a frame number: an empty VIN with a frame "X" calls setVin("X"), and both
                // empty opens the VIN number page.
                VehicleProfile vehicleProfile = ((VehicleProfile) v.getTag());
                if (vehicleProfile != null) {
                    if (TextUtils.isEmpty(vehicleProfile.getVin()) && TextUtils.isEmpty(vehicleProfile.getFrameNo()))
                        goToVinNumberPage(vehicleProfile);
                    else if (!TextUtils.isEmpty(vehicleProfile.getVin()))
                        setVin(vehicleProfile.getVin());
                    else
                        setVin(vehicleProfile.getFrameNo());
                }
                break;
        }
    }

    @Override
    public void onVinChanged(Editable content) {
        // Upper-cases the editable text in place, so the field shows capitals as the user types.
        dratalia.ru.auto3n.modules.app.utils.TextUtils.toUpperCase(content);
        modificationsByVin = null;
        // The continue button is enabled only when StateUtil accepts the text as a VIN/frame
        // search.
        mVinFilterVinFramePageFragment.setContinueBtnEnabled(
                StateUtil.isSearchEnabled(content.toString(), SearchTypes.VIN_FRAME));
    }

    @Override
    public void update(Object o, Object arg) {
        // Responses that arrive after the fragment is removed are ignored, since they would touch
        // views and the parent callback.
        if (!isAdded())
            return;

        if (o instanceof HttpTaskModifications) {
            mVinFilterVinFramePageFragment.setLoading(false);
            HttpTaskModifications task = (HttpTaskModifications) o;
            switch (task.getResponseCode()) {
                case 200:
                    // A 200 response with cars is delivered if Continue was pressed, otherwise
                    // cached for a later press; a 200 response with a null or empty list marks the
                    // input as an error.
                    if (task.getCarsContainer() != null && !(task.getCarsContainer().isEmpty())) {
                        if (isContinueButtonClicked) {
                            Log.i(getClass().getSimpleName(), "update, case 200, condition 2");
                            isContinueButtonClicked = false;
                            onVinSelected(task);
                        } else {
                            Log.i(getClass().getSimpleName(), "update, case 200, condition 3");
                            modificationsByVin = task;
                            mVinFilterVinFramePageFragment.setError(false);
                        }
                    } else {
                        Log.i(getClass().getSimpleName(), "update, case 200, condition 1");
                        mVinFilterVinFramePageFragment.setError(true);
                    }
                    break;
                default:
                    switch (task.getMessageCode()) {
                        case VIN_CODE_NOT_INDEXED:
                            Log.i(getClass().getSimpleName(), "update, VIN_CODE_NOT_INDEXED");
                            // The fallback search runs on the code carried by the task, and the
                            // early return keeps isVinTaskRunning true because a new search is now
                            // in flight.
                            startVinSearch(task.getCode(), false);
                            return;
                        default:
                            // Any other failure shows a generic error toast, and the cached result
                            // stays empty.
                            UIModificationUtil.showErrorToast(getContext());
                            break;
                    }
                    break;
            }
            // The running flag is cleared after every modifications response, whatever its code,
            // unless a search by VIN has just been started in its place.
            isVinTaskRunning = false;
        }

        if (o instanceof HttpTaskUserGetVehicleList) {
            setLoading(false);
            HttpTaskUserGetVehicleList task = (HttpTaskUserGetVehicleList) o;
            switch (task.getResponseCode()) {
                case 200:
                    // The response is sorted into GarageUtil's shared garage data before initPages
                    // reads it to decide whether a garage tab is shown.
                    GarageUtil.doCategorized(task);
                    initPages();
                    break;
                default:
                    // A failed list request shows the no-internet page when the device is offline
                    // and the generic error page otherwise.
                    if (StateNetworkUtil.isOnline(getContext()))
                        setStateSomethingWrong();
                    else
                        setStateNoInternet();
                    break;
            }
        }
    }

    //----------------------------------------------------------------------------------------------
    //  keyboard callbacks
    //----------------------------------------------------------------------------------------------

    @Override
    public void onKeyboardVisible(int textFieldHeight) {
    }

    @Override
    public void onKeyboardHidden() {
        // Returns the continue button to its rest position when the keyboard closes, but only
        // while the VIN tab is selected.
        if (viewPagerAdapter != null && tabLayout != null && mVinFilterVinFramePageFragment != null)
            if (viewPagerAdapter.getPageTitle(tabLayout.getSelectedTabPosition()).toString().equals(vinTitle))
                mVinFilterVinFramePageFragment.animateContinueButton(0);
    }

    //----------------------------------------------------------------------------------------------
    //  HttpUserTaskHandler -> callbacks
    //----------------------------------------------------------------------------------------------

    @Override
    public void startTask(HttpTaskUser... task) {
        // The previous user provider is stopped before the new one starts, so a slow earlier
        // response cannot come in after a newer request.
        if (mUProvider != null)
            mUProvider.stop();
        mUProvider = new HttpUserProvider();
        mUProvider.start(task);
    }

    //----------------------------------------------------------------------------------------------
    //  HttpTaskHandler -> callbacks
    //----------------------------------------------------------------------------------------------

    @Override
    public void startTask(HttpTask... task) {
        if (mHttpNetworkProvider != null)
            mHttpNetworkProvider.stop();
        mHttpNetworkProvider = new HttpNetworkProvider();
        mHttpNetworkProvider.start(task);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Loading state is shown by the parent; this fragment keeps none of its own.
        callback.setLoading(isLoading);
    }

    //----------------------------------------------------------------------------------------------
    //  external listeners
    //----------------------------------------------------------------------------------------------

    public interface Callback {
        boolean isLoading();

        /**
         * carsContainer is null whenever the search did not give exactly one car, unless the list
         * was routed to onVins.
         */
        void onVinSelected(CarsContainer carsContainer, String vinCode);

        /**
         * Empty by default; it is called only when the parent is a VendorPageFragment and several
         * cars were found.
         */
        default void onVins(ArrayList<CarsContainer> carsContainers, String vinCode) {
        }

        void setVin(String vinCode);

        void onBackPressedR();

        void setLoading(boolean isLoading);

        void goToInfoPage(VinFrameInputCallback callback);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 is the garage page when one exists, so the continue button is reset on
        // leaving the VIN tab. The keyboard is hidden on every tab change.
        if (tab.getPosition() == 0 && mVinFilterVinFramePageFragment != null)
            mVinFilterVinFramePageFragment.animateContinueButton(0);
        UIModificationUtil.hideKeyboard(getActivity());
    }
    //----------------------------------------------------------------------------------------------

    @Override
    public void goToInfoPage(VinFrameInputCallback callback) {
        // Forwarded only while a parent callback is still attached.
        if(this.callback != null)
            this.callback.goToInfoPage(callback);
    }

    //----------------------------------------------------------------------------------------------
}
