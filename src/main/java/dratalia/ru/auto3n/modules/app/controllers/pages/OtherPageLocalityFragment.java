/*
 * Lets the user pick a settlement from a list, by text search against the server or by device
 * location. It then saves the choice on the server and on the focused user, together with a
 * service office, and leaves the screen in a way that depends on how the fragment was launched.
 * The rows live in mDataSet, which is handed to OtherPageLocalityAdapter: a search field, the
 * current city, a define-location row, then letter-grouped settlements or search results, then an
 * optional show-all button. Network tasks are started through providers with this fragment as
 * Observer, and update routes each finished task by class and type to its do... handler. Picking a
 * settlement runs setLocation, then the address-change task, then doTaskUserChangeAddress_200,
 * then an office fetch or save, then exit. Location lookup runs last known location, server
 * neighbor search, coordinate geocoding and address search, while a background thread animates the
 * define row until isCityDefined is set.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RegistrationWebViewActivity;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.LinearLayoutManagerWithOnOverScrollCallback;
import dratalia.ru.auto3n.modules.app.controllers.handlers.ChildFragmentHandler;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.AuthorizationFragment;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnFocusChangeListenerDisableScroll;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnItemTouchListenerEnableScroll;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerNBStateManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.LoadingStates;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.OtherPageLocalityAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.LAutocompletePrediction;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.locality_page.ItemLocation;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.locality_page.ItemLocationCity;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.locality_page.ItemLocationDefine;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.locality_page.ItemLocationLetter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.locality_page.ItemLocationSearchField;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.locality_page.ItemLocationShowAllButton;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.RegistrationInitialDataSet;
import dratalia.ru.auto3n.modules.app.mvp.bus.settlement.EventChanged;
import dratalia.ru.auto3n.modules.app.mvp.bus.settlement.SettlementSubject;
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToOfficeFromServiceOfficeMapper;
import dratalia.ru.auto3n.modules.app.mvp.data.merger.AgencyAndPointToOfficeMerger;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.SaveOfficeCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestOffice;
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.office.Office;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.officeprev.OfficePreviewDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.officeprev.OfficePreviewFragment;
import dratalia.ru.auto3n.modules.app.net.providers.HttpGoogleAPIProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskAddressSearch;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskGoogle;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskGoogleSearchByCoordinates;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskKnownSettlements;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskNeighborsSettlementByLocation;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskSettlements;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserChangeAddress;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserServiceOffices;
import dratalia.ru.auto3n.modules.app.utils.DialogBuilderUtil;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

/**
 * Serves as its own click listener for the back, retry and show-all buttons, as the search field's
 * TextWatcher (handed out through getTextWatcher), as the Observer of every network task it
 * starts, and as the overscroll callback of the list's layout manager.
 */
