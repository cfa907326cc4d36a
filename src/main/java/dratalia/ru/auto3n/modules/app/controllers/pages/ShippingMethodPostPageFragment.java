/*
 * Collects a delivery address (street, house and flat) for a courier or post shipping method and
 * then moves the order on to the next page. A RecyclerView shows a fixed list of three items: the
 * selected method, the street item and the house-and-flat item. Autocomplete prediction items are
 * inserted after those three and removed again. Street text starts a server street search, and
 * picking a street loads its houses, which are then filtered locally as the house is typed. Every
 * HTTP result returns through update(), which dispatches by task type. Navigation and back steps
 * are Messages sent to RootActivityHandler, so this fragment never performs fragment transactions
 * itself.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.LLLManagerSmoothScrolling;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackClickTracker;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnHttpTaskCompletedListener;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.ShippingMethodCourierCallback;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.enums.ShippingMethods;
import dratalia.ru.auto3n.modules.app.models.adapters.ShippingMethodCourierAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.OffsetsDecoration;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.LAutocompletePrediction;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMAutoprediction;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMHouseAndFlat;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMStreet;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemShippingMethods;
import dratalia.ru.auto3n.modules.app.models.data.pojo.AddressInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.House;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Region;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Street;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.MapInitialDataSet;
import dratalia.ru.auto3n.modules.app.net.providers.HttpGoogleAPIProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskAddressSearch;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskGoogle;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskGoogleSearchByAddress;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskHouses;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskStreets;
import dratalia.ru.auto3n.modules.app.utils.DialogBuilderUtil;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.ShippingMethodsUtils;
import dratalia.ru.auto3n.modules.app.utils.StateSettings;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

/**
 * The fragment is its own click listener, the adapter's callback, the Google API client's
 * connection listener and the observer that HTTP tasks report to through update().
 */
