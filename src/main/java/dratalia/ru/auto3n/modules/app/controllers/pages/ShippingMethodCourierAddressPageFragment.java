/*
 * Runs the courier delivery address page, where the user fills in a street and a house, with an
 * optional flat, by typing with server autocomplete, by using device location, or by picking a
 * point on a fullscreen map. A delayed streets request follows each street edit, and its results
 * become prediction rows in the RecyclerView list, whose fixed rows are the street item and the
 * house-and-flat item. Choosing a street loads its houses, and house edits are then matched
 * against that list locally. Finished network tasks come back through update(), which dispatches
 * on task type, and page changes are sent as messages to the root activity handler. Continue
 * either opens the courier selection page directly, when street and house objects are already
 * known, or first validates the formatted address text through an address search task whose
 * listener decides.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.google.maps.android.SphericalUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.LLLManagerSmoothScrolling;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackClickTracker;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnHttpTaskCompletedListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerNBStateManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ButtonWithProgressViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.ShippingMethodCourierCallback;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.ShippingMethodCourierAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.OffsetsDecoration;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.LAutocompletePrediction;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMAutoprediction;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMHouseAndFlat;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMStreet;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemShippingMethods;
import dratalia.ru.auto3n.modules.app.models.data.pojo.AddressInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.House;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Street;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.MapInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.ShippingMethodCourierSelectionInitialDataSet;
import dratalia.ru.auto3n.modules.app.net.providers.HttpGoogleAPIProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskAddressSearch;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskGoogle;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskGoogleSearchByAddress;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskGoogleSearchByCoordinates;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskHouses;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskStreets;
import dratalia.ru.auto3n.modules.app.utils.DialogBuilderUtil;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.StateSettings;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

/**
 * Handles clicks from the header, the prediction rows and the continue button. It also receives
 * finished HTTP tasks as the Observer and serves as the adapter's callback for text changes and
 * fill-in checks.
 */