public class OtherPageLocalityFragment extends RootFragment
        implements View.OnClickListener,
        TextWatcher,
        Observer,
        LinearLayoutManagerWithOnOverScrollCallback.OnVerticalOverScrollCallback {

    public static final String LOG_TAG = "OtherPageLocality";

    private ProgressBar progressBar;
    private LRVContainerNBHidden recyclerView;
    private RecyclerView.OnItemTouchListener onItemTouchListener =
            new OnItemTouchListenerEnableScroll();

    /**
     * Snapshot of the initial settlement list in display order, filled from the known-settlements
     * response. addBasicSettlements uses it to rebuild the letter-grouped list when the search
     * text is cleared; it stays null until that response arrives.
     */
    private ArrayList<ItemLocationCity> cashedBasicSettlements;
    /**
     * Result of the last local filtering, kept so that a longer query can narrow it further;
     * resetToBaseState sets it back to null.
     */
    private ArrayList<ItemLocationCity> cashedFilteredSettlements;
    /**
     * Always points at the most recently created network provider, so that a new search or a reset
     * can stop the task still running in it before starting another.
     */
    private HttpNetworkProvider mHttpNetworkProvider;
    private HttpUserProvider mHttpUserProvider;

    private OtherPageLocalityAdapter adapter;

    /**
     * Passed as the result limit to every HttpTaskSettlements search; by default it is
     * Integer.MAX_VALUE.
     */
    public int limit = Integer.MAX_VALUE;
    /**
     * Row model for the list; every structural change to it is followed by the matching adapter
     * notify call at the same index. After the initial load it reads: search field at 0, current
     * city (if any), define-location row at defineCityPosition, then letters and cities, then the
     * optional show-all button last.
     */
    private List<ItemLocation> mDataSet;
    /**
     * Retry snackbar from the last failed search; afterTextChanged dismisses it on the next edit.
     */
    private Snackbar snackbar;

    /**
     * A single instance is reused for the whole screen. Its query is updated by filter before each
     * search and doubles as the latest query, which doTaskSettlements_200 compares against to drop
     * responses that arrive late.
     */
    private ItemLocationShowAllButton showAllButton;
    /**
     * Last non-null text passed to filter; the retry action of the search-error snackbar runs
     * filter with it again.
     */
    private String query;

    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Boxed so that null means "no fix yet"; getSuggestedServiceOffice attaches coordinates to its
     * request only when both are non-null.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Background thread started by startProgressAnimation; onStop and showToast interrupt it.
     */
    private Thread splashTimer;
    private Message message;

    /**
     * Starts as a plain Handler. initializeHandler replaces it with a shared navigation handler
     * for every type except INITIAL, and the same object also carries the delayed search filter.
     */
    private Handler handler = new Handler();

    /**
     * Launch scenario read from the FRAGMENT_TYPE argument; it chooses the layout in onCreateView,
     * the settlement source in initializeData and the navigation in exit and getOnePageBack.
     */
    private FragmentTypes type = FragmentTypes.UNDEFINED;
    private Boolean lockable = false;
    /**
     * Becomes true once the server has accepted the new settlement. doTaskUserServiceOffices_200
     * then saves the office and exits instead of using the office to choose a settlement.
     */
    private boolean isSettlementUpdated;
    /**
     * True when the focused user already has a token and a suggested office at the moment
     * setLocation runs; the settlement save can then store that office directly without fetching
     * one.
     */
    private boolean isSuggestedOfficeUpdated;

    private boolean isLastSearchLocal = false;
    /**
     * Volatile because the splashTimer thread polls it while the main thread and dialog callbacks
     * write it. false means a location lookup is in progress and the define row should keep
     * animating.
     */
    private volatile boolean isCityDefined = true;
    private boolean isInitialListLoaded;

    /**
     * Created in onCreateView and attached to the workaround in addWorkaround, so it is null
     * before the view exists.
     */
    private OnKeyboardStateChangedListenerNBStateManager onKeyboardStateChangedListener;
    /**
     * Request code that ties requestPermissions to onRequestPermissionsResult; results with any
     * other code are ignored there.
     */
    private static final int PERMISSIONS_CODE = 108;
    /**
     * Used both as the typing debounce and as the tick of the progress animation, in milliseconds.
     */
    private static final long DELAY = 500L;

    /**
     * Static, so every instance shares one value and the latest initializeData overwrites it. Once
     * the search field has been inserted at index 0 it equals the index of the define-location
     * row, and search results and letter groups start at defineCityPosition + 1.
     */
    public static int defineCityPosition;
    /**
     * Index of the search field row, which doTaskKnownSettlements_200 inserts first.
     */
    public static final int SEARCH_POSITION = 0;
    /*Users temp variable*/
    private UsersManager.User tempUser;

    /**
     * Asks for the window to resize around the soft keyboard and turns on the keyboard workaround
     * that addWorkaround later configures.
     */
    public OtherPageLocalityFragment() {
        super();
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setHasWorkaround(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Integer codes let the launch scenario travel through the FRAGMENT_TYPE Bundle argument and
     * come back through byInt.
     */
    public enum FragmentTypes {
        SETTINGS(1),
        INITIAL(2),
        REGISTRATION(3),
        SHIPPING_METHODS(4),
        DEFAULT_SLIDE_FROM_BOTTOM_SCENARIO(5),
        FROM_EVALUATION(6),
        FROM_BASKET(7),
        SIMPLE(8),
        //default
        UNDEFINED(0);

        FragmentTypes(int value) {
            mValue = value;
        }

        private final int mValue;

        public int toInt() {
            return mValue;
        }

        /**
         * Inverse of toInt; any code without a constant falls back to UNDEFINED. For example,
         * byInt(8) gives SIMPLE and byInt(42) gives UNDEFINED.
         */
        public static FragmentTypes byInt(int value) {
            switch (value) {
                case 1: {
                    return SETTINGS;
                }
                case 2: {
                    return INITIAL;
                }
                case 3: {
                    return REGISTRATION;
                }
                case 4: {
                    return SHIPPING_METHODS;
                }
                case 5: {
                    return DEFAULT_SLIDE_FROM_BOTTOM_SCENARIO;
                }
                case 6: {
                    return FROM_EVALUATION;
                }
                case 7: {
                    return FROM_BASKET;
                }
                case 8: {
                    return SIMPLE;
                }
                default: {
                    return UNDEFINED;
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Without arguments, or without FRAGMENT_TYPE, type stays UNDEFINED and lockable stays
        // false; KEY_LOCKABLE is read only when FRAGMENT_TYPE is present.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("FRAGMENT_TYPE")) {
            int temp = bundle.getInt("FRAGMENT_TYPE", FragmentTypes.UNDEFINED.toInt());
            type = FragmentTypes.byInt(temp);
            lockable = bundle.getBoolean("KEY_LOCKABLE", false);
        }

        // INITIAL gets a layout without the navigation bar, back button and title, and skips
        // initializeHandler. Every other type sets up the bar and the shared handler before
        // inflating.
        View rootView = null;
        switch (type) {
            case INITIAL: {
                rootView = inflater.inflate(R.layout.other_page_fragment__locality__initial, container, false);
                break;
            }
            default: {
                initNavigationBar(container);
                initializeHandler();
                rootView = inflater.inflate(R.layout.other_page_fragment__locality, container, false);

                ImageButton backButton = rootView.findViewById(R.id.id_back_button);
                backButton.setOnClickListener(this);

                TextView titleTextView = rootView.findViewById(R.id.id_title);
                titleTextView.setText(getString(R.string.string__other_page_fragment_locality__header_title_p_text));
                break;
            }
        }
        // Error pages are created with this fragment as click listener, which is how the retry
        // buttons reach onClick.
        initErrorPages((ViewGroup) rootView, false, this);

        recyclerView = rootView.findViewById(R.id.id__other_page_fragment__locality_page__recycler_view);
        progressBar = rootView.findViewById(R.id.id__progress_bar__gravity_center);

        setLocationClient();
        // mDataSet must exist before initializeData fills it and before the adapter receives it.
        // initializeData runs while adapter is still null, which is why the callbacks that touch
        // the list check adapter first.
        mDataSet = new ArrayList<>();
        initializeData();
        // The layout manager reports overscroll back to this fragment so the keyboard can be
        // hidden. The focus listener receives the same manager and is given to the adapter,
        // presumably for the search field row.
        LinearLayoutManagerWithOnOverScrollCallback linearLayoutManagerWithOOSC = new LinearLayoutManagerWithOnOverScrollCallback(getContext());
        linearLayoutManagerWithOOSC.setOverscrollCallback(this);
        OnFocusChangeListenerDisableScroll onFocusChangeListener = new OnFocusChangeListenerDisableScroll(linearLayoutManagerWithOOSC);
        adapter = new OtherPageLocalityAdapter(mDataSet, onFocusChangeListener, this, lockable);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManagerWithOOSC);
        // The slide-from-bottom scenario does not tie the list's hiding behavior to the navigation
        // bar; every other type does.
        if (type != FragmentTypes.DEFAULT_SLIDE_FROM_BOTTOM_SCENARIO) {
            recyclerView.setBottomBar(mNavigationBar);
        }
        recyclerView.addOnItemTouchListener(onItemTouchListener);
        // Search results overwrite existing rows with notifyItemChanged. With change animations
        // off, those rows are rebound in place instead of crossfading.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        onKeyboardStateChangedListener = new OnKeyboardStateChangedListenerNBStateManager(recyclerView);
        return rootView;
    }

    private void setLocationClient() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
    }

    @Override
    public void onStop() {
        // Interrupting makes the animation thread's sleep throw, so the thread ends while the
        // fragment is not visible.
        if (splashTimer != null) {
            splashTimer.interrupt();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * With an AuthorizationFragment parent, navigation messages go to that parent's handler;
     * otherwise they go to the activity-level RootActivityHandler.
     */
    private void initializeHandler() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof AuthorizationFragment) {
            handler = ((AuthorizationFragment) parentFragment).getAuthorizationHandler();
        } else {
            handler = RootActivityHandler.getInstance(getFragmentManager());
        }
    }

    /**
     * Only requests the permission; the answer arrives in onRequestPermissionsResult, which
     * continues the same flow as getLocation.
     */
    private void checkPermission() {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSIONS_CODE
            );
        }
    }

    private boolean isLocationPermissionGranted() {
        return ActivityCompat.checkSelfPermission(
                getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * When the permission is granted, does what getLocation does. When it is refused and the
     * system would no longer show a rationale (the user chose not to be asked again), shows a
     * dialog instead of asking again, since a new request would not prompt.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSIONS_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (StateNetworkUtil.isGeoLocationEnabled(getContext())) {
                    getUserLocation();
                } else {
                    DialogBuilderUtil.showDialogGeolocationOff(getContext(), getActivity());
                }
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                DialogBuilderUtil.showDialogPermissionLocation(getContext(), getActivity());
            }
        }
    }

    /**
     * Builds the rows shown before the network list arrives: the current settlement, if any, and
     * then the define-location row. It then starts loading the known settlements.
     */
    private void initializeData() {
        showAllButton = new ItemLocationShowAllButton(this);

        Settlement settlement = null;
        // The shipping-methods scenario prefers the settlement cached for it in StateUtil and
        // falls back to the focused user's settlement; every other type uses the user's
        // settlement.
        if (type == FragmentTypes.SHIPPING_METHODS) {
            settlement = StateUtil.cachedForShippingMethodsSettlement != null
                    ? StateUtil.cachedForShippingMethodsSettlement
                    : UsersManager.getInstance().getFocusedUser().getSettlement();
        } else {
            settlement = UsersManager.getInstance().getFocusedUser().getSettlement();
        }
        // An id of 0 or below is replaced by Settlement.getDefault(). That default is also stored
        // as the shipping-methods cache whatever the type is.
        if (settlement != null) {
            if (settlement.getId() > 0) {
                mDataSet.add(new ItemLocationCity(settlement));
            } else {
                StateUtil.cachedForShippingMethodsSettlement = Settlement.getDefault();
                mDataSet.add(new ItemLocationCity(Settlement.getDefault()));
            }
        }
        mDataSet.add(new ItemLocationDefine());
        // Example: with a current city the list is [city, define] and this stores 2. After the
        // search field is inserted at 0 the list becomes [search, city, define], so the define row
        // sits exactly at index 2. Without a city it stores 1 and the list becomes [search,
        // define].
        defineCityPosition = mDataSet.size();

        loadInitialList();
    }

    /**
     * Appends the letter-grouped settlement list after the define row. A non-null argument comes
     * from the known-settlements response and also fills the cache; null means rebuild from
     * cashedBasicSettlements after a search is cleared.
     */
    private void addBasicSettlements(@Nullable ArrayList<Settlement> settlements) {
        // Does nothing when there is neither a cache nor new data, for example when the search
        // text is cleared before the first list has loaded.
        if (cashedBasicSettlements != null || settlements != null) {
            if (mDataSet != null && adapter != null) {
                int lastPosition = mDataSet.size();

                if (settlements != null) {
                    // An empty response adds no rows, sends no notification and leaves the cache
                    // unchanged.
                    if (settlements.isEmpty()) {
                        return;
                    }
                    // A letter header is inserted whenever the first character of the name
                    // changes, so the input is expected to arrive sorted. Example: names starting
                    // A, A, B give rows [A, city, city, B, city]. Settlements marked selected are
                    // left out.
                    cashedBasicSettlements = new ArrayList<>();
                    char namePrefix = settlements.get(0).getName().charAt(0);
                    mDataSet.add(new ItemLocationLetter(String.valueOf(namePrefix)));
                    for (Settlement settlement : settlements) {
                        if (settlement != null && !settlement.isSelected()) {
                            if (namePrefix != settlement.getName().charAt(0)) {
                                namePrefix = settlement.getName().charAt(0);
                                mDataSet.add(new ItemLocationLetter(String.valueOf(namePrefix)));
                            }
                            ItemLocationCity itemLocationCity = new ItemLocationCity(settlement);
                            // The cache receives a clone rather than the same reference that goes
                            // into mDataSet. Later setSettlement calls on list rows in
                            // refreshAutocompleteList therefore act on a different object from the
                            // cached one.
                            try {
                                cashedBasicSettlements.add(itemLocationCity.clone());
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                            mDataSet.add(itemLocationCity);
                        }
                    }
                } else {
                    // Rebuilds into a temporary list and adds it in one step, cloning each cached
                    // item again so the cache itself is never placed in mDataSet.
                    char namePrefix = cashedBasicSettlements.get(0).getSettlement().getName().charAt(0);
                    ArrayList<ItemLocation> tempList = new ArrayList<>();
                    tempList.add(new ItemLocationLetter(String.valueOf(namePrefix)));
                    for (ItemLocationCity itemLocationCity : cashedBasicSettlements) {
                        if (itemLocationCity != null) {
                            if (namePrefix != itemLocationCity.getSettlement().getName().charAt(0)) {
                                namePrefix = itemLocationCity.getSettlement().getName().charAt(0);
                                tempList.add(new ItemLocationLetter(String.valueOf(namePrefix)));
                            }
                            if (itemLocationCity.getSettlement() != null && !itemLocationCity.getSettlement().isSelected()) {
                                try {
                                    tempList.add(itemLocationCity.clone());
                                } catch (CloneNotSupportedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    mDataSet.addAll(tempList);
                }

                // The count is the number of rows appended, taken as the size difference from
                // before the additions.
                adapter.notifyItemRangeInserted(defineCityPosition + 1, mDataSet.size() - lastPosition);
                if (recyclerView != null) {
                    recyclerView.resetHidingState();
                }
            }
        }
    }

    /**
     * The two retry buttons come from the error pages set up in onCreateView. The show-all button
     * drops itself and repeats its stored query as a server search.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id__no_internet_page__button:
            case R.id.id__something_wrong_page__button: {
                setErrorState(false);
                loadInitialList();
                break;
            }
            case R.id.id_back_button: {
                getOnePageBack();
                break;
            }
            case R.id.id_show_all_btn: {
                removeShowAllButton();
                isLastSearchLocal = false;
                externalSearch(showAllButton.getQuery());
                break;
            }
        }
    }

    /**
     * Leaves this screen by one of three routes, always after hiding the keyboard. Registration
     * posts a pop message to the registration parent, building a ChildFragmentHandler when the
     * parent has none. The KEY_LOCKABLE_FROM argument pops the activity back stack directly.
     * Otherwise a message goes through handler.
     */
    private void getOnePageBack() {
        UIModificationUtil.hideKeyboard(getActivity());
        if (type == FragmentTypes.REGISTRATION) {
            Message tempMessage = new Message();
            tempMessage.what = PageStates.PS_POP_BACK_STACK;
            Fragment parent = getParentFragment();
            if (parent instanceof AuthorizationAccountRegistrationPageFragment) {
                Handler mapHandler = ((AuthorizationAccountRegistrationPageFragment) parent).mapHandler;
                if (mapHandler == null) {
                    mapHandler = new ChildFragmentHandler(parent.getChildFragmentManager());
                }
                mapHandler.sendMessage(tempMessage);
            }
        } else if (getArguments() != null
                && getArguments().getBoolean("KEY_LOCKABLE_FROM", false)
                && getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            // The shipping-methods and slide-from-bottom scenarios ask for a root-level pop; every
            // other type asks for a normal pop.
            message = new Message();
            switch (type) {
                case SHIPPING_METHODS:
                case DEFAULT_SLIDE_FROM_BOTTOM_SCENARIO: {
                    message.what = PageStates.PS_ROOT_POP_BACK_STACK;
                    break;
                }
                default: {
                    message.what = PageStates.PS_POP_BACK_STACK;
                    break;
                }
            }
            handler.sendMessage(message);
        }
    }

    /**
     * Tells the receiver of handler that the settlement changed, so dependent pages can update;
     * nothing is sent while handler is null.
     */
    private void updateFragments() {
        message = new Message();
        message.what = PageStates.PS_TASK_UPDATE_ON_SETTLEMENT_CHANGE;
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    private void goToStartActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof RegistrationWebViewActivity) {
            RegistrationWebViewActivity webViewActivity = (RegistrationWebViewActivity) activity;
            webViewActivity.setCitySelection(LoadingStates.STATUS_SUCCESS);
            webViewActivity.goToStartActivity();
        }
    }

    /**
     * Final step after the settlement, and possibly the office, have been saved. It broadcasts the
     * change, refreshes the activity's stored settlement and office, clears the cached feedback
     * phone, and then navigates according to type.
     */
    private void exit() {
        updateFragments();
        updateSharedPreferences();
        setLoading(false);
        StateUtil.feedbackPhone = null;
        // Starts from an empty Office and uses the focused user's suggested office, when present,
        // so the preview always receives a non-null office.
        EOffice eoffice = new Office();
        if (UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice() != null) {
            eoffice = new ToOfficeFromServiceOfficeMapper().map(UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice());
        }
        // INITIAL opens the preview inside the activity unless lockable is set, in which case it
        // just goes back. The registration, basket and evaluation types always show the preview
        // through messages. Shipping, slide and simple types only go back.
        switch (type) {
            case INITIAL: {
                if (!lockable) {
                    goToConcrete(true, UsersManager.getInstance().getFocusedUser().getSettlementAnonymous() != null &&
                            UsersManager.getInstance().getFocusedUser().getSettlementAnonymous().getName() != null
                            ? UsersManager.getInstance().getFocusedUser().getSettlementAnonymous().getName() : "", eoffice);
                } else {
                    getOnePageBack();
                }
                break;
            }
            case FROM_BASKET:
            case FROM_EVALUATION:
            case REGISTRATION: {
                goToConcrete(false, UsersManager.getInstance().getFocusedUser().getSettlementAnonymous().getName(), eoffice);
                break;
            }
            case DEFAULT_SLIDE_FROM_BOTTOM_SCENARIO:
            case SHIPPING_METHODS:
            case SIMPLE: {
                getOnePageBack();
                break;
            }
            default: {
                if (!lockable) {
                    goToConcrete(false, UsersManager.getInstance().getFocusedUser().getSettlementAnonymous() != null &&
                            UsersManager.getInstance().getFocusedUser().getSettlementAnonymous().getName() != null
                            ? UsersManager.getInstance().getFocusedUser().getSettlementAnonymous().getName() : "", eoffice);
                } else {
                    getOnePageBack();
                }
                // Only the default branch asks the root activity to fetch the feedback phone
                // again, after the clearing above.
                getFeedbackPhone();
                break;
            }
        }
    }

    /**
     * Shows the office preview for city and office by one of three routes. A registration parent
     * gets a message; showInFragment replaces the activity's registration web view container and
     * adds a back-stack entry; otherwise the message goes through handler.
     */
    private void goToConcrete(Boolean showInFragment, String city, EOffice office) {
        UIModificationUtil.hideKeyboard(getActivity());
        Fragment parent = getParentFragment();
        if (type == FragmentTypes.REGISTRATION && !showInFragment
                && parent instanceof AuthorizationAccountRegistrationPageFragment) {
            Message tempMessage = new Message();
            tempMessage.what = PageStates.PS_OFFICE_PREVIEW;
            tempMessage.obj = new OfficePreviewDataset(false, city, office, type);
            Handler mapHandler = ((AuthorizationAccountRegistrationPageFragment) parent).mapHandler;
            if (mapHandler == null) {
                mapHandler = new ChildFragmentHandler(parent.getChildFragmentManager());
            }
            mapHandler.sendMessage(tempMessage);
        } else if (showInFragment && getActivity() != null) {
            // commitAllowingStateLoss lets this run even when the activity state has already been
            // saved, as can happen when a network callback arrives late.
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.addToBackStack(null);
            ft.replace(
                    R.id.id__registration_web_view,
                    OfficePreviewFragment.instance(new OfficePreviewDataset(true, city, office, type)),
                    "OfficePreviewFragment"
            );
            ft.commitAllowingStateLoss();
        } else {
            Message tempMessage = new Message();
            tempMessage.what = PageStates.PS_OFFICE_PREVIEW;
            tempMessage.obj = new OfficePreviewDataset(false, city, office, type);
            handler.sendMessage(tempMessage);
        }
    }

    /**
     * Skipped when the activity is not a RootActivity or is finishing.
     */
    private void updateSharedPreferences() {
        Activity activity = getActivity();
        if (activity instanceof RootActivity && !activity.isFinishing()) {
            ((RootActivity) activity).updateSettlementAndOffice();
        }
    }

    /**
     * Shows the progress bar and starts the known-settlements task; the reply reaches
     * doTaskKnownSettlements through update. It is also used by the retry buttons.
     */
    private void loadInitialList() {
        setLoading(true);
        mHttpNetworkProvider = new HttpNetworkProvider();
        HttpTask httpTask = new HttpTaskKnownSettlements(
                this
        );
        mHttpNetworkProvider.start(httpTask);
    }

    private void getFeedbackPhone() {
        Activity activity = getActivity();
        if (activity instanceof RootActivity) {
            RootActivity rootActivity = (RootActivity) activity;
            rootActivity.getFeedbackPhone(false);
        }
    }

    /**
     * Coordinates set here are picked up by getSuggestedServiceOffice when it builds its office
     * request.
     */
    public void setCoordinates(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Applies the chosen settlement. When offline, it only shows a toast and changes nothing. A
     * null settlement ends any location animation through showToast.
     */
    public void setLocation(final Settlement settlement) {
        isSuggestedOfficeUpdated = false;
        if (!StateNetworkUtil.isOnline(getContext())) {
            UIModificationUtil.showConfirmationToast(
                    getString(R.string.string__error_toasts__no_internet),
                    getContext()
            );
        } else {
            // The settlement is placed on a clone of the focused user, with region, area, street
            // and house cleared; the real user is changed only after the server accepts it in
            // doTaskUserChangeAddress_200.
            if (settlement != null) {
                Log.i(LOG_TAG, "setLocation " + settlement.getName());
                isCityDefined = true;
                setLoading(true);
                /*Make temp user and change settlement of this user*/
                tempUser = UsersManager.getInstance().getFocusedUser().clone();
                tempUser.setmNewRegion(null);
                tempUser.setmNewArea(null);
                tempUser.setSettlement(settlement);
                tempUser.setmNewStreet(null);
                tempUser.setmNewHouse(null);
                // A token and an existing suggested office mean no office fetch is needed after
                // the address change.
                if (tempUser.getUserToken() != null && tempUser.getSuggestedServiceOffice() != null) {
                    isSuggestedOfficeUpdated = true;
                }

                // The shipping-methods scenario never contacts the server: it stores the
                // settlement in the StateUtil cache, replacing id 0 with the default, and goes
                // back at once.
                if (type == FragmentTypes.SHIPPING_METHODS) {
                    StateUtil.cachedForShippingMethodsSettlement = tempUser.getSettlement();
                    if (StateUtil.cachedForShippingMethodsSettlement.getId() == 0) {
                        StateUtil.cachedForShippingMethodsSettlement = Settlement.getDefault();
                    }
                    updateFragments();
                    updateSharedPreferences();
                    getOnePageBack();
                } else {
                    // Sends only the settlement id; the reply comes back through update as
                    // USER_CHANGE_ADDRESS.
                    mHttpUserProvider = new HttpUserProvider();
                    HttpTaskUserChangeAddress httpTaskUserChangeAddress = new HttpTaskUserChangeAddress(this);
                    httpTaskUserChangeAddress.setRequestData(settlement.getId());

                    mHttpUserProvider.start(httpTaskUserChangeAddress);
                }
            } else {
                showToast();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Queries shorter than two characters are ignored. Otherwise any running task in the current
     * provider is stopped first, so at most one search is in flight, and the adapter shows its
     * loading state until doTaskSettlements clears it.
     */
    private void externalSearch(String query) {
        if (query != null && query.length() >= 2) {
            if (mHttpNetworkProvider != null) {
                mHttpNetworkProvider.stop();
            }
            mHttpNetworkProvider = new HttpNetworkProvider();
            HttpTaskSettlements httpTaskSettlements = new HttpTaskSettlements(
                    this,
                    limit,
                    query
            );
            mHttpNetworkProvider.start(httpTaskSettlements);
            adapter.setLoading(true);
        }
    }

    /**
     * Debounces typing: each edit cancels the pending filter and schedules a new one after DELAY.
     * Example: typing three letters 200 ms apart runs filter once, 500 ms after the third letter,
     * with the full text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (snackbar != null) {
            snackbar.dismiss();
        }
        /*clear parallel tasks*/
        if (mHttpNetworkProvider != null) {
            mHttpNetworkProvider.stop();
        }
        // Passing null removes every pending callback and message on this handler, not only the
        // previous filter, because the handler may be the shared navigation handler.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> filter(s.toString()), DELAY);
    }

    /**
     * Lets the adapter attach this fragment to the search field.
     */
    public TextWatcher getTextWatcher() {
        return this;
    }

    /**
     * The show-all button's query is updated before anything else, so older search replies no
     * longer match and get dropped. Empty text restores the basic list; a one-character query is
     * recorded but externalSearch sends nothing for it.
     */
    private void filter(String query) {
        showAllButton.setQuery(query);
        if (query != null) {
            if (query.equals("")) {
                resetToBaseState();
            } else {
                externalSearch(query);
            }

            this.query = query;
        }
    }

    private ArrayList<ItemLocationCity> localSearch(String query) {
        ArrayList<ItemLocationCity> searchList;
        if (this.query != null &&
                query.length() > this.query.length() &&
                cashedFilteredSettlements != null &&
                isLastSearchLocal) {
            searchList = searchInList(query, cashedFilteredSettlements);
        } else {
            searchList = searchInList(query, cashedBasicSettlements);
        }
        cashedFilteredSettlements = new ArrayList<>(searchList);
        return searchList;
    }

    @NonNull
    private ArrayList<ItemLocationCity> searchInList(String query, ArrayList<ItemLocationCity> cashedBasicSettlements) {
        ArrayList<ItemLocationCity> newList = new ArrayList<>();
        for (ItemLocationCity baseItemLocationCity : cashedBasicSettlements) {
            Settlement settlement = baseItemLocationCity.getSettlement();
            if (settlement != null) {
                LAutocompletePrediction prediction = LAutocompletePrediction.buildPrediction(
                        settlement.getName(),
                        query
                );
                if (prediction != null) {
                    try {
                        ItemLocationCity clonedItemLocationCity = baseItemLocationCity.clone();
                        clonedItemLocationCity.setPredictionL(prediction);
                        newList.add(clonedItemLocationCity);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return newList;
    }

    /**
     * Returns to the unfiltered list: stops any search, forgets the local filter result, and
     * removes every city, letter and button row after the define row before rebuilding from the
     * cache.
     */
    private void resetToBaseState() {
        Log.i(LOG_TAG, "resetToBaseState");

        if (mHttpNetworkProvider != null) {
            mHttpNetworkProvider.stop();
        }

        cashedFilteredSettlements = null;

        // Starting at defineCityPosition keeps the search field, the current city and the define
        // row, since only city, letter and button rows are removed from that index on.
        removeAllPredictions(defineCityPosition);
        addBasicSettlements(null);
    }

    /*Notify about externalSearchList received*/
    public void refreshAutocompleteList(ArrayList<ItemLocationCity> itemLocationCities) {
        // Merges server results into the rows after the define row, reusing existing city rows
        // where possible. The show-all button is removed first so it is never treated as a result
        // row.
        setLoading(false);
        removeShowAllButton();
        int startPosition = defineCityPosition + 1;
        if (itemLocationCities != null && !itemLocationCities.isEmpty()) {
            // A letter right after the define row means the basic grouped list is showing; its
            // headers go, and its city rows are then overwritten below.
            if (startPosition < mDataSet.size() && mDataSet.get(startPosition) instanceof ItemLocationLetter) {
                removeAllLetters();
            }
            // If nothing follows the define row, or the next row is not a city, the results are
            // inserted as a block.
            if (mDataSet.size() == startPosition || !(mDataSet.get(startPosition) instanceof ItemLocationCity)) {
                mDataSet.addAll(startPosition, itemLocationCities);
                adapter.notifyItemRangeInserted(startPosition, itemLocationCities.size());
            } else {
                // Loops over the longer of the existing tail and the result list. Example: 5
                // existing city rows and 3 results overwrite the first three, then remove the last
                // two. 5 rows and 7 results overwrite five and append two at the end.
                int lastPosition = (mDataSet.size() - startPosition) > itemLocationCities.size()
                        ? mDataSet.size()
                        : itemLocationCities.size() + startPosition;
                for (int i = startPosition; i < lastPosition; i++) {
                    ItemLocation itemLocationFromDataSet = null;
                    if (i < mDataSet.size()) {
                        itemLocationFromDataSet = mDataSet.get(i);
                    }
                    int subPosition = i - startPosition;
                    if (subPosition < itemLocationCities.size()) {
                        ItemLocationCity itemLocationCityTemp = itemLocationCities.get(subPosition);
                        Settlement settlement = itemLocationCityTemp.getSettlement();
                        if (itemLocationFromDataSet instanceof ItemLocationCity) {
                            ItemLocationCity itemLocationCityFromDataSet = (ItemLocationCity) itemLocationFromDataSet;
                            itemLocationCityFromDataSet.setSettlement(settlement);
                            itemLocationCityFromDataSet.setPredictionL(itemLocationCityTemp.getPredictionL());
                            adapter.notifyItemChanged(i);
                        } else {
                            mDataSet.add(mDataSet.size(), itemLocationCityTemp);
                            adapter.notifyItemInserted(mDataSet.size() - 1);
                        }
                    } else {
                        // Once the results run out, the first leftover city row triggers removal
                        // of every city, letter and button row from there on, and the loop stops.
                        if (itemLocationFromDataSet instanceof ItemLocationCity) {
                            removeAllPredictions(i);
                            break;
                        }
                    }
                }
            }
        } else {
            // Null or empty results clear every result row, leaving only the search field, the
            // current city and the define row.
            removeAllPredictions(defineCityPosition);
        }
        // The list is resized before resetHidingState, so the hiding logic sees the new item
        // count.
        addShowAllButton();
        recyclerView.resetHidingState();
    }

    /**
     * Appends the button only when isLastSearchLocal is set and the stored query is at least two
     * characters long.
     */
    private void addShowAllButton() {
        try {
            if (isLastSearchLocal && showAllButton.getQuery().length() > 1) {
                mDataSet.add(showAllButton);
                adapter.notifyItemInserted(mDataSet.size() - 1);
            }
        } catch (NullPointerException e) {
            Log.e(this.getClass().getSimpleName(), "addShowAllButton", e);
        }
    }

    /**
     * Acts only when the last row is the button; after the removal, mDataSet.size() equals the
     * button's former index.
     */
    private void removeShowAllButton() {
        try {
            if (mDataSet.get(mDataSet.size() - 1) instanceof ItemLocationShowAllButton) {
                mDataSet.remove(mDataSet.size() - 1);
                adapter.notifyItemRemoved(mDataSet.size());
            }
        } catch (NullPointerException e) {
            Log.e(this.getClass().getSimpleName(), "removeShowAllButton", e);
        }
    }

    /**
     * Removes every city, letter and show-all row at startPosition or later, going from the end
     * backward so that a removal never shifts an index still to be visited, and notifies each
     * removal at its own index.
     */
    private void removeAllPredictions(int startPosition) {
        boolean condition1;
        boolean condition2;
        boolean condition3;
        if (startPosition < mDataSet.size()) {
            for (int i = mDataSet.size() - 1; i >= startPosition; i--) {
                condition1 = mDataSet.get(i) instanceof ItemLocationCity;
                condition2 = mDataSet.get(i) instanceof ItemLocationLetter;
                condition3 = mDataSet.get(i) instanceof ItemLocationShowAllButton;
                if ((condition1 || condition2 || condition3)) {
                    mDataSet.remove(i);
                    adapter.notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Stops above defineCityPosition, so only letters after the define row are removed; backward
     * order keeps the indices valid.
     */
    private void removeAllLetters() {
        for (int i = (mDataSet.size() - 1); i > defineCityPosition; i--) {
            if (mDataSet.get(i) instanceof ItemLocationLetter) {
                mDataSet.remove(i);
                adapter.notifyItemRemoved(i);
            }
        }
    }

    /**
     * Entry point for finding the city from device location. It checks the permission first, then
     * whether geolocation is switched on, and otherwise requests the permission, continuing in
     * onRequestPermissionsResult.
     */
    public void getLocation() {
        if (isLocationPermissionGranted()) {
            if (StateNetworkUtil.isGeoLocationEnabled(getContext())) {
                getUserLocation();
            } else {
                DialogBuilderUtil.showDialogGeolocationOff(getContext(), getActivity());
            }
        } else {
            checkPermission();
        }
    }

    /**
     * Coordinates with either value exactly 0 send nothing, and a request goes out only while
     * isCityDefined is false, which getUserLocation sets just before calling this.
     */
    private void sendHttpRequest(double latitude, double longitude) {
        if (latitude != 0 && longitude != 0) {
            if (!isCityDefined) {
                searchWithUIServer(latitude, longitude);
            }
        }
    }

    /**
     * Fallback when the server's neighbor search fails: it asks for a formatted address of the
     * coordinates, and doTaskGoogleCity_200 then passes that address to searchAddress.
     */
    private void searchWithGoogle(double latitude, double longitude) {
        HttpGoogleAPIProvider httpGoogleAPIProvider = new HttpGoogleAPIProvider(getContext());
        HttpTaskGoogleSearchByCoordinates httpTaskGoogleFormattedAddressSearch =
                new HttpTaskGoogleSearchByCoordinates(this, latitude, longitude);
        httpTaskGoogleFormattedAddressSearch.setType(HttpTaskGoogle.Types.CITY_TASK);
        httpGoogleAPIProvider.start(httpTaskGoogleFormattedAddressSearch);
    }

    /**
     * Asks the server for settlements near the coordinates; the reply reaches doTaskAddressSearch.
     */
    private void searchWithUIServer(double latitude, double longitude) {
        startTask(new HttpTaskNeighborsSettlementByLocation(this, latitude, longitude));
    }

    private void getSuggestedServiceOffice(double latitude, double longitude) {
        startTask(new HttpTaskUserServiceOffices(this, HttpTaskUserServiceOffices.Type.LIST_IN_AREA)
                .setLatitude(latitude)
                .setLongitude(longitude));
    }

    /**
     * Fetches an office for the newly saved settlement: the user's suggested office when there is
     * a token, otherwise the offices in the area. Coordinates are attached when known. When
     * offline it stops the spinner and only shows a toast.
     */
    private void getSuggestedServiceOffice() {
        if (StateNetworkUtil.isOnline(this.getContext())) {
            HttpTaskUserServiceOffices.Type mType = null;
            if (UsersManager.getInstance().getFocusedUser().getUserToken() != null) {
                mType = HttpTaskUserServiceOffices.Type.SUGGESTED;
            } else {
                mType = HttpTaskUserServiceOffices.Type.LIST_IN_AREA;
            }
            HttpTaskUserServiceOffices mTask = new HttpTaskUserServiceOffices(this, mType);
            if (latitude != null && longitude != null) {
                mTask.setLatitude(latitude).setLongitude(longitude);
            }
            startTask(mTask);
        } else {
            setLoading(false);
            UIModificationUtil.showConfirmationToast(
                    getString(R.string.string__error_toasts__no_internet),
                    getContext()
            );
        }
    }

    /**
     * Replaces mHttpNetworkProvider with a new provider for the address search without stopping
     * the previous one.
     */
    private void searchAddress(String formattedAddress) {
        mHttpNetworkProvider = new HttpNetworkProvider();

        HttpTaskAddressSearch httpTaskOtherPageLocalityAddressSearch = new HttpTaskAddressSearch(this);
        httpTaskOtherPageLocalityAddressSearch.setRequestData(formattedAddress);

        mHttpNetworkProvider.start(httpTaskOtherPageLocalityAddressSearch);
    }

    /**
     * Animates the define row while the location lookup runs. Every DELAY, the step passed to the
     * adapter cycles 1, 2, 3, 1 until isCityDefined becomes true.
     */
    private void startProgressAnimation() {
        splashTimer = new Thread() {
            @Override
            public void run() {
                int currentTimeSeconds = 0;
                int currentStep = 1;
                try {
                    while (!isCityDefined) {
                        sleep(DELAY);
                        setText(true, currentStep);
                        currentStep++;
                        if (currentStep > 3) {
                            currentStep = 1;
                        }
                        currentTimeSeconds++;
                        // The counter counts ticks, not seconds. At 500 ms per tick, more than 15
                        // ticks means showToast runs after about 8 seconds; it sets isCityDefined,
                        // which ends the loop.
                        if (currentTimeSeconds > 15) {
                            showToast();
                        }
                    }
                    // The final call clears the animation text once the loop has ended normally;
                    // an interrupt skips it and goes straight to the catch.
                    if (isCityDefined) {
                        setText(false, 0);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        splashTimer.start();
    }

    /**
     * Called from the animation thread, so the adapter update is posted to the UI thread; it is
     * skipped when the fragment has no activity.
     */
    private void setText(final boolean isInProgress, final int currentCount) {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.changeDefineText(isInProgress, currentCount);
                    }
                }
            });
        }
    }

    /**
     * Ends a location lookup that produced no city. It stops the animation thread and marks the
     * city as defined, then on the UI thread hides the spinner and shows a toast. The toast text
     * depends on whether location permission is granted.
     */
    private void showToast() {
        if (splashTimer != null) {
            splashTimer.interrupt();
        }
        isCityDefined = true;
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                setLoading(false);
                UIModificationUtil.showConfirmationToast(
                        isLocationPermissionGranted() ? getString(R.string.string__other_page_fragment_locality__toast) :
                                getString(R.string.string__map_fullscreen__permission_denied)
                        ,
                        getContext()
                );
                adapter.changeDefineText(false, 3);
            });
        }
    }

    /**
     * Uses the cached last known location rather than requesting a fresh fix. A null location or a
     * failure ends the lookup through showToast. Callers check the permission first; the
     * SecurityException catch covers it being revoked in between.
     */
    @SuppressLint("MissingPermission")
    private void getUserLocation() {
        try {
            mFusedLocationClient.getLastLocation()
                    .addOnSuccessListener(getActivity(),
                            location -> {
                                if (location == null) {
                                    showToast();
                                } else {
                                    latitude = location.getLatitude();
                                    longitude = location.getLongitude();
                                    // isCityDefined must be cleared before the animation thread
                                    // starts, otherwise its loop exits at once, and before
                                    // sendHttpRequest, which sends nothing while the city counts
                                    // as defined.
                                    isCityDefined = false;
                                    adapter.changeDefineText(true, 3);
                                    startProgressAnimation();
                                    sendHttpRequest(latitude, longitude);
                                }
                            })
                    .addOnFailureListener(getActivity(),
                            error -> showToast()
                    );
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Java picks this overload or the next one by the argument's static type; each call creates a
     * new provider and replaces the stored reference.
     */
    private void startTask(HttpTaskUser... httpTasksAsync) {
        if (httpTasksAsync != null && httpTasksAsync.length > 0) {
            mHttpUserProvider = new HttpUserProvider();
            mHttpUserProvider.start(httpTasksAsync);
        }
    }

    private void startTask(HttpTask... httpTasksAsync) {
        if (httpTasksAsync != null && httpTasksAsync.length > 0) {
            mHttpNetworkProvider = new HttpNetworkProvider();
            mHttpNetworkProvider.start(httpTasksAsync);
        }
    }

    /**
     * Single callback for every finished task started with this fragment as observer. Replies that
     * arrive after the fragment is detached are dropped. The class checks run in this order and
     * the first match wins; a type without a case is ignored.
     */
    @Override
    public void update(final Object task, final Object object) {
        if (!isAdded()) {
            return;
        }
        if (task instanceof HttpTaskGoogle) {
            switch (((HttpTaskGoogle) task).getType()) {
                case CITY_TASK: {
                    doTaskGoogleCity((HttpTaskGoogleSearchByCoordinates) task);
                    break;
                }
            }
        } else if (task instanceof HttpTaskUser) {
            switch (((HttpTaskUser) task).getType()) {
                case USER_CHANGE_ADDRESS: {
                    doTaskUserChangeAddress((HttpTaskUserChangeAddress) task);
                    break;
                }
                case SERVICE_OFFICES: {
                    doTaskUserServiceOffices((HttpTaskUserServiceOffices) task);
                    break;
                }
            }
        } else if (task instanceof HttpTask) {
            switch (((HttpTask) task).getType()) {
                case SETTLEMENTS: {
                    doTaskSettlements((HttpTaskSettlements) task);
                    break;
                }
                case NEIGHBORS_SETTLEMENT_BY_LOCATION:
                case ADDRESS_SEARCH: {
                    doTaskAddressSearch((HttpTaskNeighborsSettlementByLocation) task);
                    break;
                }
                case KNOWN_SETTLEMENTS: {
                    doTaskKnownSettlements((HttpTaskKnownSettlements) task);
                    break;
                }
            }
        }
    }

    /**
     * The spinner is hidden in both cases; a failed initial load replaces the list with the error
     * page, whose buttons retry through onClick.
     */
    private void doTaskKnownSettlements(HttpTaskKnownSettlements task) {
        setLoading(false);
        if (task.getResponseCode() != 200) {
            setErrorState(true);
            Log.e(LOG_TAG, task.getErrorLogMessage());
        } else {
            doTaskKnownSettlements_200(task);
        }
    }

    /**
     * isInitialListLoaded is set even when the view parts are missing and the list update is
     * skipped.
     */
    private void doTaskKnownSettlements_200(HttpTaskKnownSettlements task) {
        if (!isAdded()) {
            return;
        }
        isInitialListLoaded = true;
        if (mDataSet == null || adapter == null || recyclerView == null) {
            return;
        }
        // Inserting at index 0 shifts the city and define rows down by one, which is what makes
        // defineCityPosition point at the define row.
        mDataSet.add(0, new ItemLocationSearchField());
        adapter.notifyItemInserted(SEARCH_POSITION);
        addBasicSettlements(task.getSettlements());
        recyclerView.smoothScrollToPosition(0);
        adapter.requestFocus(getActivity());
    }

    /**
     * Lets the user choose among several nearby settlements; item order matches the list, so the
     * tapped index selects the same settlement for setLocation. Cancel and dismiss set
     * isCityDefined back to true, which ends the animation loop.
     */
    private void showSettlementsAlert(final List<Settlement> settlements) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setNegativeButton(
                "Отмена",
                (dialog, which) -> {
                    isCityDefined = true;
                    dialog.dismiss();
                });
        builder.setOnCancelListener(dialog -> isCityDefined = true);
        builder.setTitle("Населенные пункты рядом с вами");
        ArrayList<String> titles = new ArrayList<>();
        for (Settlement model : settlements) {
            titles.add(model.getName());
        }
        builder.setItems(titles.toArray(new String[]{}), (dialog, which) -> setLocation(settlements.get(which)));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * On failure it shows an error toast and falls back to the coordinate geocoding with the same
     * coordinates. On success, more than one result opens the chooser and exactly one is applied
     * directly; an empty list leaves isCityDefined false, so the animation runs until its timeout
     * toast.
     */
    private void doTaskAddressSearch(HttpTaskNeighborsSettlementByLocation task) {
        if (task.getResponseCode() != 200) {
            doTask_failure(task.getMessageCode());
            Log.e(LOG_TAG, task.getErrorLogMessage());
            searchWithGoogle(task.getLatitude(), task.getLongitude());
        } else {
            if (task.getSettlements().size() > 1) {
                showSettlementsAlert(task.getSettlements());
            } else if (task.getSettlements().size() == 1) {
                setLocation(task.getSettlements().get(0));
            }
        }
    }

    /**
     * The adapter's loading state is cleared on both outcomes. On failure, a snackbar with a retry
     * action runs filter again with the last query.
     */
    private void doTaskSettlements(HttpTaskSettlements task) {
        if (adapter != null) {
            adapter.setLoading(false);
        }
        if (task.getResponseCode() != 200) {
            String text = "Ошибка поиска";
            snackbar = SnackBar.INSTANCE.show(recyclerView, text, getString(R.string.string__once_again__snackbar_button), 56, true, SnackBar.Duration.LONG, () -> {
                filter(query);
                return null;
            });
            Log.e(LOG_TAG, task.getErrorLogMessage());
        } else {
            doTaskSettlements_200(task);
        }
    }

    /**
     * Drops the reply when its query is no longer the one stored in the show-all button. Example:
     * a reply for a shorter earlier query arriving after filter already stored a longer one is
     * ignored.
     */
    private void doTaskSettlements_200(HttpTaskSettlements task) {
        if (!isAdded() || !task.getQuery().equals(showAllButton.getQuery())) {
            return;
        }
        ArrayList<ItemLocationCity> itemLocationCities = new ArrayList<>();
        if (task.getSettlements() != null) {
            for (Settlement settlement : task.getSettlements()) {
                itemLocationCities.add(new ItemLocationCity(settlement.generatePrediction(task.getQuery()), settlement));
            }
        }
        refreshAutocompleteList(itemLocationCities);
    }

    /**
     * Failures only show a toast and log, so the spinner set in setLocation is hidden by
     * doTask_failure.
     */
    private void doTaskUserServiceOffices(HttpTaskUserServiceOffices task) {
        if (task.getResponseCode() != 200) {
            doTask_failure(task.getMessageCode());
            Log.e(LOG_TAG, task.getErrorLogMessage());
        } else {
            doTaskUserServiceOffices_200(task);
        }
    }

    /**
     * Picks the suggested office, or the first office in the list when there is none, and stores
     * it on the registration data set and the focused user, where it may be null.
     */
    private void doTaskUserServiceOffices_200(HttpTaskUserServiceOffices task) {
        isSuggestedOfficeUpdated = true;
        ServiceOffice suggestedOffice = task.getSuggestedServiceOffice();
        if (suggestedOffice == null && task.getServiceOffices() != null &&
                !task.getServiceOffices().isEmpty()) {
            suggestedOffice = task.getServiceOffices().get(0);
        }
        RegistrationInitialDataSet.getInstance().setServiceOffice(suggestedOffice);
        UsersManager.getInstance().getFocusedUser().setSuggestedServiceOffice(suggestedOffice);
        // Once the settlement is saved, the office is persisted through SaveOfficeCase and then
        // exit runs. Without an office, exit runs at once.
        if (isSettlementUpdated) {
            if (suggestedOffice != null) {
                long mOfficeId = suggestedOffice.getOfficeId();
                // Offices without a delivery point are saved with point id 0.
                long mPointId = suggestedOffice.getDeliveryPoint() != null ?
                        suggestedOffice.getDeliveryPoint().getId() : 0;
                SaveOfficeCase useCase = new SaveOfficeCase(
                        Schedulers.io(),
                        AndroidSchedulers.mainThread(),
                        new AgencyAndPointToOfficeMerger(),
                        Auto3NApplication.webRepo,
                        Auto3NApplication.fileRepo
                );
                useCase.set(
                        new RequestOffice(
                                mOfficeId,
                                mPointId,
                                UsersManager.getInstance().getFocusedUser().getSettlement().getId()
                        ));
                // Success and error are handled the same way: the settlement-changed event is
                // published, exit runs, and the refresh flag is set, so a failed office save does
                // not block leaving the screen.
                useCase.execute(
                        _data -> {
                            SettlementSubject.INSTANCE.getBus().onNext(EventChanged.INSTANCE);
                            exit();
                            StateUtil.specialScenarioWithRefresh = true;
                            return Unit.INSTANCE;
                        },
                        _error -> {
                            SettlementSubject.INSTANCE.getBus().onNext(EventChanged.INSTANCE);
                            exit();
                            StateUtil.specialScenarioWithRefresh = true;
                            return Unit.INSTANCE;
                        }
                );
            } else {
                exit();
            }
        } else {
            // Before the settlement is saved, the office's own settlement is applied. Failing
            // that, the task's coordinates feed a neighbor search; failing that, a generic error
            // is shown.
            if (suggestedOffice != null && suggestedOffice.getSettlement() != null) {
                setLocation(suggestedOffice.getSettlement());
            } else if (task.hasLocationInfo()) {
                searchWithUIServer(task.getLatitude(), task.getLongitude());
            } else {
                doTask_failure(NetError.UNDEFINED);
            }
        }
    }

    /**
     * Replies are ignored after detachment, since the success path reads tempUser and changes
     * shared user state.
     */
    private void doTaskUserChangeAddress(HttpTaskUserChangeAddress task) {
        if (!isAdded()) {
            return;
        }
        if (task.getResponseCode() != 200) {
            doTask_failure(task.getMessageCode());
            Log.e(LOG_TAG, task.getErrorLogMessage());
        } else {
            doTaskUserChangeAddress_200();
        }
    }

    /**
     * Commits the settlement held on tempUser to the focused user after the server accepted it,
     * then saves or fetches the office. It clears page states through handler first.
     */
    private void doTaskUserChangeAddress_200() {
        StateUtil.clearPagesStates(handler);

        Settlement newSettlement = UsersManager.getInstance().getFocusedUser().getSettlement();
        // When the settlement actually changes, street, house and apartment are cleared on the
        // user and on the buffered user data, since they belonged to the old settlement.
        if (newSettlement != null && !newSettlement.equals(tempUser.getSettlement())) {
            UsersManager.getInstance().getFocusedUser().setStreet(null);
            UsersManager.getInstance().getFocusedUser().setHouse(null);
            UsersManager.getInstance().getFocusedUser().setApartment(null);
            if (StateUtil.bufferUserData != null) {
                StateUtil.bufferUserData.setStreet(null);
                StateUtil.bufferUserData.setHouse(null);
                StateUtil.bufferUserData.setApartment(null);
            }
        }
        Log.i(LOG_TAG, "doTaskUserChangeAddress_200, tempUser.getSettlement() = " + tempUser.getSettlement().getName());
        // The new settlement also goes to StateUtil.bufferUserData, and the basket is flagged to
        // reload.
        UsersManager.getInstance().getFocusedUser().setSettlement(tempUser.getSettlement());
        if (StateUtil.bufferUserData != null) {
            StateUtil.bufferUserData.setSettlement(tempUser.getSettlement());
        }
        BasketPageFragment.setRequiredReload(true);

        isSettlementUpdated = true;
        // An office known at setLocation time is saved right away; otherwise
        // getSuggestedServiceOffice fetches one, and doTaskUserServiceOffices_200 saves it because
        // isSettlementUpdated is now true.
        if (isSuggestedOfficeUpdated) {
            ServiceOffice office = UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice();
            if (office != null) {
                long mOfficeId = office.getOfficeId();
                long mPointId = office.getDeliveryPoint() != null ? Long.valueOf(office.getDeliveryPoint().getId()) : 0;
                SaveOfficeCase useCase = new SaveOfficeCase(
                        Schedulers.io(),
                        AndroidSchedulers.mainThread(),
                        new AgencyAndPointToOfficeMerger(),
                        Auto3NApplication.webRepo,
                        Auto3NApplication.fileRepo
                );
                useCase.set(
                        new RequestOffice(
                                mOfficeId,
                                mPointId,
                                UsersManager.getInstance().getFocusedUser().getSettlement().getId()
                        ));
                useCase.execute(
                        _data -> {
                            SettlementSubject.INSTANCE.getBus().onNext(EventChanged.INSTANCE);
                            exit();
                            StateUtil.specialScenarioWithRefresh = true;
                            return Unit.INSTANCE;
                        },
                        _error -> {
                            SettlementSubject.INSTANCE.getBus().onNext(EventChanged.INSTANCE);
                            exit();
                            StateUtil.specialScenarioWithRefresh = true;
                            return Unit.INSTANCE;
                        }
                );
            } else {
                exit();
            }
        } else {
            getSuggestedServiceOffice();
        }
    }

    /**
     * Hides the spinner, then shows a dedicated toast for ADDRESS_NOT_FOUND and the generic error
     * toast for every other code.
     */
    private void doTask_failure(NetError messageCode) {
        setLoading(false);
        switch (messageCode) {
            case ADDRESS_NOT_FOUND: {
                UIModificationUtil.showConfirmationToast(
                        getString(R.string.string__error_toasts__locality_address_not_found),
                        getContext()
                );
                break;
            }
            default: {
                UIModificationUtil.showErrorToast(getContext());
                break;
            }
        }
    }

    /**
     * A failed geocoding ends the location lookup through showToast.
     */
    private void doTaskGoogleCity(HttpTaskGoogleSearchByCoordinates task) {
        if (task.getResponseCode() != 200) {
            showToast();
        } else {
            doTaskGoogleCity_200(task);
        }
    }

    /**
     * Continues the fallback chain by looking up the formatted address on the server.
     */
    private void doTaskGoogleCity_200(HttpTaskGoogleSearchByCoordinates task) {
        searchAddress(task.getFormattedAddress());
    }

    /**
     * INVISIBLE keeps the progress bar's space in the layout while hidden.
     */
    private void setLoading(boolean value) {
        if (progressBar != null) {
            progressBar.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Switches between the error page and the list and hides the progress bar either way; skipped
     * when detached, since it uses the activity and views.
     */
    private void setErrorState(boolean value) {
        if (!isAdded()) {
            return;
        }
        if (value) {
            UIModificationUtil.hideKeyboard(getActivity());
            showErrorPage();
        } else {
            hideErrorPages();
        }
        progressBar.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(!value ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Dragging the list past either end hides the keyboard, as does onTopOverScroll.
     */
    @Override
    public void onBottomOverScroll() {
        UIModificationUtil.hideKeyboard(getActivity());
    }

    @Override
    public void onTopOverScroll() {
        UIModificationUtil.hideKeyboard(getActivity());
    }

    /**
     * Attaches the keyboard listener created in onCreateView, which stays null until the view
     * exists.
     */
    @Override
    protected void addWorkaround() throws NullPointerException {
        super.addWorkaround();
        workaround.setOnKeyboardStateChangedListener(onKeyboardStateChangedListener);
    }
}