public class ShippingMethodPostPageFragment extends RootFragment implements
        View.OnClickListener, ShippingMethodCourierCallback,
        GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks, Observer, FragmentCallbackClickTracker {
    /**
     * Key under which the post self-pickup method list is stored as JSON, both in saved state and
     * in arguments; onCreateView reads it back with a TypeToken for ArrayList<ItemSMInfo>.
     */
    public static final String POST_METHODS_SELF = "POST_METHODS_SELF";
    public static final String FORMATTED_ADDRESS = "FORMATTED_ADDRESS";
    /**
     * Request code given to startResolutionForResult; onActivityResult matches it to clear
     * mResolvingError and reconnect.
     */
    private static final int REQUEST_RESOLVE_ERROR = 42;
    /**
     * Request code for the fine-location permission request, matched in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_CODE = 108;
    /**
     * Adapter position of the street item. This holds because initializeDataSet puts the shipping
     * method at 0 and the street at 1, and predictions are only ever inserted from position 2
     * onward.
     */
    private static final int STREET_VIEW_POSITION = 1;
    /**
     * Static, so it is shared by every instance of this fragment. While it is true, further
     * connection failures are ignored. It is set when a resolution activity or error dialog starts
     * and cleared in onActivityResult or when the dialog is dismissed.
     */
    private static boolean mResolvingError = false;
    private final String LOG_TAG = "MethodCourierPage";
    private OrderDataSet orderDataSet;
    private ProgressBar mProgressBar;
    /**
     * Mirrors the progress bar through setLoading. The map button ignores taps while it is true.
     */
    private boolean isHttpTaskInProgress;
    /**
     * Backing list shared with the adapter. Every insert or removal here must be followed by the
     * matching adapter notify call, as refreshAutocompleteList and removeAllPredictions do.
     */
    private ArrayList<ItemShippingMethods> mDataSet;
    private LRVContainerNBHidden recyclerView;
    /**
     * Provider of the latest server task. The street and house searches stop the previous provider
     * before starting a new one, so only the newest of those requests is kept running.
     */
    private HttpNetworkProvider mHttpNetworkProvider;
    private ShippingMethodCourierAdapter adapter;
    private View page;
    private TabLayout mNavigationBar;
    /**
     * Blocks repeated map-button taps until the flag is reset through setSomethingClicked.
     */
    private boolean isMapClicked;
    private Button continueButton;
    private RootActivityHandler rootHandler;
    /**
     * The street and house-and-flat items live inside mDataSet and outlive a view rebuild, because
     * initializeDataSet only creates them when one of them is null.
     */
    private ItemSMStreet street;
    private ItemSMHouseAndFlat houseAndFlat;
    private Message message;
    /**
     * Houses of the currently selected street, taken from the last successful houses task.
     * onStreetChanged nulls it, and onHouseChanged filters it locally instead of querying the
     * server.
     */
    private ArrayList<House> houses;
    private HttpGoogleAPIProvider httpGoogleAPIProvider;
    private OffsetsDecoration decoration;
    /**
     * Bounds from the last successful Google address search. goToFullscreenMap passes them to the
     * map page; they stay null until a search succeeds.
     */
    private LatLngBounds predictionsBounds;
    private GoogleApiClient mGoogleApiClient;
    private Location myLocation;
    /**
     * Find-me button: with permission granted and geolocation on, it geocodes the current position
     * into the fields. With geolocation off it shows a dialog. Without permission it requests it,
     * and the answer continues in onRequestPermissionsResult.
     */
    private View.OnClickListener getStreetOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isLocationPermissionGranted()) {
                if (StateNetworkUtil.isGeoLocationEnabled(getContext())) {
                    defineCurrentUsersAddress();
                } else {
                    DialogBuilderUtil.showDialogGeolocationOff(getContext(), getActivity());
                }
            } else {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_CODE);
            }
        }
    };
    /**
     * The clicked view's tag is expected to hold its ItemSMAutoprediction. A street prediction
     * selects the street, which also starts loading its houses; any other prediction selects a
     * house.
     */
    private View.OnClickListener onPredictionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ItemSMAutoprediction data = (ItemSMAutoprediction) v.getTag();
            if (data.isStreetPrediction()) {
                selectStreet(data.getStreet());
            } else {
                selectHouse(data.getHouse());
            }
        }
    };
    /**
     * Acts only for POST methods whose id differs from POST_COURIER_ID, opening the post delivery
     * option page. COURIER and the post-courier variant do nothing.
     */
    private View.OnClickListener onShippingMethodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (orderDataSet.getSelectedShippingMethod().getShippingMethod()) {
                case COURIER:
                    break;
                case POST:
                    if (orderDataSet.getSelectedShippingMethod().getId() != ShippingMethodsUtils.POST_COURIER_ID) {
                        goToPostDeliveryOption();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Used when the map button is pressed while street text is present: the map opens once the
     * address search finishes. doTaskGoogleSearchByAddress calls the success method even after a
     * non-200 response, so the map then opens with whatever bounds were stored earlier.
     */
    private OnHttpTaskCompletedListener onGoogleAddressSearchCompleted = new OnHttpTaskCompletedListener() {
        @Override
        public void onHttpTaskCompletedSuccessfully() {
            goToFullscreenMap();
        }

        @Override
        public void onHttpTaskFailed() {
        }
    };
    /**
     * Обработчик касаний списка: заново применяет отступы элементов.
     */
    private RecyclerView.OnItemTouchListener onItemTouchListenerImpl = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Removing before adding keeps exactly one copy of the decoration, because
            // addItemDecoration would otherwise stack another copy on every touch.
            rv.removeItemDecoration(decoration);
            rv.addItemDecoration(decoration);
            // Returning false never takes over the gesture, so scrolling and item clicks keep
            // working.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    };

    /**
     * Контролируем ввод с клавиатуры: по Enter переходим к следующему полю.
     */
    private View.OnKeyListener onKeyListenerImpl = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            Log.i(ShippingMethodPostPageFragment.this.getClass().getSimpleName(), "keyCode = " + keyCode + "event.getAction() = " + event.getAction());
            // Reacts only to the key release, so one Enter press moves focus once. The press
            // itself returns false and passes through.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                onEditDone(v);
                return true;
            } else {
                return false;
            }
        }
    };
    /**
     * Состояние кнопки "Продолжить".
     */
    private boolean isContinueButtonEnabled = false;
    /**
     * Была ли нажата кнопка "Продолжить".
     */
    private boolean isContinueButtonClicked = false;

    public ShippingMethodPostPageFragment() {
        super();
        setHasWorkaround(true);
    }

    /**
     * Stores the selected method as JSON, and the post method list only for POST, under the same
     * keys onCreateView reads. Nothing is written if the view was never created, because
     * orderDataSet is then still null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (orderDataSet != null) {
            Gson gson = new Gson();
            outState.putString("SELECTED_SHIPPING_METHOD", gson.toJson(orderDataSet.getSelectedShippingMethod()));
            if (orderDataSet.getSelectedShippingMethod().getShippingMethod() == ShippingMethods.POST) {
                outState.putString(POST_METHODS_SELF, gson.toJson(orderDataSet.getPostMethodsSelf()));
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // A view inflated earlier is returned unchanged, so typed text, items and adapter survive
        // returning from the back stack. All setup below then runs only once per instance.
        if (page != null) {
            return page;
        }
        page = inflater.inflate(R.layout.shipping_method_courier_page_fragment, container, false);
        recyclerView = (LRVContainerNBHidden) page.findViewById(R.id.id__shipping_method_courier_page_fragment__recycler_view);
        ImageButton backButton = (ImageButton) page.findViewById(R.id.id__header_with_map_button__back_button);
        ImageButton mapButton = (ImageButton) page.findViewById(R.id.id__header_with_map_button__map_button);

        // The navigation bar belongs to the activity layout. It is reached through the container's
        // grandparent, which this cast requires to be a CoordinatorLayout.
        mNavigationBar = (TabLayout) ((CoordinatorLayout) container.getParent().getParent()).findViewById(R.id.id__root_activity__navigation_bar);

        continueButton = (Button) page.findViewById(R.id.id__shipping_method_courier_page_fragment__continue_button);

        mProgressBar = (ProgressBar) page.findViewById(R.id.id__evaluation_page_fragment__list__progress_bar);
        TextView subheadTextView = (TextView) page.findViewById(R.id.id__header_with_map_button__text);
        orderDataSet = new OrderDataSet();
        Gson gson = new Gson();
        // On a fresh start the arguments stand in for saved state, so they must carry the same
        // keys: SELECTED_SHIPPING_METHOD always, POST_METHODS_SELF optionally.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }
        if (savedInstanceState.containsKey(POST_METHODS_SELF)) {
            java.lang.reflect.Type type = new TypeToken<ArrayList<ItemSMInfo>>() {
            }.getType();
            ArrayList<ItemSMInfo> postMethodsSelf = gson.fromJson(savedInstanceState.getString(POST_METHODS_SELF), type);
            orderDataSet.setPostMethodsSelf(postMethodsSelf);
        }
        // The method read here drives the subhead, the data set's first item and the routing in
        // goToNextStage.
        ItemSMInfo selectedItem = gson.fromJson(savedInstanceState.getString("SELECTED_SHIPPING_METHOD"), ItemSMInfo.class);
        orderDataSet.setSelectedShippingMethod(selectedItem);
        // Both known methods show the map button with their own subhead. Any other method leaves
        // the header as the layout defines it.
        switch (selectedItem.getShippingMethod()) {
            case COURIER:
                subheadTextView.setText(getString(R.string.string__shipping_method_page_fragment__subhead_courier));
                mapButton.setVisibility(View.VISIBLE);
                break;
            case POST:
                subheadTextView.setText(getString(R.string.string__shipping_method_page_fragment__subhead_post));
                mapButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        continueButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        mapButton.setOnClickListener(this);
        LLLManagerSmoothScrolling lllManagerSmoothScrolling = new LLLManagerSmoothScrolling(getContext());
        recyclerView.setLayoutManager(lllManagerSmoothScrolling);
        // Built once per instance, connected in onStart and disconnected in onStop.
        // defineCurrentUsersAddress does nothing while it is not connected.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Must run before the adapter is built, because the adapter receives mDataSet and mutates
        // nothing else.
        initializeDataSet();
        // The fragment itself is passed as the adapter's callback, alongside the listeners for
        // find-me, prediction, method and keyboard events.
        adapter = new ShippingMethodCourierAdapter(mDataSet, this, getStreetOnClickListener, onPredictionClickListener, onShippingMethodClickListener, onKeyListenerImpl);
        recyclerView.setAdapter(adapter);
        recyclerView.setBottomBar(mNavigationBar);
        // The decoration is created here but only attached in onStart, where any earlier copy is
        // removed first.
        decoration = new OffsetsDecoration((int) getResources().getDimension(R.dimen.dimen__shipping_method_courier_page_fragment__recycler_view_decoration));
        return page;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applies any method chosen on another page before the client connects. It also recomputes
        // the continue button state.
        updateDataSet();
        mGoogleApiClient.connect();
        // Looks up the current settlement with no listener, so the only effect is storing its
        // bounds in predictionsBounds for the map.
        startGoogleSearchByAddressTask(StateSettings.getSettlementString(), null);
        // The bottom bar stays hidden and auto-hiding is disabled while this page is started;
        // onStop shows it again.
        recyclerView.hideBottomBar();
        recyclerView.isBottomBarHidingEnable(false);
        recyclerView.removeItemDecoration(decoration);
        recyclerView.addItemDecoration(decoration);
        recyclerView.addOnItemTouchListener(onItemTouchListenerImpl);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the fullscreen map is on top, the keyboard is kept hidden. Otherwise showKeyboard
        // runs 300 ms later and also moves focus to the first empty field, and the window resizes
        // for the keyboard.
        if (rootHandler.isFragmentAdded("MapFullscreenPageFragment")) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showKeyboard();
                }
            }, 300);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard and detaches the touch listener that onStart attached.
        hideKeyboard();
        recyclerView.removeOnItemTouchListener(onItemTouchListenerImpl);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with connect() in onStart, so location is only available between start and stop.
        mGoogleApiClient.disconnect();
        recyclerView.showBottomBar();
    }


    /**
     * Each call uses a new provider. The result arrives through update() in
     * doTaskGoogleSearchByAddress, which runs the given listener when it is not null.
     */
    private void startGoogleSearchByAddressTask(String formattedAddress, OnHttpTaskCompletedListener onHttpTaskCompletedListener) {
        httpGoogleAPIProvider = new HttpGoogleAPIProvider(getContext());
        HttpTaskGoogleSearchByAddress httpTaskGoogleSearchByAddress = new HttpTaskGoogleSearchByAddress(this, formattedAddress);
        httpTaskGoogleSearchByAddress.setOnHttpTaskCompletedListener(onHttpTaskCompletedListener);
        httpGoogleAPIProvider.start(httpTaskGoogleSearchByAddress);
    }

    /**
     * Sends the whole formatted address for server checking and shows the progress bar. The answer
     * is handled in doTaskAddressSearch. This call does not stop a running street or house
     * provider; it only replaces the reference.
     */
    private void validateAddress() {
        setLoading(true);
        mHttpNetworkProvider = new HttpNetworkProvider();
        HttpTaskAddressSearch httpTaskAddressSearch = new HttpTaskAddressSearch(this);
        httpTaskAddressSearch.setRequestData(getFormattedAddressString());
        mHttpNetworkProvider.start(httpTaskAddressSearch);
    }

    /**
     * Stops the previous provider first, and doTaskStreets also drops any answer whose query no
     * longer matches the street text, so stale results never reach the list.
     */
    private void startTaskStreets(final String query) {
        setLoading(true);
        if (mHttpNetworkProvider != null) {
            mHttpNetworkProvider.stop();
        }
        mHttpNetworkProvider = new HttpNetworkProvider();
        HttpTaskStreets httpTask = new HttpTaskStreets(this, query);
        mHttpNetworkProvider.start(httpTask);
    }

    /**
     * Shows no progress bar. The result only fills the houses list in doTaskHouses, for local
     * filtering.
     */
    private void startTaskHouses(final int streetId) {
        if (mHttpNetworkProvider != null) {
            mHttpNetworkProvider.stop();
        }
        mHttpNetworkProvider = new HttpNetworkProvider();
        HttpTaskHouses httpTask = new HttpTaskHouses(this, streetId);
        mHttpNetworkProvider.start(httpTask);
    }

    /**
     * A null street is ignored. House loading starts first, then the street item's text and object
     * are updated and its row rebound, and updateViews clears predictions and brings the continue
     * button back.
     */
    private void selectStreet(Street street) {
        if (street == null) {
            return;
        }
        startTaskHouses(street.getId());
        this.street.setText(street.getName());
        this.street.setStreet(street);
        adapter.notifyItemChanged(STREET_VIEW_POSITION);
        updateViews();
    }

    /**
     * Sets both the house text and the House object, which isValid needs. The row is located by
     * indexOf, and a -1 result just skips the rebind.
     */
    private void selectHouse(House house) {
        if (house == null) {
            return;
        }
        houseAndFlat.setHouseNumber(house.getName());
        houseAndFlat.setHouse(house);
        int indexOfHouseViewHolder = mDataSet.indexOf(houseAndFlat);
        if (indexOfHouseViewHolder != -1) {
            adapter.notifyItemChanged(indexOfHouseViewHolder);
        }
        updateViews();
    }

    /**
     * removeAllPredictions(0) drops every prediction item but keeps the three fixed items. The
     * continue button is shown again and its enabled state recomputed.
     */
    private void updateViews() {
        removeAllPredictions(0);
        animateContinueButton(false);
        setContinueButtonEnabled();
    }

    @Override
    public void setSomethingClicked(boolean isClicked) {
        isMapClicked = isClicked;
    }

    /**
     * Runs only when the root handler's flag says the shipping method was changed elsewhere. The
     * flag is reset to UNDEFINED afterwards, so the change is applied once. The street object is
     * cleared, so isValid is false and continuing will go through server validation.
     */
    public void updateDataSet() {
        if (rootHandler.getCurrentTransactionFlag() == FragmentTransactionFlags.CHANGE_SHIPPING_METHOD) {
            orderDataSet.setSelectedShippingMethod(rootHandler.getSelectedShippingMethod());
            ItemSMInfo itemSMInfo = orderDataSet.getSelectedShippingMethod();
            adapter.updateShippingMethod(itemSMInfo);
            if (itemSMInfo.getStreet() != null) {
                String streetText = itemSMInfo.getStreet();
                AddressInfo addressInfo = itemSMInfo.getAddressInfo();
                // A settlement outside the current region is appended to the street. For example,
                // street "Lenina" with settlement "Town" gives "Lenina, Town", which
                // getFormattedAddressString later splits back into street and city.
                if (addressInfo != null && (!StateSettings.isSameRegion(addressInfo.getSettlement()))) {
                    streetText = streetText.concat(", ").concat(addressInfo.getSettlementString());
                }
                street.setText(streetText);
                street.setStreet(null);
                street.setErrorMessage(null);
            }
            if (itemSMInfo.getBuilding() != null) {
                houseAndFlat.setHouseNumber(itemSMInfo.getBuilding());
                houseAndFlat.setErrorMessage(null);
                // With the house known, the flat field becomes the next focus target.
                houseAndFlat.setFocusTarget(ItemSMHouseAndFlat.FocusTarget.FLAT);
            }
            rootHandler.setCurrentTransactionFlag(FragmentTransactionFlags.UNDEFINED);
            adapter.notifyDataSetChanged();
        }
        // Runs even without a change, so the button always matches the current street text.
        setContinueButtonEnabled();
    }

    /**
     * Builds the fixed order the rest of the class depends on: index 0 is the method, 1 is the
     * street (STREET_VIEW_POSITION), 2 is the house and flat. Existing street and house items are
     * reused so their text survives a rebuild.
     */
    private void initializeDataSet() {
        if (street == null || houseAndFlat == null) {
            street = new ItemSMStreet();
            houseAndFlat = new ItemSMHouseAndFlat();
        }
        street.shouldRequestFocus = true;
        mDataSet = new ArrayList<>();
        mDataSet.add(orderDataSet.getSelectedShippingMethod());
        mDataSet.add(street);
        mDataSet.add(houseAndFlat);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id__header_with_map_button__back_button:
                getOnePageBack();
                break;
            case R.id.id__header_with_map_button__map_button:
                // Ignores taps while a server task is running or while an earlier map tap is still
                // pending.
                if (isHttpTaskInProgress || isMapClicked) {
                    break;
                }
                isMapClicked = true;
                // With no street text the map opens at once. Otherwise the typed address is
                // searched first so the map gets bounds around it, and opening continues in
                // onGoogleAddressSearchCompleted.
                if (TextUtils.isEmpty(street.getText())) {
                    goToFullscreenMap();
                } else {
                    startGoogleSearchByAddressTask(getFormattedAddressString(), onGoogleAddressSearchCompleted);
                }
                break;
            case R.id.id__shipping_method_courier_page_fragment__continue_button:
                onContinueButtonClicked();
                break;
            default:
                break;
        }
    }

    private void getOnePageBack() {
        // Asks the root handler to pop the back stack instead of touching fragments directly.
        message = new Message();
        message.what = PageStates.PS_POP_BACK_STACK;
        rootHandler.sendMessage(message);
    }

    /**
     * message.obj carries the int key returned by initKey, not the data set. The map page is set
     * up for a single fixed marker, the stored bounds and the selected method, and it shows the
     * bottom bar.
     */
    public void goToFullscreenMap() {
        hideKeyboard();
        message = new Message();
        message.what = PageStates.PS_PAGE_MAP_FULLSCREEN;
        int mapInitialDataSet = MapInitialDataSet.setNewData(MapFullscreenPageFragment.Scenarios.FIXED_SINGLE_MARKER).
                setTransactionFlags(FragmentTransactionFlags.SHOW_BOTTOM_BAR).setBounds(predictionsBounds).setSelectedShippingMethod(orderDataSet.getSelectedShippingMethod()).initKey();
        message.obj = mapInitialDataSet;
        rootHandler.sendMessage(message);
    }

    /**
     * Works on a clone of the selected method and writes it back afterwards. The focused user is
     * also left in the static StateUtil.bufferUserData.
     */
    private void goToOrderConfirmation() {
        ItemSMInfo selectedShippingMethod = null;
        try {
            selectedShippingMethod = orderDataSet.getSelectedShippingMethod().clone();
            StateUtil.bufferUserData = UsersManager.getInstance().getFocusedUser();
            StringBuilder addressBuilder = new StringBuilder();
            // Region, area and city each come from the method when set, otherwise from the user,
            // and each is added with ", ". For example, method city null and user settlement "S"
            // gives "S, " before the street and building text; a flat is added only when it is
            // non-empty.
            if (StateUtil.bufferUserData.getRegion() != null || selectedShippingMethod.getRegion() != null) {
                addressBuilder.append(selectedShippingMethod.getRegion() != null ? selectedShippingMethod.getRegion() : StateUtil.bufferUserData.getRegion()).append(", ");
            }
            if (StateUtil.bufferUserData.getArea() != null || selectedShippingMethod.getArea() != null) {
                addressBuilder.append(selectedShippingMethod.getArea() != null ? selectedShippingMethod.getArea() : StateUtil.bufferUserData.getArea()).append(", ");
            }
            if (StateUtil.bufferUserData.getSettlementName() != null || selectedShippingMethod.getCity() != null) {
                addressBuilder.append(selectedShippingMethod.getCity() != null ? selectedShippingMethod.getCity() : StateUtil.bufferUserData.getSettlementName()).append(", ");
            }

            addressBuilder.append(getString(R.string.string__view__shipping_method_courier_page_fragment__address_formatter, selectedShippingMethod.getStreet(), selectedShippingMethod.getBuilding()));
            if (houseAndFlat.getFlatNumber() != null && !houseAndFlat.getFlatNumber().equals("")) {
                addressBuilder.append(getString(R.string.string__view__shipping_method_courier_page_fragment__flat_formatter, houseAndFlat.getFlatNumber()));
            }
            selectedShippingMethod.setAddress(addressBuilder.toString());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        orderDataSet.setSelectedShippingMethod(selectedShippingMethod);
        message = new Message();
        message.what = PageStates.PS_PAGE_ORDER_CONFIRMATION;
        message.obj = orderDataSet;
        rootHandler.sendMessage(message);
    }

    /**
     * The address is made URL-ready by replacing each space with %20: "Region, City, Main St, 5"
     * becomes "Region,%20City,%20Main%20St,%205". A new local OrderDataSet carries only the cloned
     * method and this address, and it hides the field of the same name.
     */
    private void goToPostDepartmentOption() {
        ItemSMInfo selectedShippingMethod = null;
        try {
            selectedShippingMethod = orderDataSet.getSelectedShippingMethod().clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        String formattedAddress = getFormattedAddressString().replaceAll(" ", "%20");
        message = new Message();
        message.what = PageStates.PS_PAGE_SHIPPING_METHOD_POST_DEPARTMENT_OPTION;
        OrderDataSet orderDataSet = new OrderDataSet();
        orderDataSet.setSelectedShippingMethod(selectedShippingMethod);
        orderDataSet.setFormattedAddress(formattedAddress);
        message.obj = orderDataSet;
        rootHandler.sendMessage(message);
    }

    /**
     * Sends only the post self-pickup method list, not the whole order data set.
     */
    private void goToPostDeliveryOption() {
        message = new Message();
        message.what = PageStates.PS_PAGE_SHIPPING_METHOD_POST_DELIVERY_OPTION;
        message.obj = orderDataSet.getPostMethodsSelf();
        rootHandler.sendMessage(message);
    }

    /**
     * COURIER and the post-courier variant go to order confirmation. Every other POST method goes
     * to the post department option page. Other methods do nothing.
     */
    private void goToNextStage() {
        switch (orderDataSet.getSelectedShippingMethod().getShippingMethod()) {
            case COURIER:
                goToOrderConfirmation();
                break;
            case POST:
                if (orderDataSet.getSelectedShippingMethod().getId() == ShippingMethodsUtils.POST_COURIER_ID) {
                    goToOrderConfirmation();
                } else {
                    goToPostDepartmentOption();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Called only after isValid, when both Street and House objects came from server lists. If
     * there is no address info yet, it is seeded with the focused user's settlement before the
     * street and house are set.
     */
    private void updateAddressInfo() {
        AddressInfo addressInfo = orderDataSet.getSelectedShippingMethod().getAddressInfo();
        if (addressInfo == null) {
            addressInfo = new AddressInfo();
            addressInfo.setSettlement(UsersManager.getInstance().getFocusedUser().getSettlement());
        }
        addressInfo.setStreet(street.getStreet());
        addressInfo.setHouse(houseAndFlat.getHouse());
        orderDataSet.getSelectedShippingMethod().setAddressInfo(addressInfo);
    }

    @Override
    public void setContinueButtonEnabled() {
        setContinueButtonEnabled(isStreetFilledIn());
    }

    /**
     * Установить состояние кнопки "Продолжить".
     *
     * @param enabled true, если активная
     */
    private void setContinueButtonEnabled(boolean enabled) {
        // Changes only the flag, background and text color. The click still arrives, and
        // onContinueButtonClicked decides what to do based on this flag.
        isContinueButtonEnabled = enabled;
        int backgroundRes = enabled ? R.drawable.drawable__background_round_corners_orange
                : R.drawable.drawable__background_round_corners_gray;
        int textColorRes = enabled ? R.color.color__text_color_2
                : R.color.color__text_color_13;
        continueButton.setBackgroundResource(backgroundRes);
        continueButton.setTextColor(ContextCompat.getColor(getContext(), textColorRes));
    }

    /**
     * Переместить фокус на поле ввода улицы
     */
    private void moveToStreetIF() {
        // The view holder is null when the row is not bound, for example when it has scrolled out
        // of view, and then nothing happens.
        ShippingMethodCourierAdapter.StreetItemViewHolder vh = getStreetItemViewHolder();
        if (vh != null) {
            vh.streetEditText.requestFocus();
            recyclerView.smoothScrollToPosition(vh.getAdapterPosition());
        }
    }

    /**
     * Переместить фокус на поле ввода дома
     */
    private void moveToHouseIF() {
        ShippingMethodCourierAdapter.HouseAndFlatItemViewHolder vh = getHouseAndFlatItemViewHolder();
        if (vh != null) {
            vh.houseEditText.requestFocus();
            recyclerView.smoothScrollToPosition(vh.getAdapterPosition());
        }
    }

    /**
     * Переместить фокус на поле ввода квартиры
     */
    private void moveToFlatIF() {
        ShippingMethodCourierAdapter.HouseAndFlatItemViewHolder vh = getHouseAndFlatItemViewHolder();
        if (vh != null) {
            vh.flatEditText.requestFocus();
            recyclerView.smoothScrollToPosition(vh.getAdapterPosition());
        }
    }

    /**
     * Определить дальнейшие действия при нажатии на кнопку "Далее"
     * для нужно поля. В зависимоти от того где находится текущий фокус.
     *
     * @param v текущее в фокусе
     */
    private void onEditDone(View v) {
        // A null view, such as when nothing has focus, is ignored. Street moves to house and house
        // moves to flat; only the flat field can proceed. It goes straight on when both objects
        // were picked from lists, and otherwise marks the click and waits for server validation in
        // doTaskAddressSearch_200.
        if (v == null) {
            return;
        }
        Log.i(getClass().getSimpleName(), "onEditDone, v = " + v);
        switch (v.getId()) {
            case R.id.id__view__shipping_method_courier_page_fragment__street__edit_text:
                moveToHouseIF();
                break;
            case R.id.id__view__shipping_method_courier_page_fragment__house_and_flat__house_edit_text:
                moveToFlatIF();
                break;
            case R.id.id__view__shipping_method_courier_page_fragment__house_and_flat__flat_edit_text:
                if (isContinueButtonEnabled) {
                    if (isValid()) {
                        updateAddressInfo();
                        goToNextStage();
                    } else {
                        isContinueButtonClicked = true;
                        Log.i(LOG_TAG, "validateAddress from onEditDone");
                        validateAddress();
                    }
                }
                break;
        }
    }

    /**
     * Определить дальнейшие действия при нажатии на кнопку "Продолжить".
     * Двигаться дальше, или если поле "Название улицы" или нет допустим,
     * то просто подсветить его красным.
     */
    private void onContinueButtonClicked() {
        if (isContinueButtonEnabled) {
            // Treats the click like Enter in the focused field. So from the street or house field
            // it only moves focus, and the order proceeds only while the flat field has focus.
            Log.i(LOG_TAG, "onContinueButtonClicked, " + getActivity().getCurrentFocus());
            onEditDone(getActivity().getCurrentFocus());
        } else if (adapter != null) {
            // While the button is disabled, only the empty fields get the error hint.
            if (!isStreetFilledIn()) {
                adapter.setStreetErrorText(getString(R.string.string__view__shipping_method_courier_page_fragment__error_hint));
            }
            if (!isHouseFilledIn()) {
                adapter.setHouseErrorText(getString(R.string.string__view__shipping_method_courier_page_fragment__error_hint));
            }
        }
    }

    /**
     * Получить зеркало элемента "Дом и квартира"
     *
     * @return такой как нужно
     */
    @Nullable
    private ShippingMethodCourierAdapter.HouseAndFlatItemViewHolder getHouseAndFlatItemViewHolder() {
        RecyclerView.ViewHolder vh = null;
        // The search starts at index 2, where initializeDataSet puts the house-and-flat item, and
        // stops at the first match. The result is null if that row is not currently bound.
        for (int i = 2; i < mDataSet.size(); i++) {
            ItemShippingMethods itemShippingMethods = mDataSet.get(i);
            if (!(itemShippingMethods instanceof ItemSMHouseAndFlat)) {
                continue;
            }
            vh = recyclerView.findViewHolderForAdapterPosition(i);
            break;
        }
        if (vh instanceof ShippingMethodCourierAdapter.HouseAndFlatItemViewHolder) {
            return (ShippingMethodCourierAdapter.HouseAndFlatItemViewHolder) vh;
        }
        return null;
    }

    /**
     * Получить зеркало элемента "Улица".
     *
     * @return такой как нужно
     */
    @Nullable
    private ShippingMethodCourierAdapter.StreetItemViewHolder getStreetItemViewHolder() {
        // Relies on the street item staying at STREET_VIEW_POSITION. Any other holder type found
        // there gives null.
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(STREET_VIEW_POSITION);
        if (vh instanceof ShippingMethodCourierAdapter.StreetItemViewHolder) {
            return (ShippingMethodCourierAdapter.StreetItemViewHolder) vh;
        }
        return null;
    }

    @Override
    public void onStreetChanged(final String newString) {
        // Whitespace-only text counts as empty: "   " removes predictions instead of searching.
        if (!TextUtils.isEmpty(newString) && !TextUtils.isEmpty(newString.replaceAll(" ", ""))) {
            startTaskStreets(newString);
        } else {
            removeAllPredictions(0);
        }
        // Any change of the street text cancels the earlier pick: address info, the Street object
        // and the house list are all cleared, so isValid turns false.
        if (orderDataSet.getSelectedShippingMethod().getAddressInfo() != null) {
            orderDataSet.getSelectedShippingMethod().setAddressInfo(null);
        }
        street.setStreet(null);
        houses = null;
    }

    @Override
    public void onHouseChanged(final String newString) {
        if (orderDataSet.getSelectedShippingMethod().getAddressInfo() != null) {
            orderDataSet.getSelectedShippingMethod().getAddressInfo().setHouse(null);
        }
        houseAndFlat.setHouse(null);
        // Without loaded houses or with blank input, no filtering happens and every prediction is
        // removed.
        if (houses == null || houses.isEmpty() || newString == null || TextUtils.isEmpty(newString.replaceAll(" ", ""))) {
            removeAllPredictions(0);
        } else {
            ArrayList<ItemSMAutoprediction> predictions = new ArrayList<>();
            for (House house : houses) {
                // buildPrediction returns null for houses that do not match the typed text; those
                // are skipped.
                LAutocompletePrediction predictionL = LAutocompletePrediction.buildPrediction(house.getName(), newString);
                if (predictionL != null) {
                    predictions.add(new ItemSMAutoprediction(predictionL, house));
                }
            }
            // A single match is picked automatically, which also removes predictions and shows the
            // continue button. Zero matches fall through to refreshAutocompleteList, which then
            // removes the predictions.
            if (predictions.size() == 1) {
                selectHouse(predictions.get(0).getHouse());
            } else {
                final int index = mDataSet.indexOf(houseAndFlat);
                if (index != -1) {
                    // Predictions go right after the house item. When that position is the end of
                    // the list, the decoration is taken off during the insert and put back in the
                    // posted runnable, after which the list scrolls to the house item.
                    int position = index + 1;
                    boolean removeItemDecoration = false;
                    if (position == mDataSet.size()) {
                        recyclerView.removeItemDecoration(decoration);
                        removeItemDecoration = true;
                    }
                    // removeItemPositionIf is the list size here, so predictions beyond the reused
                    // ones are appended at the end.
                    refreshAutocompleteList(mDataSet.size(), position, predictions);
                    final boolean finalRemoveItemDecoration = removeItemDecoration;
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (finalRemoveItemDecoration) {
                                recyclerView.addItemDecoration(decoration);
                            }
                            recyclerView.smoothScrollToPosition(index);
                        }
                    });
                }
            }
        }
    }

    @Override
    public boolean isStreetFilledIn() {
        // Whitespace-only text counts as filled in.
        return street.getText() != null && !street.getText().equals("");
    }


    @Override
    public boolean isHouseFilledIn() {
        return houseAndFlat.getHouseNumber() != null && !houseAndFlat.getHouseNumber().equals("");
    }

    @Override
    public boolean isHouseInErrorState() {
        return houseAndFlat.isErrorState();
    }

    /**
     * Has three cases. An empty list removes predictions from updateItemFrom onward. When there is
     * no prediction at updateItemFrom, the whole list is inserted there. Otherwise existing
     * prediction rows are reused in place, extra ones are inserted at removeItemPositionIf, and
     * leftover old ones are removed.
     */
    public void refreshAutocompleteList(int removeItemPositionIf, int updateItemFrom, ArrayList<ItemSMAutoprediction> list) {
        if (list == null || list.isEmpty()) {
            removeAllPredictions(updateItemFrom);
        } else if (mDataSet.size() == updateItemFrom || !(mDataSet.get(updateItemFrom) instanceof ItemSMAutoprediction)) {
            mDataSet.addAll(updateItemFrom, list);
            adapter.notifyItemRangeInserted(updateItemFrom, list.size());
        } else {
            int to;
            // The loop covers the longer of the old tail and the new list. With [m, s, h, p1, p2,
            // p3], from 3 and two new items, to is 6: positions 3 and 4 are updated and position 5
            // is removed.
            if (mDataSet.size() - updateItemFrom > list.size()) {
                to = mDataSet.size();
            } else {
                to = list.size() + updateItemFrom;
            }
            for (int i = updateItemFrom; i < to; i++) {
                ItemShippingMethods item = null;
                if (i < mDataSet.size()) {
                    item = mDataSet.get(i);
                }
                ItemSMAutoprediction data = null;
                if (i - updateItemFrom < list.size()) {
                    data = list.get(i - updateItemFrom);
                }
                if (data != null) {
                    Street street = data.getStreet();
                    House house = data.getHouse();
                    if (item instanceof ItemSMAutoprediction) {
                        ItemSMAutoprediction itemSMAutoprediction = (ItemSMAutoprediction) item;
                        itemSMAutoprediction.setStreet(street);
                        itemSMAutoprediction.setHouse(house);
                        itemSMAutoprediction.setPredictionL(data.getPredictionL());
                        adapter.notifyItemChanged(i);
                    } else {
                        // New predictions beyond the old ones go in from position
                        // removeItemPositionIf onwards, in list order, so the caller chooses where they land.
                        mDataSet.add(removeItemPositionIf, data);
                        adapter.notifyItemInserted(removeItemPositionIf);
                        removeItemPositionIf++;
                    }
                } else if (item instanceof ItemSMAutoprediction) {
                    removeAllPredictions(i);
                    break;
                }
            }
        }
        // The continue button hides while a prediction sits at updateItemFrom and shows again
        // otherwise.
        boolean show = updateItemFrom < mDataSet.size() && mDataSet.get(updateItemFrom) instanceof ItemSMAutoprediction;
        animateContinueButton(show);
    }

    /**
     * Goes backwards so each removal leaves the not-yet-visited indices unchanged. Non-prediction
     * items are kept, so 0 clears all predictions. A start at or past the end does nothing.
     */
    private void removeAllPredictions(int fromPosition) {
        if (fromPosition >= mDataSet.size()) {
            return;
        }
        for (int i = mDataSet.size() - 1; i >= fromPosition; i--) {
            if (mDataSet.get(i) instanceof ItemSMAutoprediction) {
                mDataSet.remove(i);
                adapter.notifyItemRemoved(i);
            }
        }
    }

    /**
     * Спрятать или показать кнопку "Продолжить" с анимацией.
     *
     * @param hide true, если кнопку нужно спрятать
     */
    private void animateContinueButton(boolean hide) {
        // Returns early when the button is already in the target visibility, so the animation
        // never replays. After showing, the last item is rebound.
        int animResId = hide ? R.anim.anim__basket_history_page_fragment__bottom_sheet_down
                : R.anim.anim__basket_history_page_fragment__bottom_sheet_up;
        int visibleArgs = hide ? View.GONE : View.VISIBLE;
        if (continueButton.getVisibility() == visibleArgs) {
            return;
        }
        Animation continueButtonAnim = AnimationUtils.loadAnimation(getContext(), animResId);
        continueButton.startAnimation(continueButtonAnim);
        continueButton.setVisibility(visibleArgs);
        if (!hide) {
            adapter.notifyItemChanged(mDataSet.size() - 1);
        }
    }

    /**
     * Проверка раздрешения на учет геолокации.
     *
     * @return Статус разрешения.
     */
    private boolean isLocationPermissionGranted() {
        // Only fine location is checked, the same permission the find-me button requests.
        return ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Обрабатываем запрос разрешения на учет геолокации.
     *
     * @param requestCode  Код запроса.
     * @param permissions  Запрошенные разрешения.
     * @param grantResults Результаты запроса разрешений.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Granting turns the find-me button on and geocodes right away if geolocation is enabled.
        // Denying turns it off and shows a permission dialog only when the system would not show
        // its own rationale. In both cases the keyboard returns unless the map page is open.
        switch (requestCode) {
            case PERMISSIONS_CODE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    street.setFindMeButtonState(ItemSMStreet.FindMeButtonState.ON);
                    if (adapter != null) adapter.notifyItemChanged(STREET_VIEW_POSITION);
                    if (StateNetworkUtil.isGeoLocationEnabled(getContext())) {
                        defineCurrentUsersAddress();
                    } else {
                        DialogBuilderUtil.showDialogGeolocationOff(getContext(), getActivity());
                    }
                } else {
                    street.setFindMeButtonState(ItemSMStreet.FindMeButtonState.OFF);
                    if (adapter != null) adapter.notifyItemChanged(STREET_VIEW_POSITION);
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        DialogBuilderUtil.showDialogPermissionLocation(getContext(), getActivity());
                    }
                }
                if (!rootHandler.isFragmentAdded("MapFullscreenPageFragment")) {
                    showKeyboard();
                }
                break;
            }
        }
    }

    /**
     * Определяем наш нынешний адрес, если есть соответствующие настройки.
     * <p>
     * Здесь смотрим, подключился ли наш гугл-эпиай коннект к гугл-плэй
     * если да, тогда определяем последнеее местоположенно, а потом уже из
     * взятых координат получаем данные об адресе.
     */
    public void defineCurrentUsersAddress() {
        // Uses the fused last known location, which may be null; in that case nothing happens.
        // getFromLocation blocks, so it runs on a new thread and asks for a single result. A
        // SecurityException from a missing permission is caught and only printed.
        try {
            if (mGoogleApiClient.isConnected()) {
                myLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                if (myLocation != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
                            try {
                                List<Address> addresses = geocoder.getFromLocation(myLocation.getLatitude(), myLocation.getLongitude(), 1);
                                if (!addresses.isEmpty()) {
                                    String address = null;
                                    String house = null;
                                    try {
                                        address = dratalia.ru.auto3n.modules.app.utils.TextUtils.formatGoogleAddress(addresses.get(0).getAddressLine(0));
                                        // For an address of one or two parts, the house is the
                                        // first part that is digits with an optional letter. With
                                        // three or more parts, the last part is the house and up to
                                        // two leading parts are dropped, keeping at least one:
                                        // "A, B, Main, 5" gives house "5" and street "Main".
                                        if (address.split(", ").length >= 1 && address.split(", ").length <= 2) {
                                            selectable_checker:
                                            for (String s : address.split(", ")) {
                                                // The first part of only digits, not starting with
                                                // zero, with one optional letter is the house. For
                                                // "Main, 12B", the house is "12B" and the address
                                                // becomes "Main" once "12B" and the ", " separator
                                                // are stripped out.
                                                if (Pattern.matches("[1-9][0-9]*[A-zА-я]?", s)) {
                                                    house = s;
                                                    address = address.replace(s, "").replace(", ", "");
                                                    //  Перекидываем дом.
                                                    break selectable_checker;
                                                }
                                            }
                                        } else {
                                            //  Номер дома берем после последнего вхождения ", ".
                                            house = address.substring(address.lastIndexOf(", ") + 2, address.length());
                                            //  Остаток адреса без номера дома.
                                            String addressNew = address.substring(0, address.lastIndexOf(", "));
                                            //  Отбрасываем две первые части адреса.
                                            addressNew = addressNew.substring(addressNew.indexOf(", ") + 2, addressNew.length());
                                            int secondSeparator = addressNew.indexOf(", ");
                                            address = secondSeparator != -1 ? addressNew.substring(secondSeparator + 2, addressNew.length()) : addressNew;
                                        }
                                    } catch (IndexOutOfBoundsException s) {
                                        Log.e(LOG_TAG, "IndexOutOfBoundsException in defineCurrentUsersAddress: " + s.getLocalizedMessage());
                                    } catch (NullPointerException s) {
                                        Log.e(LOG_TAG, "NullPointerException in defineCurrentUsersAddress: " + s.getLocalizedMessage());
                                    }
                                    final String finalHouse = house;
                                    final String finalAddress = address;
                                    Activity activity = getActivity();
                                    if (activity != null) {
                                        // Field and adapter updates and validation run on the UI thread, and
                                        // are skipped when the fragment is no longer attached.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Both fields are overwritten and every row rebound.
                                                // validateAddress then checks the result against the
                                                // server. isContinueButtonClicked stays false, so
                                                // validation only shows errors and never navigates
                                                // from here.
                                                houseAndFlat.setHouseNumber(finalHouse);
                                                street.setText(finalAddress);
                                                street.setFindMeButtonState(ItemSMStreet.FindMeButtonState.PRESSED);
                                                Log.i(LOG_TAG, "validateAddress invoked from defineCurrentUsersAddress");
                                                if (adapter != null) adapter.notifyDataSetChanged();
                                                validateAddress();
                                                setContinueButtonEnabled(true);
                                            }
                                        });
                                    }
                                }
                            } catch (IndexOutOfBoundsException | IOException s) {
                                s.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the lowercased street hint word wherever it stands next to a space, then trims. Note
     * that replaceAll reads the hint as a regular expression.
     */
    private String getFormattedStreetString(String street) {
        String formatted = getString(R.string.string__view__shipping_method_courier_page_fragment__street__hint_text);
        formatted = formatted.toLowerCase();
        street = street.replaceAll(formatted + " ", "");
        street = street.replaceAll(" " + formatted, "");
        return street.trim();
    }

    /**
     * Builds "region, city, street[, house]". The region comes from address info, else from
     * settings when non-empty. The city comes from the settlement, else from settings. The street
     * is the picked Street name, else the typed text. The flat is never included.
     */
    private String getFormattedAddressString() {
        StringBuilder stringBuilder = new StringBuilder();
        AddressInfo addressInfo = orderDataSet.getSelectedShippingMethod().getAddressInfo();
        Region region = addressInfo != null ? addressInfo.getRegion() : null;
        if (region != null) {
            stringBuilder.append(region.getName()).append(", ");
        } else if (!TextUtils.isEmpty(StateSettings.getRegionString())) {
            stringBuilder.append(StateSettings.getRegionString()).append(", ");
        }
        Settlement settlement = addressInfo != null ? addressInfo.getSettlement() : null;
        String city = settlement != null ? settlement.getName() : StateSettings.getSettlementString();
        String streetStr;
        if (street.getStreet() != null) {
            streetStr = street.getStreet().getName();
        } else {
            streetStr = street.getText();
        }
        // Text like "Lenina, Town", as written by updateDataSet, is split so "Lenina" becomes the
        // street and " Town", with its leading space, replaces the city.
        String[] arrStreet = streetStr.split(",");
        if (arrStreet.length > 1) {
            streetStr = arrStreet[0];
            city = arrStreet[1];
        }
        stringBuilder.append(city).append(", ").append(streetStr);
        String value = stringBuilder.toString();
        if (!TextUtils.isEmpty(houseAndFlat.getHouseNumber())) {
            value = value.concat(", ").concat(houseAndFlat.getHouseNumber());
        }
        return value;
    }

    /**
     * Both values must have been picked from server lists. Typed-only text keeps this false and
     * sends continuing through validateAddress.
     */
    private boolean isValid() {
        return street.getStreet() != null && houseAndFlat.getHouse() != null;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.i(LOG_TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.i(LOG_TAG, "onConnectionSuspended");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.i(LOG_TAG, "onConnectionFailed");
        // While a resolution or dialog is pending, further failures are ignored. If sending the
        // resolution intent fails, the client simply reconnects.
        if (mResolvingError) {
            return;
        } else if (connectionResult.hasResolution()) {
            try {
                mResolvingError = true;
                connectionResult.startResolutionForResult(getActivity(), REQUEST_RESOLVE_ERROR);
            } catch (IntentSender.SendIntentException e) {
                mGoogleApiClient.connect();
            }
        } else {
            // The service-missing, update-required, invalid and missing-permission codes are left
            // silent. Any other code shows the error dialog and blocks further handling until it
            // is dismissed.
            switch (connectionResult.getErrorCode()) {
                case ConnectionResult.SERVICE_MISSING:
                case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                case ConnectionResult.SERVICE_INVALID:
                case ConnectionResult.SERVICE_MISSING_PERMISSION:
                    break;
                default:
                    showErrorDialog(connectionResult.getErrorCode());
                    mResolvingError = true;
                    break;
            }
        }
    }

    private void setLoading(boolean running) {
        // Without a progress bar, isHttpTaskInProgress is not updated either. INVISIBLE keeps the
        // bar's layout space.
        if (mProgressBar != null) {
            isHttpTaskInProgress = running;
            int visibility = running ? View.VISIBLE : View.INVISIBLE;
            mProgressBar.setVisibility(visibility);
        }
    }

    @Override
    public void hideKeyboard() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // With a focused view, the keyboard is closed through InputMethodManager. With nothing
        // focused, focus first moves to the house field and the utility closes the keyboard.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            moveToHouseIF();
            UIModificationUtil.hideKeyboard(activity);
        }
    }

    private void showKeyboard() {
        UIModificationUtil.showKeyboard(getActivity());
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // Runs only when nothing has focus, and then focuses the first empty field in the order
        // street, house, flat.
        if (view == null) {
            if (street.getText() == null || street.getText().isEmpty()) {
                moveToStreetIF();
            } else if (houseAndFlat.getHouseNumber() == null || houseAndFlat.getHouseNumber().isEmpty()) {
                moveToHouseIF();
            } else {
                moveToFlatIF();
            }
        }
    }

    @Override
    public void update(Object observable, Object data) {
        // Every result, including house lists and Google searches, hides the progress bar.
        // Dispatch then goes by task class and type; unlisted types are ignored.
        setLoading(false);
        if (observable instanceof HttpTaskGoogle) {
            HttpTaskGoogle httpTaskGoogle = (HttpTaskGoogle) observable;
            switch (httpTaskGoogle.getType()) {
                case SEARCH_BY_ADDRESS_TASK:
                    doTaskGoogleSearchByAddress((HttpTaskGoogleSearchByAddress) observable);
                    break;
            }
        } else if (observable instanceof HttpTask) {
            HttpTask httpTask = (HttpTask) observable;
            switch (httpTask.getType()) {
                case ADDRESS_SEARCH:
                    doTaskAddressSearch((HttpTaskAddressSearch) observable);
                    break;
                case STREETS:
                    doTaskStreets((HttpTaskStreets) observable);
                    break;
                case HOUSES:
                    doTaskHouses((HttpTaskHouses) observable);
                    break;
            }
        }
    }

    private void doTaskHouses(HttpTaskHouses observable) {
        HttpTaskHouses httpTaskHouses = observable;
        int code = httpTaskHouses.getResponseCode();
        // Only a 200 response replaces the list. Otherwise houses stays as it was, which is null
        // right after a street change.
        if (code == 200) { // OK
            houses = httpTaskHouses.getHouses();
        }
    }

    private void doTaskStreets(HttpTaskStreets httpTask) {
        // Results that arrive after the fragment is detached are dropped. The answer is used only
        // when the street text still equals its query, so typing on discards older answers.
        if (!isAdded()) {
            return;
        }
        setLoading(false);
        if (httpTask.getResponseCode() != 200) {
            Log.e(LOG_TAG, httpTask.getErrorLogMessage());
            return;
        }
        if (this.street.getText().equals(httpTask.getQuery()) && !httpTask.getStreets().isEmpty()) {
            // Several streets become predictions; exactly one is selected directly.
            if (httpTask.getStreets().size() > 1) {
                ArrayList<ItemSMAutoprediction> predictions = new ArrayList<>();
                for (Street street : httpTask.getStreets()) {
                    predictions.add(new ItemSMAutoprediction(street.generatePrediction(httpTask.getQuery()), street));
                }
                // Predictions start at index 2, between the street and house items, and extra ones
                // go in before the last item. With [m, s, p1, p2, h] and three new streets, p1 and
                // p2 are reused and the third is inserted at 4, before h.
                refreshAutocompleteList(mDataSet.size() - 1, 2, predictions);
            } else {
                selectStreet(httpTask.getStreets().get(0));
            }
        }
    }

    /**
     * Only a 200 answer counts as success; any other code goes through the failure branch before
     * the error is logged.
     */
    private void doTaskAddressSearch(HttpTaskAddressSearch httpTask) {
        if (!isAdded()) {
            return;
        }
        if (httpTask.getResponseCode() != 200) {
            doTaskAddressSearch_failure(httpTask);
            Log.e(LOG_TAG, httpTask.getErrorLogMessage());
        } else {
            doTaskAddressSearch_200(httpTask);
        }
    }

    private void doTaskAddressSearch_failure(HttpTaskAddressSearch httpTask) {
        // "Address not found" goes through the normal checks so the right field gets its error
        // hint. Other codes show a server-error toast. The pending click is always reset.
        switch (httpTask.getMessageCode()) {
            case ADDRESS_NOT_FOUND:
                doTaskAddressSearch_200(httpTask);
                break;

            default:
                UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__server_error), getContext());
                break;
        }
        isContinueButtonClicked = false;
    }

    /**
     * The checks run in order: region first, then street and settlement recognition, then house
     * recognition. Each failure resets the pending click, so a later validation, such as one from
     * geolocation, cannot navigate by itself.
     */
    private void doTaskAddressSearch_200(HttpTaskAddressSearch httpTask) {
        if (!StateSettings.isSameRegion(httpTask.getSettlement())) {
            // Нажал кнопку "Далее" обнулить состояние.
            SnackBar.INSTANCE.show(mNavigationBar,getString(R.string.string__delivery_unavailable_for_this_address),"",56,true, SnackBar.Duration.LONG, () -> null);
            isContinueButtonClicked = false;
            return;
        }
        if (!httpTask.isStreetRecognized() || !httpTask.isSettlementRecognized()) {
            adapter.setStreetErrorText(getString(R.string.string__view__shipping_method_courier_page_fragment__address_error_hint));
            isContinueButtonClicked = false;
            return;
        }
        if (!httpTask.isHouseRecognized()) {
            adapter.setHouseErrorText(getString(R.string.string__view__shipping_method_courier_page_fragment__address_error_hint));
            isContinueButtonClicked = false;
            return;
        }
        // Moves on only when the validation came from a user continue action on an enabled button.
        // Address info comes from the server answer and the apartment from the flat field.
        if (isContinueButtonEnabled && isContinueButtonClicked) {
            orderDataSet.getSelectedShippingMethod().setAddressInfo(httpTask.getAddressInfo());
            orderDataSet.getSelectedShippingMethod().setApartment(houseAndFlat.getFlatNumber());
            isContinueButtonClicked = false;
            goToNextStage();
        }
    }

    private void doTaskGoogleSearchByAddress(HttpTaskGoogleSearchByAddress httpTaskGoogleSearchBySettlement) {
        // Bounds are kept only from a 200 answer with non-null bounds while the fragment is
        // attached. Earlier bounds otherwise stay.
        if (httpTaskGoogleSearchBySettlement.getResponseCode() != 200) {
            Log.e(LOG_TAG, "doTaskGoogleCityBounds - " + httpTaskGoogleSearchBySettlement.getResponseCode() + " ошибка");
        } else {
            if (isAdded()) {
                if (httpTaskGoogleSearchBySettlement.getBounds() != null) {
                    this.predictionsBounds = httpTaskGoogleSearchBySettlement.getBounds();
                }
            }
        }
        // The listener runs after failures as well, as long as the fragment is attached.
        if (httpTaskGoogleSearchBySettlement.getOnHttpTaskCompletedListener() != null && isAdded()) {
            httpTaskGoogleSearchBySettlement.getOnHttpTaskCompletedListener().onHttpTaskCompletedSuccessfully();
        }
    }

    /* Error handling */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result clears the resolving flag. Only RESULT_OK triggers a reconnect, and only when
        // the client is neither connecting nor connected.
        if (requestCode == REQUEST_RESOLVE_ERROR) {
            mResolvingError = false;
            if (resultCode == Activity.RESULT_OK) {
                if (!mGoogleApiClient.isConnecting() && !mGoogleApiClient.isConnected()) {
                    mGoogleApiClient.connect();
                }
            }
        }
    }

    private void showErrorDialog(int errorCode) {
        // Create a fragment for the error dialog
        DialogBuilderUtil.GoogleErrorDialogFragment dialogFragment = new DialogBuilderUtil.GoogleErrorDialogFragment();
        // Pass the error that should be displayed
        Bundle args = new Bundle();
        // The error code is passed under "dialog_error". Dismissing the dialog clears
        // mResolvingError so later failures are handled again.
        args.putInt("dialog_error", errorCode);
        dialogFragment.setArguments(args);
        dialogFragment.setCallback(new DialogBuilderUtil.GoogleErrorDialogFragment.OnDialogDismissedCallback() {
            @Override
            public void onDialogDismissed() {
                mResolvingError = false;
            }
        });
        dialogFragment.show(getActivity().getSupportFragmentManager(), "errordialog");
    }
}