public class ShippingMethodCourierAddressPageFragment extends RootFragment
        implements View.OnClickListener,
        Observer,
        ShippingMethodCourierCallback,
        FragmentCallbackClickTracker {

    private static final String TAG = ShippingMethodCourierAddressPageFragment.class.getSimpleName();

    /**
     * Index of the street item, which initializeDataSet adds first. Rows refreshed through this
     * constant must stay at that index.
     */
    private static final int STREET_VIEW_POSITION = 0;
    /**
     * Request code compared in onRequestPermissionsResult, so only the location request started by
     * onDefineLocationClicked is handled there.
     */
    private static final int PERMISSIONS_CODE = 1;
    /**
     * Milliseconds to wait before sending a streets request and before auto-selecting a single
     * matching house. A newer edit cancels the pending runnable.
     */
    private static final int DELAY = 1000;

    /**
     * Set only through setLoading. While it is true, the map button is ignored.
     */
    private boolean isHttpTaskInProgress;
    /**
     * Blocks repeated map taps. After a tap it stays true until setSomethingClicked resets it.
     */
    private boolean isMapClicked;
    /**
     * Decides which spinner setLoading shows: the one on the continue button when true, the
     * centered progress bar otherwise. It is cleared whenever loading ends.
     */
    private boolean isContinueButtonClicked;
    /**
     * Mirrors the last value passed to setContinueButtonEnabled(boolean). The button is never
     * truly disabled, so onEditDone and onContinueButtonClicked check this flag themselves.
     */
    private boolean isContinueButtonEnabled;

    private RootActivityHandler rootHandler;
    private View page;
    private LRVContainerTwoBottomBars recyclerView;
    private ProgressBar progressBar;

    /**
     * Parsed from the arguments in initData and only passed on unchanged to the courier selection
     * page.
     */
    private ItemSMInfo[] shippingMethods;

    /**
     * Houses of the chosen street, filled by doTaskHouses. onStreetChanged sets it back to null,
     * and onHouseChanged offers no predictions while it is null or empty.
     */
    private ArrayList<House> houses;
    /**
     * Backing list shared with the adapter. It holds the street item, the house-and-flat item and
     * any ItemSMAutoprediction rows between or after them. Every change here must be followed by a
     * matching adapter notify call.
     */
    private ArrayList<ItemShippingMethods> dataSet;

    private ShippingMethodCourierAdapter adapter;
    private OffsetsDecoration decoration;
    private OnKeyboardStateChangedListenerNBStateManager onKeyboardStateChangedListener;
    private ButtonWithProgressViewHolder continueButton;
    private HttpNetworkProvider mHttpNetworkProvider;
    /**
     * Non-null only while doTaskAddressSearch calls a listener. The listener objects below read
     * the finished task from here.
     */
    private HttpTaskAddressSearch taskAddressSearch;
    private FusedLocationProviderClient mFusedLocationClient;

    /**
     * The same object sits in dataSet, so changing it and notifying its position redraws the
     * street row.
     */
    private ItemSMStreet street;
    /**
     * Also held in dataSet. Its position is looked up with indexOf because prediction rows can sit
     * in front of it.
     */
    private ItemSMHouseAndFlat houseAndFlat;

    /**
     * Address handed to the next page. It starts from setDefaultAddressInfoState and is replaced
     * by map, location or validation results.
     */
    private AddressInfo addressInfo;
    /**
     * True after updateAddressInfo(AddressInfo) adopts a map address. In that case
     * updateAddressInfo() keeps the map's street and house, and the first street or house edit
     * resets to defaults.
     */
    private boolean isAddressFromMap;

    /**
     * Map viewport passed to the fullscreen map. It is filled by tryToGoToMapWithBounds or by a
     * Google address search, and stays null until one of them succeeds.
     */
    private LatLngBounds bounds;

    public ShippingMethodCourierAddressPageFragment() {
        super();

        setHasWorkaround(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every navigation message on this page goes through this handler.
        this.rootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so when the view is created again the typed text, dataSet
        // and adapter are kept and the setup below runs only once.
        if (page != null) {
            return page;
        }

        page = inflater.inflate(R.layout.shipping_method_courier_address_page_fragment, container, false);

        // Order matters: initViews creates recyclerView, continueButton and the navigation bar
        // that setAdapter uses, and initializeDataSet must build dataSet before the adapter
        // receives it.
        initViews(page, container);
        initData();
        initializeDataSet();
        setAdapter();
        setLocationClient();

        return page;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The keyboard and bottom bar are shown only when the page is visible and the fullscreen
        // map is not on top of it. Otherwise the soft keyboard is kept hidden.
        if (isVisibleToUser() && !rootHandler.isFragmentAdded(MapFullscreenPageFragment.class.getSimpleName())) {

            rootHandler.showBottomBar(this);
            // showKeyboard runs 200 ms later, after the current call returns, and then picks a
            // field to focus.
            new Handler().postDelayed(this::showKeyboard, 200);

            if (getActivity() != null) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        } else {
            if (getActivity() != null) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the current network provider and drops any pending street request or delayed house
        // selection, so none of them fires while paused.
        interruptThreads();
        hideKeyboard();
    }

    @Override
    public void onDestroy() {
        // Both subscriptions deliver on the main thread and touch views and fields. Disposing them
        // here stops callbacks after destruction.
        if (dispBounds != null) {
            dispBounds.dispose();
        }
        if (dispAddressByCoordinates != null) {
            dispAddressByCoordinates.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void addWorkaround() {
        super.addWorkaround();

        workaround.setResizable(false);
        // Hands over the listener that initViews builds around the recycler view.
        workaround.setOnKeyboardStateChangedListener(onKeyboardStateChangedListener);
    }

    private void interruptThreads() {
        stopNet();
        // Passing null removes every pending runnable of taskHandler: the debounced streets
        // request and the delayed house selection.
        taskHandler.removeCallbacksAndMessages(null);
    }

    //-----------------------------------------------------
    // DATA SET AND SOURCE
    //-----------------------------------------------------
    private void setLocationClient() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
    }

    private void initializeDataSet() {
        // Existing items are kept when both exist, so their text survives. dataSet itself is
        // rebuilt with only these two rows, which drops any predictions.
        if (street == null || houseAndFlat == null) {
            street = new ItemSMStreet();
            houseAndFlat = new ItemSMHouseAndFlat();
        }
        dataSet = new ArrayList<>();

        dataSet.add(street);
        dataSet.add(houseAndFlat);
    }


    /**
     * Builds a "region, settlement" query, or just the settlement when the region is empty; with
     * region R and settlement S the query is "R, S". The search carries no listener, so
     * doTaskGoogleSearchByAddress only stores the bounds it returns.
     */
    private void getInitialBounds() {
        String region = StateSettings.getRegionString();
        String settlement = StateSettings.getSettlementString();

        if (!TextUtils.isEmpty(region)) {
            settlement = region + ", " + settlement;
        }
        final String finalSettlement = settlement;
        new Handler().post(() -> startGoogleSearchByAddressTask(finalSettlement, null));
    }


    //-----------------------------------------------------
    // DATA && INFLATE
    //-----------------------------------------------------
    private void initData() {
        Gson gson = new Gson();
        // Expects the arguments bundle to hold a JSON array under SHIPPING_METHODS, which Gson
        // maps to ItemSMInfo[].
        String jsonShippingMethods = getArguments().getString("SHIPPING_METHODS");
        shippingMethods = gson.fromJson(jsonShippingMethods, ItemSMInfo[].class);

        setDefaultAddressInfoState();
    }

    /**
     * Resets to a typed, not map-chosen, address whose only content is the focused user's
     * settlement. It runs on start and on the first edit after a map pick.
     */
    private void setDefaultAddressInfoState() {
        isAddressFromMap = false;
        this.addressInfo = new AddressInfo();
        addressInfo.setSettlement(UsersManager.getInstance().getFocusedUser().getSettlement());
    }


    private void initViews(View page, ViewGroup container) {
        initNavigationBar(container);

        recyclerView = page.findViewById(R.id.id__shipping_method_courier_page_fragment__recycler_view);
        progressBar = page.findViewById(R.id.id__progress_bar__gravity_center);

        // The fragment is the click listener, so presses arrive in onClick under the bottom
        // button's id.
        continueButton = new ButtonWithProgressViewHolder((ViewGroup) page.findViewById(R.id.id__bottom_button_with_progress))
                .setTranslationAnimationDuration(100)
                .setText(R.string.string__continue__button)
                .setOnClickListener(this);

        View backButton = page.findViewById(R.id.id__header_with_map_button__back_button);
        View mapButton = page.findViewById(R.id.id__header_with_map_button__map_button);
        TextView headerText = page.findViewById(R.id.id__header_with_map_button__text);
        headerText.setText(R.string.string__view__shipping_method_courier_page_fragment_v2__header);

        backButton.setOnClickListener(this);
        mapButton.setOnClickListener(this);

        LLLManagerSmoothScrolling manager = new LLLManagerSmoothScrolling(getContext());

        recyclerView.setLayoutManager(manager);
        // Created here, before the workaround receives it in addWorkaround.
        onKeyboardStateChangedListener = new OnKeyboardStateChangedListenerNBStateManager(recyclerView);
        // refreshAutocompleteList removes this decoration, and onItemTouchListener adds it back on
        // the next touch of the list.
        decoration = new OffsetsDecoration((int) getResources().getDimension(R.dimen.dimen__fullscreen_button_height));
        recyclerView.addItemDecoration(decoration);
        recyclerView.addOnItemTouchListener(onItemTouchListener);

        // street is still null at this point, so isStreetFilledIn returns false and the button
        // starts in its disabled colors.
        setContinueButtonEnabled();
    }

    private void setAdapter() {
        // The adapter edits and renders the shared dataSet, reports clicks and text changes back
        // to this fragment, and sends key events from its fields to onKeyListenerImpl for Enter
        // handling.
        adapter = new ShippingMethodCourierAdapter(dataSet, this, this, this, null, onKeyListenerImpl);
        recyclerView.setAdapter(adapter);
        recyclerView.setBottomBar(mNavigationBar);
        recyclerView.setUpperBottomBar(continueButton.getItemView());
    }

    //-----------------------------------------------------
    // EVENTS AND CALCULATIONS
    //-----------------------------------------------------
    private Disposable dispBounds = null;
    private Disposable dispAddressByCoordinates = null;

    /**
     * Fetches the focused user's settlement on an io thread and, on the main thread, turns its
     * center and radius into map bounds. The map opens on success and on error alike; after an
     * error the bounds keep their earlier value, which may be null.
     */
    private void tryToGoToMapWithBounds() {

        // Only one settlement request runs at a time. A still-active earlier one is disposed
        // before the new one starts.
        if (dispBounds != null && !dispBounds.isDisposed()) {
            dispBounds.dispose();
        }
        dispBounds = Auto3NApplication.webRepo.getSettlementWithCoordinates(UsersManager.getInstance()
                .getFocusedUser().getSettlement().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(settlement -> {
                    bounds = toBounds(new LatLng(settlement.getLatitude(), settlement.getLongitude()), settlement.getRadius());
                    goToFullscreenMap();
                }, error -> {
                    error.printStackTrace();
                    goToFullscreenMap();
                });


    }

    /**
     * Builds a square around the center: both corners lie radius·√2 away, at bearings 225°
     * (south-west) and 45° (north-east), so each side is about 2·radius. With a radius of 1000 m
     * the corners are about 1414 m from the center and the box is about 2000 m wide. SphericalUtil
     * distances are in meters.
     */
    private LatLngBounds toBounds(LatLng center, double radius) {
        double distanceFromCenterToCorner = radius * Math.sqrt(2.0);
        LatLng southwestCorner =
                SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 225.0);
        LatLng northeastCorner =
                SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 45.0);
        return new LatLngBounds(southwestCorner, northeastCorner);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.id__view__shipping_method_courier_page_fragment__street__navigation_button:
                onDefineLocationClicked();
                break;
            case R.id.id__view__shipping_method_courier_page_fragment__autopredictions_text:
                // Prediction rows carry their ItemSMAutoprediction as the view tag. A street
                // prediction selects that street, and any other prediction selects its house.
                ItemSMAutoprediction item = (ItemSMAutoprediction) v.getTag();
                if (item.isStreetPrediction()) {
                    selectStreet(item.getStreet());
                } else {
                    selectHouse(item.getHouse());
                }
                break;
            case R.id.id__bottom_button_with_progress_button:
                onContinueButtonClicked();
                break;
            case R.id.id__header_with_map_button__map_button:
                // Map taps are ignored while a task is loading or a previous tap is still
                // unresolved.
                if (!isHttpTaskInProgress && !isMapClicked) {
                    isMapClicked = true;
                    tryToGoToMapWithBounds();
                }
                break;
            case R.id.id__header_with_map_button__back_button:
                getOnePageBack();
                break;
            default:
                //NO OP
        }
    }

    /**
     * Asks the root handler to pop one entry from the back stack.
     */
    private void getOnePageBack() {
        Message message = new Message();
        message.what = PageStates.PS_POP_BACK_STACK;

        rootHandler.sendMessage(message);
    }

    /**
     * The keyboard is hidden first. The message carries only the int key returned by initKey, not
     * the data set itself.
     */
    private void goToFullscreenMap() {
        hideKeyboard();

        Message message = new Message();
        message.what = PageStates.PS_PAGE_MAP_FULLSCREEN;

        int dataSet = MapInitialDataSet.setNewData(MapFullscreenPageFragment.Scenarios.FIXED_SINGLE_MARKER)
                .setTransactionFlags(FragmentTransactionFlags.SHOW_BOTTOM_BAR)
                .setBounds(bounds)
                .initKey();

        message.obj = dataSet;

        rootHandler.sendMessage(message);
    }

    /**
     * Passes the parsed shipping methods and the current addressInfo to the courier selection page
     * in one data set.
     */
    private void goToNextStage() {
        Log.i(TAG, "goToNextStage: addressInfo is " + addressInfo.toString());
        Message message = new Message();
        message.what = PageStates.PS_PAGE_SHIPPING_METHOD_COURIER_SELECTION;

        ShippingMethodCourierSelectionInitialDataSet dataSet = new ShippingMethodCourierSelectionInitialDataSet(shippingMethods, addressInfo);
        message.obj = dataSet;

        rootHandler.sendMessage(message);
    }


    //-----------------------------------------------------
    // FIND ME BUTTON AND READ USER LOCATION
    //-----------------------------------------------------

    private void onDefineLocationClicked() {
        if (isLocationPermissionGranted()) {
            onLocationPermissionGranted();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_CODE);
        }
    }

    /**
     * Permission alone is not enough: device geolocation must also be on, or a dialog is shown
     * instead of reading the location.
     */
    private void onLocationPermissionGranted() {
        if (StateNetworkUtil.isGeoLocationEnabled(getContext())) {
            getUserLocation();
        } else {
            DialogBuilderUtil.showDialogGeolocationOff(getContext(), getActivity());
        }
    }

    private boolean isLocationPermissionGranted() {
        return ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant sets the find-me button to ON and continues with the lookup. A denial or a
        // cancelled request, which leaves empty arrays, sets it to OFF. In both cases row 0 is
        // redrawn if the adapter exists.
        if (requestCode == PERMISSIONS_CODE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                street.setFindMeButtonState(ItemSMStreet.FindMeButtonState.ON);
                if (adapter != null) {
                    adapter.notifyItemChanged(STREET_VIEW_POSITION);
                }
                onLocationPermissionGranted();
            } else {
                street.setFindMeButtonState(ItemSMStreet.FindMeButtonState.OFF);
                if (adapter != null) {
                    adapter.notifyItemChanged(STREET_VIEW_POSITION);
                }
                // shouldShowRequestPermissionRationale returning false after a denial usually
                // means the system will not ask again, so a dialog about the location permission
                // is shown instead.
                if (!(shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION))) {
                    DialogBuilderUtil.showDialogPermissionLocation(getContext(), getActivity());
                }
            }
            // The keyboard is restored after the permission dialog, unless the fullscreen map is
            // now on top.
            if (!rootHandler.isFragmentAdded(MapFullscreenPageFragment.class.getSimpleName())) {
                showKeyboard();
            }
        }
    }

    /**
     * Uses the last known location from the fused client. A null location shows the error toast;
     * otherwise loading starts and the coordinates go to prepareAddressByCoordinates. The
     * SecurityException catch covers the permission being lost between the check and this call.
     */
    private void getUserLocation() {
        try {
            mFusedLocationClient.getLastLocation()
                    .addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            if (location == null) {
                                showToastGetLocationError();
                            } else {
                                setLoading(true);
                                prepareAddressByCoordinates(location.getLatitude(), location.getLongitude());
                            }
                        }
                    });
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends loading and shows a toast: the general location message while permission is held, the
     * permission-denied message otherwise.
     */
    private void showToastGetLocationError() {
        setLoading(false);
        UIModificationUtil.showConfirmationToast(getString(isLocationPermissionGranted()
                ? R.string.string__other_page_fragment_locality__toast
                : R.string.string__map_fullscreen__permission_denied), getContext());
    }


    //-----------------------------------------------------
    // KEYBOARD
    //-----------------------------------------------------

    private void showKeyboard() {
        UIModificationUtil.showKeyboard(getActivity());

        final Activity activity = getActivity();
        if (activity == null) return;

        // A field is focused only when nothing has focus yet: the street when it has text, else
        // the house when its number has text, else the flat. Each move does nothing if that row's
        // holder is not on screen.
        if (activity.getCurrentFocus() == null) {
            if (!TextUtils.isEmpty(street.getText())) {
                moveToStreetIF();
            } else if (!TextUtils.isEmpty(houseAndFlat.getHouseNumber())) {
                moveToHouseIF();
            } else {
                moveToFlatIF();
            }
        }
    }


    @Override
    public void hideKeyboard() {
        final Activity activity = getActivity();
        if (activity == null) return;

        // With a focused view, the keyboard is hidden from its window. Without one, focus first
        // moves to the house field and the keyboard is hidden through UIModificationUtil.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)
                    view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            moveToHouseIF();
            UIModificationUtil.hideKeyboard(activity);
        }
    }


    //-----------------------------------------------------
    // ON STREETS SELECTED
    //-----------------------------------------------------

    private void selectStreet(Street street) {
        // Loads the street's houses through startTasks, which turns on loading and stops any
        // earlier provider. It then stores the name and the Street object in the row, redraws row
        // 0, removes all predictions and recomputes the button colors.
        if (street == null) return;

        startTasks(new HttpTaskHouses(this, street.getId()));
        this.street.setText(street.getName());

        this.street.setStreet(street);
        adapter.notifyItemChanged(0);
        updateViews();
    }

    private void selectHouse(House house) {
        if (house == null) return;

        houseAndFlat.setHouseNumber(house.getName());
        houseAndFlat.setHouse(house);
        // Looked up each time because street predictions can sit before houseAndFlat. A row
        // missing from dataSet is simply not redrawn.
        final int index = dataSet.indexOf(houseAndFlat);
        if (index != -1) {
            adapter.notifyItemChanged(index);
        }
        updateViews();
    }

    private void updateViews() {
        // Index 0 means every prediction row in the list is removed, for both the street and the
        // house.
        removeAllPredictions(0);
        setContinueButtonEnabled();
    }


    //-----------------------------------------------------
    // ON PROGRESS BAR VISIBILITY CHANGED OR NET TASKS
    //-----------------------------------------------------
    private void setLoading(boolean isLoading) {
        // The flag is updated even before the views exist, while the spinners are touched only
        // once progressBar is set.
        isHttpTaskInProgress = isLoading;
        if (progressBar != null) {
            if (isLoading) {
                if (isContinueButtonClicked) {
                    continueButton.setLoading(true);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            } else {
                // Ending a load always clears both spinners and forgets that continue started it.
                isContinueButtonClicked = false;

                progressBar.setVisibility(View.INVISIBLE);
                continueButton.setLoading(false);
            }
        }
    }

    private void stopNet() {
        if (mHttpNetworkProvider != null) {
            mHttpNetworkProvider.stop();
        }
    }

    /**
     * Only one HttpNetworkProvider is tracked. The previous one is stopped before a new one starts
     * these tasks, and loading is turned on first.
     */
    private void startTasks(HttpTask... tasks) {
        setLoading(true);
        stopNet();
        mHttpNetworkProvider = new HttpNetworkProvider();
        mHttpNetworkProvider.start(tasks);
    }

    private void startGoogleSearchByAddressTask(String query, OnHttpTaskCompletedListener onHttpTaskCompletedListener) {
        Log.i(TAG, "startGoogleSearchByAddressTask: " + query);

        // This provider is a local and is not stored in mHttpNetworkProvider, so stopNet and
        // onPause do not stop it.
        final HttpGoogleAPIProvider provider = new HttpGoogleAPIProvider(getContext());
        HttpTaskGoogleSearchByAddress task =
                new HttpTaskGoogleSearchByAddress(this, query);
        task.setOnHttpTaskCompletedListener(onHttpTaskCompletedListener);
        provider.start(task);
    }

    private void startGoogleSearchByCoordinatesTask(double latitude, double longitude) {
        // Skips the lookup when either coordinate is exactly 0. The ADDRESS_TASK type routes the
        // result in update() to doTaskHttpTaskGoogleAddressTask.
        if (latitude != 0 && longitude != 0) {
            final HttpGoogleAPIProvider provider = new HttpGoogleAPIProvider(getContext());
            HttpTaskGoogleSearchByCoordinates task = new HttpTaskGoogleSearchByCoordinates(this, latitude, longitude);
            task.setType(HttpTaskGoogle.Types.ADDRESS_TASK);
            provider.start(task);
        }
    }

    private void prepareAddressByCoordinates(Double lat, Double lng) {
        // Only one reverse lookup runs at a time; an earlier active one is disposed first.
        if (dispAddressByCoordinates != null && !dispAddressByCoordinates.isDisposed()) {
            dispAddressByCoordinates.dispose();
        }
        dispAddressByCoordinates = Auto3NApplication.webRepo.getAddressByCoordinates(lat, lng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(address -> {
                    setLoading(false);
                    // An address outside the current region only shows the delivery-unavailable
                    // snackbar and leaves the fields unchanged.
                    if (!StateSettings.isSameRegion(address.getOld().getSettlement())) {
                        SnackBar.INSTANCE.show(mNavigationBar,
                                getString(R.string.string__delivery_unavailable_for_this_address),
                                "",
                                56,
                                true,
                                SnackBar.Duration.LONG,
                                () -> null);
                        return;
                    }
                    // The fields are filled only when street and settlement ids are positive and
                    // the house id is non-empty. Otherwise the error hint goes to the house field
                    // when the street is known, or to the street field when it is not.
                    if (address.getOld().getStreet().getId() > 0 && address.getOld().getSettlement().getId() > 0) {
                        if (address.getOld().getHouse().getHouseId() != null && !address.getOld().getHouse().getHouseId().isEmpty()) {
                            addressInfo = address.getOld();
                            street.setStreet(addressInfo.getStreet());
                            street.setText(addressInfo.getStreet().getName());
                            houseAndFlat.setHouse(addressInfo.getHouse());
                            houseAndFlat.setHouseNumber(addressInfo.getHouse().getName());
                            // Focus target FLAT makes the flat field the next one to edit, since
                            // street and house are now set. notifyDataSetChanged then redraws
                            // every row.
                            houseAndFlat.setFocusTarget(ItemSMHouseAndFlat.FocusTarget.FLAT);
                            adapter.notifyDataSetChanged();
                            setLoading(false);
                            setContinueButtonEnabled();
                        } else {
                            adapter.setHouseErrorText(getString(R.string.string__view__shipping_method_courier_page_fragment__address_error_hint));
                        }
                    } else {
                        adapter.setStreetErrorText(getString(R.string.string__view__shipping_method_courier_page_fragment__address_error_hint));
                    }
                }, error -> {
                    showToastGetLocationError();
                });
    }

    private void validateAddress() {
        // Continue path: validates the text currently in the fields, and the result decides in
        // goToNextStageOnTaskCompleted whether the next page opens.
        validateAddress(getFormattedAddressString(), goToNextStageOnTaskCompleted);
    }

    private void validateAddress(String address, OnHttpTaskCompletedListener onHttpTaskCompletedListener) {
        final HttpTaskAddressSearch task = new HttpTaskAddressSearch(this);
        task.setOnHttpTaskCompletedListener(onHttpTaskCompletedListener);
        task.setRequestData(address);
        // startTasks shows the button spinner when isContinueButtonClicked is set, or the centered
        // bar otherwise. The result returns through update() and doTaskAddressSearch to the given
        // listener.
        startTasks(task);
    }

    /**
     * Builds "region, settlement, street[, house]". With region R, settlement S, street Lenina and
     * house 5 the result is "R, S, Lenina, 5". A street text that contains a comma, such as the
     * one updateStreet builds for another region, is split: the first part becomes the street and
     * the second the settlement, including its leading space, and any further parts are ignored.
     */
    private String getFormattedAddressString() {
        StringBuilder resultAddressString = new StringBuilder();

        if (!TextUtils.isEmpty(StateSettings.getRegionString())) {
            resultAddressString.append(StateSettings.getRegionString())
                    .append(", ");
        }

        String settlementAddressString = StateSettings.getSettlementString();

        // A non-empty region name on the address's settlement replaces the settlement text taken
        // from StateSettings.
        if (addressInfo.getSettlement() != null) {
            if (addressInfo.getSettlement().getRegionName().length() > 0) {
                settlementAddressString = addressInfo.getSettlement().getRegionName();
            }
        }

        String streetString;
        if (street.getStreet() != null) {
            streetString = street.getStreet().getName();
        } else {
            streetString = street.getText();
        }

        String[] split = streetString.split(",");
        if (split.length > 1) {
            streetString = split[0];
            settlementAddressString = split[1];
        }

        resultAddressString.append(settlementAddressString)
                .append(", ");
        resultAddressString
                .append(streetString);
        if (!TextUtils.isEmpty(houseAndFlat.getHouseNumber())) {
            resultAddressString.append(", ")
                    .append(houseAndFlat.getHouseNumber());
        }
        return resultAddressString.toString();
    }

    //-----------------------------------------------------
    // DOMAIN HTTP TASK CALLBACKS
    //-----------------------------------------------------
    private OnHttpTaskCompletedListener goToNextStageOnTaskCompleted = new OnHttpTaskCompletedListener() {
        @Override
        public void onHttpTaskCompletedSuccessfully() {
            if (!StateSettings.isSameRegion(taskAddressSearch.getSettlement())) {
                SnackBar.INSTANCE.show(ShippingMethodCourierAddressPageFragment.this.mNavigationBar,
                        getString(R.string.string__delivery_unavailable_for_this_address),
                        "",
                        56,
                        true,
                        SnackBar.Duration.LONG,
                        () -> null);
                return;
            }
            if (taskAddressSearch.isStreetRecognized() && taskAddressSearch.isSettlementRecognized()) {
                if (taskAddressSearch.isHouseRecognized()) {
                    addressInfo = taskAddressSearch.getAddressInfo();
                    addressInfo.setApartment(houseAndFlat.getFlatNumber());
                    Log.i(TAG, "onHttpTaskCompletedSuccessfully: ");
                    goToNextStage();
                } else {
                    adapter.setHouseErrorText(getString(R.string.string__view__shipping_method_courier_page_fragment__address_error_hint));
                }
            } else {
                adapter.setStreetErrorText(getString(R.string.string__view__shipping_method_courier_page_fragment__address_error_hint));
            }
        }

        @Override
        public void onHttpTaskFailed() {
            // ADDRESS_NOT_FOUND is handled like a completed search, so the recognition flags
            // decide which field gets the error hint. Every other code shows the generic error
            // toast.
            switch (taskAddressSearch.getMessageCode()) {
                case ADDRESS_NOT_FOUND:
                    onHttpTaskCompletedSuccessfully();
                    break;
                default:
                    UIModificationUtil.showErrorToast(getContext());
            }
        }

    };

    /**
     * Listener for the device-location path, started from doTaskHttpTaskGoogleAddressTask_200. A
     * settlement in another region shows a toast naming it, and an unrecognized address shows a
     * toast with the query. A fully recognized address fills both rows as if picked from
     * predictions.
     */
    private OnHttpTaskCompletedListener setUserLocationAddressOnTaskCompleted = new OnHttpTaskCompletedListener() {
        @Override
        public void onHttpTaskCompletedSuccessfully() {
            if (!StateSettings.isSameRegion(taskAddressSearch.getSettlement())) {
                if (taskAddressSearch.getSettlement() != null) {
                    UIModificationUtil.showConfirmationToast(getString(R.string.string__view__shipping_method_courier_page_fragment_v2__wrong_settlement, taskAddressSearch.getSettlement().getName()), getContext());
                }
                return;
            }
            if (taskAddressSearch.isSettlementRecognized() && taskAddressSearch.isStreetRecognized() && taskAddressSearch.isHouseRecognized()) {

                addressInfo = taskAddressSearch.getAddressInfo();
                // Setting PRESSED before selectStreet means the row redraw triggered by
                // selectStreet already shows the new find-me state.
                street.setFindMeButtonState(ItemSMStreet.FindMeButtonState.PRESSED);
                selectStreet(addressInfo.getStreet());
                // The focus target is set before selectHouse so the row it redraws sends the user
                // to the flat field next.
                houseAndFlat.setFocusTarget(ItemSMHouseAndFlat.FocusTarget.FLAT);
                selectHouse(addressInfo.getHouse());

            } else {
                UIModificationUtil.showConfirmationToast(getString(R.string.string__view__shipping_method_courier_page_fragment_v2__delivery_unavailable_for_address,
                        taskAddressSearch.getQuery()), getContext());
            }
        }

        @Override
        public void onHttpTaskFailed() {
            showToastGetLocationError();
        }

    };

    //OnHttpTaskCompletedListener <-- IMPLEMENTATION
    //-----------------------------------------------------
    //HERE IS A DOMAIN TASKS
    //-----------------------------------------------------
    private OnHttpTaskCompletedListener onGoogleAddressSearchCompleted = new OnHttpTaskCompletedListener() {

        // Opens the map once a Google address search that carries this listener has stored its
        // bounds in doTaskGoogleSearchByAddress. A failure does nothing.
        @Override
        public void onHttpTaskCompletedSuccessfully() {
            goToFullscreenMap();
        }

        @Override
        public void onHttpTaskFailed() {
        }
    };

    //-----------------------------------------------------
    //HERE IS A DOMAIN TASKS COMPLETED
    //-----------------------------------------------------

    @Override
    public void update(Object httpTask, Object objectToProceed) {
        // Results that arrive after the fragment is detached are dropped before any view is
        // touched.
        if (!isAdded()) return;

        // Every finished task ends loading, including the houses request started by selectStreet.
        setLoading(false);

        // Google tasks are checked first, so a task that is both kinds follows the Google branch.
        // Unknown types do nothing.
        if (httpTask instanceof HttpTaskGoogle) {
            switch (((HttpTaskGoogle) httpTask).getType()) {
                case SEARCH_BY_ADDRESS_TASK:
                    doTaskGoogleSearchByAddress((HttpTaskGoogleSearchByAddress) httpTask);
                    break;
                case ADDRESS_TASK:
                    doTaskHttpTaskGoogleAddressTask((HttpTaskGoogleSearchByCoordinates) httpTask);
                    break;
                default:
                    //NO OP
            }
        } else if (httpTask instanceof HttpTask) {
            switch (((HttpTask) httpTask).getType()) {
                case ADDRESS_SEARCH:
                    doTaskAddressSearch((HttpTaskAddressSearch) httpTask);
                    break;
                case STREETS:
                    doTaskStreets((HttpTaskStreets) httpTask);
                    break;
                case HOUSES:
                    doTaskHouses((HttpTaskHouses) httpTask);
                    break;
            }
        }
    }

    public void doTaskHttpTaskGoogleAddressTask(final HttpTaskGoogleSearchByCoordinates httpTaskGoogleSearchByCoordinates) {
        // Only HTTP 200 is inspected further. An OK status goes on to parsing, ZERO_RESULTS shows
        // the delivery-unavailable toast, and anything else shows the location error toast.
        if (httpTaskGoogleSearchByCoordinates.getResponseCode() != 200) {
            showToastGetLocationError();
        } else {
            switch (httpTaskGoogleSearchByCoordinates.getStatus()) {
                case OK:
                    doTaskHttpTaskGoogleAddressTask_200(httpTaskGoogleSearchByCoordinates);
                    break;
                case ZERO_RESULTS:
                    UIModificationUtil.showConfirmationToast(getString(
                            R.string.string__view__shipping_method_courier_page_fragment_v2__delivery_unavailable),
                            getContext());
                    break;
                default:
                    showToastGetLocationError();
            }
        }
    }

    private void doTaskHttpTaskGoogleAddressTask_200(final HttpTaskGoogleSearchByCoordinates httpTaskGoogleSearchByCoordinates) {
        // The last ", "-separated part is dropped: "Street 1, City, Country" becomes "Street 1,
        // City". The result is formatted and then validated against the service with the location
        // listener. An address without ", " counts as a location error.
        int i = httpTaskGoogleSearchByCoordinates.getFormattedAddress().lastIndexOf(", ");
        if (i != -1) {
            String address = httpTaskGoogleSearchByCoordinates.getFormattedAddress().substring(0, i);
            validateAddress(dratalia.ru.auto3n.modules.app.utils.TextUtils.formatGoogleAddress(address), setUserLocationAddressOnTaskCompleted);
        } else {
            showToastGetLocationError();
        }
    }

    private void doTaskAddressSearch(HttpTaskAddressSearch task) {
        // Only searches started with a listener are handled. The task sits in taskAddressSearch
        // just while the listener runs, and a non-200 response goes to onHttpTaskFailed and is
        // logged.
        OnHttpTaskCompletedListener listener = task.getOnHttpTaskCompletedListener();
        if (listener != null) {
            this.taskAddressSearch = task;
            if (task.getResponseCode() != 200) {
                listener.onHttpTaskFailed();
                Log.e(getClass().getSimpleName(), task.getErrorLogMessage());
            } else {
                listener.onHttpTaskCompletedSuccessfully();
            }
            taskAddressSearch = null;
        }
    }

    private void doTaskHouses(HttpTaskHouses task) {
        // A failed request leaves houses as it was, which is null after a street edit, so house
        // typing then offers no predictions.
        if (task.getResponseCode() == 200) {
            houses = task.getHouses();
        }
    }

    private void doTaskStreets(HttpTaskStreets task) {
        setLoading(false);
        if (task.getResponseCode() != 200) {
            Log.e(getClass().getSimpleName(), task.getErrorLogMessage());
        } else {
            // Results are used only if the street text still equals the query, so answers for
            // older text are ignored. No streets does nothing, and exactly one street is selected
            // at once.
            if (street.getText().equals(task.getQuery()) && !task.getStreets().isEmpty()) {
                if (task.getStreets().size() > 1) {
                    ArrayList<ItemSMAutoprediction> itemSMAutopredictions = new ArrayList<>();
                    for (Street street : task.getStreets()) {
                        itemSMAutopredictions.add(new ItemSMAutoprediction(
                                street.generatePrediction(task.getQuery()), street));
                    }
                    // dataSet.size() - 1 is the house-and-flat row's index, since house
                    // predictions were cleared when the street changed, so extra street rows go
                    // just before it. itemPosition 1 is the first row after the street. For
                    // [street, houseAndFlat] both are 1 and the predictions end up between the two
                    // rows.
                    refreshAutocompleteList(dataSet.size() - 1, STREET_VIEW_POSITION + 1, itemSMAutopredictions);
                } else {
                    selectStreet(task.getStreets().get(0));
                }
            }
        }
    }

    private void doTaskGoogleSearchByAddress(HttpTaskGoogleSearchByAddress task) {
        // Bounds are kept only when the search returned some. The listener runs whenever one is
        // set.
        if (task.getBounds() != null) {
            bounds = (task.getBounds());
        }
        if (task.getOnHttpTaskCompletedListener() != null) {
            task.getOnHttpTaskCompletedListener().onHttpTaskCompletedSuccessfully();
        }
    }

    @Override
    public void setContinueButtonEnabled() {
        setContinueButtonEnabled(isStreetFilledIn());
    }

    @Override
    public boolean isStreetFilledIn() {
        return street != null && !TextUtils.isEmpty(street.getText());
    }

    @Override
    public boolean isHouseFilledIn() {
        return houseAndFlat != null && !TextUtils.isEmpty(houseAndFlat.getHouseNumber());
    }

    @Override
    public boolean isHouseInErrorState() {
        return houseAndFlat != null && houseAndFlat.isErrorState();
    }

    @Override
    public void onHouseChanged(String query) {
        // Cancels everything queued on taskHandler, including a pending streets request, and
        // forgets the chosen House, so the typed number must match or be validated again.
        taskHandler.removeCallbacksAndMessages(null);
        houseAndFlat.setHouse(null);
        // No loaded houses, or a blank query after removing spaces, clears all predictions instead
        // of matching.
        if (houses == null || houses.isEmpty() || query == null || TextUtils.isEmpty(query.replaceAll(" ", ""))) {
            removeAllPredictions(0);
        } else {
            if (isAddressFromMap) {
                setDefaultAddressInfoState();
            }
            ArrayList<ItemSMAutoprediction> itemSMAutopredictions = new ArrayList<>();
            for (House house : houses) {
                // buildPrediction returns null for houses that do not match the query, and those
                // are skipped.
                LAutocompletePrediction prediction = LAutocompletePrediction.buildPrediction(house.getName(), query);
                if (prediction != null) {
                    itemSMAutopredictions.add(new ItemSMAutoprediction(prediction, house));
                }
            }

            // Exactly one match is selected after DELAY rather than shown as a row; a newer edit
            // cancels the selection. Zero or several matches go to refreshAutocompleteList, where
            // an empty list removes the house rows.
            if (itemSMAutopredictions.size() == 1) {

                final House houseWithIsRecognizedFlag = itemSMAutopredictions.get(STREET_VIEW_POSITION).getHouse();
                taskHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectHouse(houseWithIsRecognizedFlag);
                    }
                }, DELAY);
            } else {
                final int ind = dataSet.indexOf(houseAndFlat);
                if (ind != -1) {
                    // Extra house predictions are added at the end of the list, after the
                    // house-and-flat row and any earlier house predictions.
                    refreshAutocompleteList(dataSet.size(), ind + 1, itemSMAutopredictions);
                }
            }

        }
    }

    @Override
    public void onStreetChanged(final String query) {
        // A blank query, also one made only of spaces, removes all predictions and sends no
        // request.
        if (TextUtils.isEmpty(query) || TextUtils.isEmpty(query.replaceAll(" ", ""))) {
            removeAllPredictions(0);
        } else {
            if (isAddressFromMap) {
                setDefaultAddressInfoState();
            }
            // Each edit replaces the pending request, so a streets request goes out only after
            // DELAY ms without typing.
            taskHandler.removeCallbacksAndMessages(null);
            taskHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startTasks(new HttpTaskStreets(
                            ShippingMethodCourierAddressPageFragment.this,
                            query));
                }
            }, DELAY);
        }
        // Runs for every edit: the typed text no longer matches a chosen Street, and its houses no
        // longer apply.
        street.setStreet(null);
        houses = null;
    }

    /**
     * itemPosition is the first row after the edited field, and insertPosition is where rows
     * beyond the existing predictions go. Existing prediction rows from itemPosition on are reused
     * in place, new ones are inserted, and any surplus old rows end the loop through
     * removeAllPredictions. For [street, p1, p2, p3, houseAndFlat] with two new predictions, p1
     * and p2 are rewritten and p3 is removed at i = 3.
     */
    public void refreshAutocompleteList(int insertPosition,
                                        int itemPosition,
                                        ArrayList<ItemSMAutoprediction> itemSMAutopredictions) {
        // Removing the decoration and clearing isDecorated makes the next touch re-add it, after
        // the row changes below.
        recyclerView.removeItemDecoration(decoration);
        isDecorated = false;
        if (itemSMAutopredictions != null && !itemSMAutopredictions.isEmpty()) {
            // With no prediction at itemPosition, all new rows are inserted there in one block.
            if (dataSet.size() == itemPosition
                    || !(dataSet.get(itemPosition) instanceof ItemSMAutoprediction)) {
                dataSet.addAll(itemPosition, itemSMAutopredictions);
                adapter.notifyItemRangeInserted(itemPosition, itemSMAutopredictions.size());
            } else {
                int startPos = itemPosition;
                int size = dataSet.size();
                int dataSetSize = dataSet.size() - startPos;
                int autoPredictionsSize = itemSMAutopredictions.size();
                // The end index is computed once. When more predictions arrive than rows remain,
                // it reaches past the current size, and the inserts below push later rows forward
                // so the loop still visits them. For [street, p1, houseAndFlat] with four
                // predictions, p1 is rewritten and three rows are inserted before houseAndFlat.
                int endPosition = dataSetSize > autoPredictionsSize
                        ? size
                        : startPos + autoPredictionsSize;

                for (int i = startPos; i < endPosition; ++i) {
                    ItemShippingMethods itemAt =
                            i < dataSet.size()
                                    ? dataSet.get(i)
                                    : null;
                    int positionOfInsertingNewItemInAutoprediction = i - startPos;
                    if (positionOfInsertingNewItemInAutoprediction < itemSMAutopredictions.size()) {

                        ItemSMAutoprediction itemSMAutoprediction =
                                itemSMAutopredictions.get(positionOfInsertingNewItemInAutoprediction);
                        Street street = itemSMAutoprediction.getStreet();
                        House house = itemSMAutoprediction.getHouse();

                        if (itemAt instanceof ItemSMAutoprediction) {
                            ItemSMAutoprediction item = (ItemSMAutoprediction) itemAt;
                            item.setStreet(street);
                            item.setHouse(house);
                            item.setPredictionL(itemSMAutoprediction.getPredictionL());
                            adapter.notifyItemChanged(i);
                        } else {
                            // Extra predictions go in, in order, from insertPosition on, which the
                            // callers set to just before houseAndFlat for streets and to the end of
                            // the list for houses.
                            dataSet.add(insertPosition, itemSMAutoprediction);
                            adapter.notifyItemInserted(insertPosition);
                            insertPosition++;
                        }
                    } else if (itemAt instanceof ItemSMAutoprediction) {
                        // The first old prediction without a new counterpart, and every prediction
                        // row after it up to the end of the list, is removed, and the refresh ends
                        // there.
                        removeAllPredictions(i);
                        return;
                    }
                }
            }
        } else {
            // A null or empty list removes every prediction from itemPosition to the end.
            removeAllPredictions(itemPosition);
        }
    }

    private void removeAllPredictions(int indexInDataSetAfterAddress) {
        if (indexInDataSetAfterAddress < dataSet.size()) {
            // Walks backwards so a removal never shifts an index still to be visited. Only
            // prediction rows are removed, and an index at or past the end does nothing.
            for (int size = dataSet.size() - 1; size >= indexInDataSetAfterAddress; --size) {
                Object obj = dataSet.get(size);

                if (obj instanceof ItemSMAutoprediction) {
                    dataSet.remove(size);
                    adapter.notifyItemRemoved(size);
                }
            }
        }
    }

    private void setContinueButtonEnabled(boolean enabled) {
        isContinueButtonEnabled = enabled;
        // Only the colors change; the button still receives clicks, which is why the flag is
        // stored.
        int backgroundResId = enabled ? R.color.color__background_1 : R.color.color__background_13;
        int textColorResId = enabled ? R.color.color__text_color_2 : R.color.color__text_color_13;

        continueButton.getButton().setBackgroundResource(backgroundResId);
        continueButton.getButton().setTextColor(ContextCompat.getColor(getContext(), textColorResId));
    }

    private ShippingMethodCourierAdapter.HouseAndFlatItemViewHolder getHouseAndFlatItemViewHolder() {
        // Returns the holder of the first house-and-flat row found from index 1 on, or null when
        // that row is not currently laid out, because findViewHolderForAdapterPosition has no
        // holder for off-screen positions.
        for (int i = 1; i < dataSet.size(); ++i) {
            ItemShippingMethods itemShippingMethods = dataSet.get(i);
            if (itemShippingMethods instanceof ItemSMHouseAndFlat) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);

                if (holder instanceof ShippingMethodCourierAdapter.HouseAndFlatItemViewHolder) {
                    return ((ShippingMethodCourierAdapter.HouseAndFlatItemViewHolder) holder);
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    private ShippingMethodCourierAdapter.StreetItemViewHolder getStreetItemViewHolder() {
        // Row 0 is the street item. The result is null while it is not laid out.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
        if (holder instanceof ShippingMethodCourierAdapter.StreetItemViewHolder) {
            return (ShippingMethodCourierAdapter.StreetItemViewHolder) holder;
        } else {
            return null;
        }
    }

    private void moveToStreetIF() {
        ShippingMethodCourierAdapter.StreetItemViewHolder streetItemViewHolder = getStreetItemViewHolder();
        if (streetItemViewHolder != null) {
            moveTo(streetItemViewHolder.streetEditText, streetItemViewHolder);
        }
    }

    private void moveToHouseIF() {
        ShippingMethodCourierAdapter.HouseAndFlatItemViewHolder houseAndFlatItemViewHolder = getHouseAndFlatItemViewHolder();
        if (houseAndFlatItemViewHolder != null) {
            moveTo(houseAndFlatItemViewHolder.houseEditText, houseAndFlatItemViewHolder);
        }
    }

    private void moveToFlatIF() {
        ShippingMethodCourierAdapter.HouseAndFlatItemViewHolder houseAndFlatItemViewHolder = getHouseAndFlatItemViewHolder();
        if (houseAndFlatItemViewHolder != null) {
            moveTo(houseAndFlatItemViewHolder.flatEditText, houseAndFlatItemViewHolder);
        }
    }

    /**
     * Focuses the field and scrolls smoothly to the holder's current adapter position.
     */
    private void moveTo(EditText editText, RecyclerView.ViewHolder holder) {
        editText.requestFocus();
        recyclerView.smoothScrollToPosition(holder.getAdapterPosition());
    }

    /**
     * False after refreshAutocompleteList removes the decoration. The touch listener below puts it
     * back once.
     */
    private boolean isDecorated = false;

    private RecyclerView.OnItemTouchListener onItemTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // On the first touch after a list refresh, the decoration is removed and added again,
            // so it is attached exactly once, and the flag is set. The event itself is never
            // intercepted.
            if (!isDecorated) {
                rv.removeItemDecoration(decoration);
                rv.addItemDecoration(decoration);
                isDecorated = true;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    };

    private View.OnKeyListener onKeyListenerImpl = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // Only the release of Enter is handled and consumed, so the press itself does not
            // trigger onEditDone twice.
            if ((keyCode == KeyEvent.KEYCODE_ENTER)
                    && event.getAction() == KeyEvent.ACTION_UP) {

                onEditDone(v);
                return true;
            }
            return false;
        }
    };

    /**
     * Holds the debounced streets request and the delayed house selection, so interruptThreads,
     * onHouseChanged and onStreetChanged can cancel them together.
     */
    private Handler taskHandler = new Handler();

    private boolean isValid() {
        // Valid means both a Street and a House object are chosen, not just typed text.
        return street.getStreet() != null && houseAndFlat.getHouse() != null;
    }

    private void onEditDone(View v) {
        if (v == null) return;

        // Enter in the street field moves to the house field, and in the house field to the flat
        // field. In the flat field it submits when the button flag is set.
        switch (v.getId()) {
            case R.id.id__view__shipping_method_courier_page_fragment__street__edit_text:
                moveToHouseIF();
                break;
            case R.id.id__view__shipping_method_courier_page_fragment__house_and_flat__house_edit_text:
                moveToFlatIF();
                break;
            case R.id.id__view__shipping_method_courier_page_fragment__house_and_flat__flat_edit_text:
                if (isContinueButtonEnabled) {
                    // Chosen objects go straight to the next page. Typed but unchosen street and
                    // house are first checked by the server with the spinner on the button.
                    // Anything else does nothing.
                    if (isValid()) {
                        updateAddressInfo();
                        Log.i(TAG, "onEditDone: ");
                        goToNextStage();
                    } else if (isHouseFilledIn() && isStreetFilledIn()) {
                        isContinueButtonClicked = true;
                        validateAddress();
                    }
                }
                break;
            default:
                //NO OP
        }
    }

    /**
     * Goes through the focused field, so continue behaves like Enter there. With no focused view,
     * onEditDone receives null and does nothing. A disabled button, or an empty house, only marks
     * the empty fields with errors.
     */
    private void onContinueButtonClicked() {
        if (isContinueButtonEnabled && isHouseFilledIn()) {
            onEditDone(getActivity().getCurrentFocus());
        } else if (adapter != null) {
            // Both checks run, so an empty street and an empty house each get their own hint.
            if (!isStreetFilledIn()) {
                adapter.setStreetErrorText(getString(R.string.string__view__shipping_method_courier_page_fragment__error_hint));
            }
            if (!isHouseFilledIn()) {
                adapter.setHouseErrorText(getString(R.string.string__view__shipping_method_courier_page_fragment__error_hint));
            }
        }
    }

    @Override
    public void setSomethingClicked(boolean clicked) {
        // Resetting to false makes the map button respond again.
        this.isMapClicked = clicked;
    }

    /**
     * Entry point for an address picked on the map. Old predictions are removed, the address is
     * adopted and marked as coming from the map, and every row is redrawn. A null street or house
     * leaves that field as it was.
     */
    public void updateAddressInfo(AddressInfo addressInfo) {
        removeAllPredictions(0);
        this.addressInfo = addressInfo;
        isAddressFromMap = true;
        updateStreet(this.addressInfo.getStreet());
        updateHouse(this.addressInfo.getHouse());
        adapter.notifyDataSetChanged();
        setContinueButtonEnabled();
    }

    private void updateStreet(Street street) {
        if (street != null) {
            String streetNameWithSettlement = street.getName();
            // For a settlement in another region, ", settlement" is appended to the shown name,
            // and getFormattedAddressString later splits it back out.
            if (!StateSettings.isSameRegion(addressInfo.getSettlement())) {
                streetNameWithSettlement = streetNameWithSettlement.concat(", ").concat(addressInfo.getSettlementString());
            }
            this.street.setText(streetNameWithSettlement);
            this.street.setStreet(street);
            this.street.setErrorMessage(null);
        }
    }

    private void updateHouse(House house) {
        if (house != null) {
            this.houseAndFlat.setHouseNumber(house.getName());
            // The flat is cleared because it belonged to the previous house, and focus then goes
            // to the flat field.
            this.houseAndFlat.setFlatNumber(null);
            this.houseAndFlat.setHouse(house);
            this.houseAndFlat.setErrorMessage(null);
            this.houseAndFlat.setFocusTarget(ItemSMHouseAndFlat.FocusTarget.FLAT);
        }
    }

    private void updateAddressInfo() {
        // A map address keeps the street and house that came with it. Typed addresses take the
        // chosen Street and House objects, and the flat always comes from the field.
        if (!isAddressFromMap) {
            addressInfo.setStreet(this.street.getStreet());
            addressInfo.setHouse(this.houseAndFlat.getHouse());
        }
        addressInfo.setApartment(this.houseAndFlat.getFlatNumber());
    }

}
