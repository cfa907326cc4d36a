/*
 * Shows a full-screen Google map whose markers, bottom sheets and header change with a scenario,
 * read either from saved state or from the shared MapInitialDataSet under the "SYNC" argument key.
 * onCreateView settles the scenario and data, builds the view holders that scenario needs and asks
 * for the map asynchronously. initMap then wires the listeners and either draws markers at once or
 * starts network loads whose results come back through update() or lambdas, ending in initMarkers
 * and the default bottom-sheet state. Marker selection is shared between map clicks and the list
 * and info sheets through selectedClusterItem and selectedDeliveryPoint. Outcomes such as a chosen
 * office, address or shipping method leave as Message objects sent to a handler picked from the
 * parent fragment.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.AddressSearchCallback;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.AuthorizationFragment;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.DeliveryPointContainer;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithCustomBackButtonBehavior;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithSettlementDependentContent;
import dratalia.ru.auto3n.modules.app.controllers.managers.MapNetworkManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.MapBottomSheetInfoViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.MapBottomSheetListViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.MapDeliveryPointInfoViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.MapDeliveryPointsListViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.MapDeliveryPointsSublistViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.MapFixedMarkerScenarioViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.MapHeaderViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.MapOfficeInternetShopLayerViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.MapServiceOfficeInfoViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.MapServiceOfficesListViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.MapToolsViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.MapWarehouseInfoViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.MapWarehousesListViewHolder;
import dratalia.ru.auto3n.modules.app.enums.AnimationType;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageContentState;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.NewEvaluationFilters;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MDPIToShopProfile;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMDeliveryPointInfo;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.AddressInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Warehouse;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.MapInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.RegistrationInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods.ShippingMethod;
import dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods.TransportCompany;
import dratalia.ru.auto3n.modules.app.models.mappers.FromShippingMethodsToTransportCompanies;
import dratalia.ru.auto3n.modules.app.models.mappers.ToDeliveryPointInfoMapper;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.address.EAddressInfo;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.EDeliveryPoint;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopDataset;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopForm;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskAddressSearch;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskGetShopsPrices;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskGoogle;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskGoogleSearchByCoordinates;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskGoogleSubways;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserDeliveryPoints;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserServiceOffices;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserSetServiceOffice;
import dratalia.ru.auto3n.modules.app.utils.DialogBuilderUtil;
import dratalia.ru.auto3n.modules.app.utils.MapUIUtils;
import dratalia.ru.auto3n.modules.app.utils.ShippingMethodsUtils;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.StateSettings;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.JVMAnalyticsManager;
import dratalia.ru.auto3n.modules.app.utils.animation.LMapAnimationUtils;
import dratalia.ru.auto3n.modules.app.utils.animation.LatLngInterpolator;
import dratalia.ru.auto3n.modules.app.views.LClusterAlgorithm;
import dratalia.ru.auto3n.modules.app.views.LClusterRenderer;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

/**
 * Implements the cluster, camera, click, network and view-holder callback interfaces so that the
 * map, MapNetworkManager and every bottom-sheet holder call back into this one fragment, which
 * keeps all selection and camera state in its own fields.
 */
public class MapFullscreenPageFragment extends RootFragment implements
        ClusterManager.OnClusterItemClickListener<MapFullscreenPageFragment.LClusterItem>,
        ClusterManager.OnClusterClickListener<MapFullscreenPageFragment.LClusterItem>,
        GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnMapLoadedCallback, Observer, View.OnClickListener, MapNetworkManager.Callback,
        MapDeliveryPointsListViewHolder.Callback, MapBottomSheetInfoViewHolder.Callback,
        MapServiceOfficesListViewHolder.Callback, MapWarehousesListViewHolder.Callback,
        MapDeliveryPointsSublistViewHolder.Callback,
        FragmentWithSettlementDependentContent, AddressSearchCallback {

    /**
     * Names for the transaction used for calling the MapFullscreenPageFragment.
     */
    public static final String TRANSACTION_TAG = "MapFullscreenPageFragment";
    /**
     * Log tag used by every Log call in this class and inside LClusterItem.containsPoint.
     */
    public static String TAG = "MapFullscreen";
    /**
     * Map scenarios and their integer values.
     */
    public enum Scenarios {
        /**
         * Each constant carries the int that onSaveInstanceState writes under "SCENARIO_KEY", and
         * byInt maps it back on reload, so the numbers must stay stable and unique.
         */
        WAREHOUSES(1),
        WAREHOUSES_INFO(2),
        FIXED_SINGLE_MARKER(3),
        POST(4),
        SERVICE_OFFICE(5),
        MULTIPLE_SERVICE_OFFICES(6),
        SHIPPING_METHODS_SELF(7),
        SERVICE_OFFICES_INFO(8),
        SERVICE_OFFICES_WITH_SETTLEMENT_SELECTION_AND_PRICES(9),
        SERVICE_OFFICES_WITH_SETTLEMENT_SELECTION(10),
        SERVICE_OFFICES_FROM_REGISTRATION(11),
        SHIPPING_METHOD_PICKUP_ONLY(12),
        UNDEFINED(0);

        /**
         * Persisted form of the scenario; it is kept separate from ordinal() so the enum constants
         * can be reordered without changing what is stored in saved bundles.
         */
        private final int value;

        Scenarios(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        /**
         * Inverse of toInt. Any value without a case, for example 0, 13 or a missing bundle key
         * read as 0, yields UNDEFINED, which most switches in this class treat as their default
         * branch.
         */
        public static Scenarios byInt(int val) {
            Scenarios res;

            switch (val) {
                case 1: {
                    res = WAREHOUSES;
                    break;
                }
                case 2: {
                    res = WAREHOUSES_INFO;
                    break;
                }
                case 3: {
                    res = FIXED_SINGLE_MARKER;
                    break;
                }
                case 4: {
                    res = POST;
                    break;
                }
                case 5: {
                    res = SERVICE_OFFICE;
                    break;
                }
                case 6: {
                    res = MULTIPLE_SERVICE_OFFICES;
                    break;
                }
                case 7: {
                    res = SHIPPING_METHODS_SELF;
                    break;
                }
                case 8: {
                    res = SERVICE_OFFICES_INFO;
                    break;
                }
                case 9:
                    res = SERVICE_OFFICES_WITH_SETTLEMENT_SELECTION_AND_PRICES;
                    break;
                case 10:
                    res = SERVICE_OFFICES_WITH_SETTLEMENT_SELECTION;
                    break;
                case 11:
                    res = SERVICE_OFFICES_FROM_REGISTRATION;
                    break;
                case 12:
                    res = SHIPPING_METHOD_PICKUP_ONLY;
                    break;
                default: {
                    res = UNDEFINED;
                }
            }
            return res;
        }
    }

    /**
     * Created in onCreate only when the fragment is attached to an activity; startLocationUpdates
     * and stopLocationUpdates use it for both the last known fix and periodic updates.
     */
    protected FusedLocationProviderClient mFusedLocationClient;
    /**
     * Holds the newest fix that shouldUpdateLocation rejected, so markerAnimatorListener can try
     * it again once the current marker animation ends.
     */
    protected Location myLastLocation;

    /**
     * Zoom level used whenever the camera centres on a single point, such as a selected marker,
     * the only delivery point, a settlement or the user's location.
     */
    public static final float ZOOM = 16f;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; any
     * other code is ignored there.
     */
    private static final int PERMISSIONS_CODE = 108;
    /**
     * Interval in milliseconds given to the LocationRequest built in onCreateView.
     */
    private static final int INTERVAL_IN_MILLISECONDS = 1000;
    private static final int DISTANCE_IN_METERS = 10;
    /**
     * Base padding for fitting bounds; getCameraUpdate scales it by screen density, so at density
     * 2.0 it becomes 100 pixels on each edge.
     */
    private static final int PADDING_IN_PIXELS = 50;
    /**
     * Starting radius in metres for the location circle drawn by setMyLocationMarker;
     * updateMyLocation later replaces it with the accuracy of each fix.
     */
    private static final int MY_LOCATION_CIRCLE_RADIUS = 50;
    /**
     * Clustering distance given to LClusterAlgorithm; the larger value is used only in the
     * scenario with prices, and the standard one otherwise.
     */
    private static final int MAX_DISTANCE_AT_ZOOM_EXTENDED = 90;
    private static final int MAX_DISTANCE_AT_ZOOM_STANDARD = 60;

    private MapNetworkManager networkManager;

    private View page;
    private LinearLayout bottomSheet;
    private RelativeLayout errorPage;
    /**
     * Reused for outgoing navigation messages; each sender creates a fresh Message before filling
     * it.
     */
    private Message message;
    /**
     * Points read from saved JSON or the initial data set; getItems uses them only when no list
     * view holder exists, and the single-point camera branch and setBarText also read them.
     */
    private ArrayList<DeliveryPointInfo> deliveryPoints;
    private ArrayList<ServiceOffice> serviceOffices;
    private ItemSMInfo selectedShippingMethod;
    /**
     * Point whose details the info sheet shows; getItems sets it when exactly one item exists, and
     * onBottomSheetInfoViewHolderHidden clears it.
     */
    private DeliveryPointContainer selectedDeliveryPoint;
    /**
     * Marker currently drawn as selected; isEnabled compares against its first point, and
     * invalidateMarkers and unselectMarker reset it to null.
     */
    private LClusterItem selectedClusterItem;
    private Marker myLocationMarker;
    private Circle myLocationCircle;
    private RootHandler handler;
    /**
     * Bounds of all markers, or null when fewer than two items exist; setMapBoundsAndPadding fits
     * the camera to it when set.
     */
    private LatLngBounds bounds;
    /**
     * Last camera target accepted as valid; the out-of-region snackbar action moves the camera
     * back to it.
     */
    private LatLng lastValidPos;
    /**
     * Camera target and zoom recorded on camera idle and when state is saved; initMarkers treats a
     * zoom of 0 as "unknown" and then falls back to the user's location.
     */
    private LatLng currentCameraPosition;
    private AddressInfo addressInfo;
    private AnimationType animationType = AnimationType.NONE;
    private float currentZoom;
    private Scenarios scenario = Scenarios.UNDEFINED;
    /**
     * Key read from the "SYNC" argument and used for every lookup in MapInitialDataSet, so all
     * data for one map opening shares it.
     */
    private int dataKey;
    private boolean hasBottomBar = false;
    /**
     * One-shot request to centre on the selected point instead of fitting all bounds;
     * setMapBoundsAndPadding clears it after using it, and setMarkers draws that point selected
     * while it is set.
     */
    private boolean isFocusOnSelectedMarker;
    private Location myLocation;
    private LatLng myLocationCoordinates;
    /**
     * elapsedRealtime of the last animated location move; shouldUpdateLocation ignores new fixes
     * that arrive within 2000 ms of it.
     */
    private long myLocationUpdateStamp;
    private TextView bottomSheetAddressTextView;
    private TextView bottomSheetWorkingHoursTextView;
    private GoogleMap googleMap;
    private MapView mMapView;
    /**
     * Pending settlement-coordinates request; a new request disposes the old one, and onDestroy
     * disposes whatever is still running.
     */
    private Disposable disp = null;
    private LClusterAlgorithm<LClusterItem> mClusterAlgorithm;
    private MapToolsViewHolder toolsViewHolder;
    private MapHeaderViewHolder headerViewHolder;
    private MapBottomSheetInfoViewHolder bottomSheetInfoViewHolder;
    private MapDeliveryPointsSublistViewHolder bottomSheetSublistViewHolder;
    private MapBottomSheetListViewHolder bottomSheetListViewHolder;
    private MapOfficeInternetShopLayerViewHolder officeInternetShopLayerViewHolder;
    private ClusterManager<LClusterItem> mClusterManager;
    private LClusterRenderer<LClusterItem> mClusterRenderer;
    private MapFixedMarkerScenarioViewHolder fixedMarkerScenarioViewHolder;

    private MapUIUtils uiUtils;

    private LocationRequest mLocationRequest;
    /**
     * Passes the newest location of each batch to updateMyLocation; a null result is skipped.
     */
    private LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationResult != null)
                updateMyLocation(locationResult.getLastLocation());
        }
    };

    /*
        Applies the location that arrived while the marker was being animated.
     */
    private AnimatorListenerAdapter markerAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // The retry goes through updateMyLocation, so it still has to pass the coordinate and
            // 2000 ms checks; if it is rejected again, it is simply stored back into
            // myLastLocation.
            if (myLastLocation != null)
                updateMyLocation(myLastLocation);
        }
    };

    /**
     * Writes the keys that onCreateView and initViewHolders read back on recreation: JSON strings
     * for model objects and ints for the scenario and animation type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Gson gson = new Gson();

        // Only non-null values are written; onCreateView then reads a missing key as null, and
        // Gson turns a null string into a null object.
        if (selectedShippingMethod != null) {
            outState.putString("ChosenShippingMethod", gson.toJson(selectedShippingMethod));
        }

        if (deliveryPoints != null) {
            outState.putString("DeliveryPoints", gson.toJson(deliveryPoints));
        }

        // Extra state that only some scenarios need; the casts rely on the holder types
        // initViewHolders creates for each scenario.
        switch (scenario) {
            case WAREHOUSES:
                // In WAREHOUSES the list holder is a MapWarehousesListViewHolder, whose filters
                // are restored in initViewHolders when no delivery points were saved.
                NewEvaluationFilters filters = ((MapWarehousesListViewHolder) bottomSheetListViewHolder).getFilters();
                if (filters != null)
                    filters.saveToBundle(outState);
                break;
            case FIXED_SINGLE_MARKER:
                // Camera keys are written only once the map is ready; otherwise onCreateView reads
                // 0.0 and 0f, and initMarkers treats that zoom of 0 as having no saved camera.
                if (googleMap != null) {
                    currentZoom = googleMap.getCameraPosition().zoom;
                    currentCameraPosition = googleMap.getCameraPosition().target;
                    outState.putFloat("CURRENT_ZOOM_KEY", currentZoom);
                    outState.putDouble("CURRENT_LATITUDE_KEY", currentCameraPosition.latitude);
                    outState.putDouble("CURRENT_LONGITUDE_KEY", currentCameraPosition.longitude);
                }
                break;
            case SHIPPING_METHODS_SELF:
            case SHIPPING_METHOD_PICKUP_ONLY:
                // The shipping methods are saved so initViewHolders can rebuild the list holder
                // without the initial data set; this case falls through to default, which only
                // breaks.
                outState.putString("SHIPPING_METHODS",
                        gson.toJson(((MapDeliveryPointsListViewHolder) bottomSheetListViewHolder).getShippingMethods()));
            default:
                break;
        }

        outState.putInt("SCENARIO_KEY", scenario.toInt());
        outState.putInt("ANIMATION_TYPE", animationType.toInt());

        // The map view stores its own state in the same bundle and reads it back in
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The client stays null when the fragment has no activity yet, and startLocationUpdates
        // relies on it being set by then.
        if (getActivity() != null)
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
    }

    /**
     * Builds the page once per fragment instance; the order below matters, because the scenario
     * and data must be known before initViewHolders, and the holders must exist before initMap
     * runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returning the cached page means a view recreated from the back stack keeps its map,
        // holders and listeners instead of building them again.
        if (page != null)
            return page;

        initNavigationBar(container);

        page = inflater.inflate(R.layout.map_fullscreen_page_fragment, container, false);
        mMapView = (MapView) page.findViewById(R.id.id__map_fullscreen__map);

        bottomSheetAddressTextView = page.findViewById(R.id.id__map_fullscreen__bottom_sheet_address_text);
        bottomSheetWorkingHoursTextView = page.findViewById(R.id.id__map_fullscreen__bottom_sheet_working_hours_text);
        bottomSheet = page.findViewById(R.id.id__map_fullscreen__bottom_sheet);
        errorPage = page.findViewById(R.id.id__error_inflating_map_page);
        Button errorButton = page.findViewById(R.id.id__error_inflating_map_page__button);
        ProgressBar mapFullscreenProgressBar = page.findViewById(R.id.id__map_fullscreen__progress_bar);
        ProgressBar progressBar = page.findViewById(R.id.id__progress_bar__gravity_center);

        // The retry callback of the shared error pages re-runs the scenario's loads through
        // retry().
        initErrorPages((ViewGroup) page, false, v -> retry());

        boolean isReload = savedInstanceState != null;
        Bundle dataBundle = getArguments();

        // "SYNC" picks the MapInitialDataSet entry, and "HAS_NAVIGATION_BAR" decides whether
        // setRootLayerState shows or hides the bottom bar.
        if (dataBundle != null) {
            dataKey = dataBundle.getInt("SYNC");
            hasBottomBar = dataBundle.getBoolean("HAS_NAVIGATION_BAR");
        }

        if (isReload) {
            Gson gson = new Gson();
            Type type;
            // The scenario is restored first because it decides the element type used to decode
            // the saved delivery points.
            scenario = Scenarios.byInt(savedInstanceState.getInt("SCENARIO_KEY"));

            switch (scenario) {
                case WAREHOUSES:
                case WAREHOUSES_INFO: {
                    // Warehouse scenarios saved their points as warehouses and decode them with
                    // that element type; every other scenario decodes DeliveryPointInfo elements.
                    type = new TypeToken<ArrayList<Warehouse>>() {}.getType();
                    break;
                }
                default: {
                    type = new TypeToken<ArrayList<DeliveryPointInfo>>() {}.getType();
                    break;
                }
            }
            // When "DeliveryPoints" was not saved, getString returns null and Gson returns null,
            // so deliveryPoints stays null and warehouse filters are restored instead.
            deliveryPoints = gson.fromJson(savedInstanceState.getString("DeliveryPoints"), type);

            selectedShippingMethod = gson.fromJson(savedInstanceState.getString("ChosenShippingMethod"), ItemSMInfo.class);
            // Missing camera keys read as 0.0 and 0f; bounds are not saved, so they are recomputed
            // later from the items.
            double latitude = savedInstanceState.getDouble("CURRENT_LATITUDE_KEY");
            double longitude = savedInstanceState.getDouble("CURRENT_LONGITUDE_KEY");
            currentCameraPosition = new LatLng(latitude, longitude);
            currentZoom = savedInstanceState.getFloat("CURRENT_ZOOM_KEY");
            animationType = AnimationType.byInt(savedInstanceState.getInt("ANIMATION_TYPE"));
        } else {
            // Each value from the data set replaces the field default only when it is non-null;
            // the animation type is taken as returned.
            MapInitialDataSet mapData = MapInitialDataSet.getInstance();

            scenario = mapData.getScenario(dataKey) == null ?
                    scenario : mapData.getScenario(dataKey);
            deliveryPoints = mapData.getDeliveryPoints(dataKey) == null ?
                    deliveryPoints : mapData.getDeliveryPoints(dataKey);
            selectedShippingMethod = mapData.getSelectedShippingMethod(dataKey) == null ?
                    selectedShippingMethod : mapData.getSelectedShippingMethod(dataKey);
            bounds = mapData.getBounds(dataKey) == null ?
                    bounds : mapData.getBounds(dataKey);
            animationType = mapData.getAnimationType(dataKey);
        }

        // Built once per instance: a 1000 ms interval at high accuracy, used by every later
        // startLocationUpdates call.
        if (mLocationRequest == null) {
            mLocationRequest = LocationRequest.create();
            mLocationRequest.setInterval(INTERVAL_IN_MILLISECONDS);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }

        // The manager drives both progress bars and reports back to this fragment through the
        // MapNetworkManager.Callback methods.
        networkManager = new MapNetworkManager(mapFullscreenProgressBar, progressBar, this);
        // The MapView must receive onCreate with the saved bundle before getMapAsync so it can
        // restore its own camera state.
        mMapView.onCreate(savedInstanceState);

        try {
            // A failure to initialise maps is printed and ignored; onStart separately shows the
            // error page when Play services are not available.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        errorButton.setOnClickListener(this);

        /*
            Setting handler to send messages further.
         */
        initializeHandler();
        /*
            Setting view holders.
         */
        initViewHolders(page, savedInstanceState);

        /*
            Setting map on initial location and zoom and adding some tools.
         */
        mMapView.getMapAsync(this::initMap);

        return page;

    }

    @Override
    public void onStart() {
        super.onStart();

        mMapView.onStart();
        Log.i(TAG, "onStart");

        // The rationale check is true only after an earlier denial, so the permission is requested
        // here again only then.
        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION))
            checkPermission();

        // A missing permission makes the client throw SecurityException, which
        // startLocationUpdates catches, so this call is made even without permission.
        startLocationUpdates();

        // Play services are checked first; otherwise an earlier error state triggers a reload, and
        // the map is shown only when no load is still running.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getActivity()) != ConnectionResult.SUCCESS) {
            setMapStateError();
        } else if (isErrorState()) {
            retry();
        } else if (!networkManager.isLoading()) {
            setMapStateNormal();
        }

        // Sets the bottom bar and status bar colour for this page; onDestroy reverts the colour
        // with setRootLayerState(false).
        setRootLayerState(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Updates stopped in onPause start again here.
        startLocationUpdates();
    }

    /**
     * Reports focus with this class for the listed scenarios; MULTIPLE_SERVICE_OFFICES,
     * SERVICE_OFFICES_INFO and UNDEFINED fall back to the parent's behaviour.
     */
    @Override
    protected void setScreenInFocus() {
        switch (scenario) {
            case WAREHOUSES:
            case FIXED_SINGLE_MARKER:
            case SHIPPING_METHODS_SELF:
            case SHIPPING_METHOD_PICKUP_ONLY:
            case WAREHOUSES_INFO:
            case SERVICE_OFFICE:
            case SERVICE_OFFICES_FROM_REGISTRATION:
            case SERVICE_OFFICES_WITH_SETTLEMENT_SELECTION:
            case SERVICE_OFFICES_WITH_SETTLEMENT_SELECTION_AND_PRICES:
            case POST: {
                JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, getClass());
                break;
            }
            default: {
                super.setScreenInFocus();
                break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        // Stops the updates that onStart and onResume request, so no location arrives while the
        // page is paused.
        stopLocationUpdates();
    }

    @Override
    public void onStop() {
        super.onStop();

        mMapView.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    /**
     * Disposing the settlement request stops its callback from moving the camera of a destroyed
     * map.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (disp != null && !disp.isDisposed())
            disp.dispose();

        Log.i(TAG, "onDestroy");
        setRootLayerState(false);
    }

    /**
     * Inside the registration parent, when ChildFragment asks for it, a 500 ms alpha animation
     * from 1 to 1 keeps this page fully visible during the transition instead of playing the
     * default animation.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Fragment parent = getParentFragment();
        if (parent instanceof AuthorizationAccountRegistrationPageFragment
                && ChildFragment.shouldUseDoNothingAnim(enter, parent)) {
            Animation doNothingAnim = new AlphaAnimation(1f, 1f);
            doNothingAnim.setDuration(500);
            return doNothingAnim;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * The Bundle parameter is the saved instance state; a non-null value means the fragment is
     * being recreated. Tools, header and the internet-shop layer are built for every scenario,
     * while bottom-sheet holders depend on the scenario and stay null for POST and UNDEFINED.
     */
    private void initViewHolders(View page, Bundle animationRestored) {

        boolean isAnimationRestored = animationRestored != null;
        View toolsLayout = page.findViewById(R.id.id__map_fullscreen__tools_layout);
        toolsViewHolder = new MapToolsViewHolder(toolsLayout, this);

        View headerCard = page.findViewById(R.id.id__header_card);
        headerViewHolder = new MapHeaderViewHolder(headerCard, this);

        officeInternetShopLayerViewHolder = new MapOfficeInternetShopLayerViewHolder(page);

        Button bottomSheetInfoBottomButton =
                (Button) page.findViewById(R.id.id__bottom_sheet_info_bottom_button);
        Button bottomSheetListBottomButton =
                (Button) page.findViewById(R.id.id__bottom_sheet_list_bottom_button);

        switch (scenario) {
            case WAREHOUSES:
            case WAREHOUSES_INFO: {

                View bottomSheetList = page.findViewById(R.id.id__delivery_points__bottom_sheet);
                View infoSheet = page.findViewById(R.id.
                        id__map_fullscreen_page_fragment__warehouse_info_bottom_sheet);

                NewEvaluationFilters filters = null;

                // Filters are used only when no points exist: restored ones on recreation,
                // otherwise those from the data set; restore() later supplies the warehouses for
                // them.
                if (deliveryPoints == null) {
                    if (animationRestored != null) {
                        // Recreation with filters shows the loading state because the warehouse
                        // list is not available from the bundle.
                        setLoadingState();
                        filters = new NewEvaluationFilters();
                        filters.restoreFromBundle(animationRestored);
                    } else
                        filters = MapInitialDataSet.getInstance().getEvaluationFilters(dataKey);
                }

                bottomSheetListViewHolder =
                        new MapWarehousesListViewHolder(bottomSheetList, headerCard,
                                bottomSheetListBottomButton, this, this);

                // The list holder gets either the filters or the points, never both, and the info
                // holder is told which of the two was used.
                if (filters != null)
                    ((MapWarehousesListViewHolder) bottomSheetListViewHolder).setData(filters);
                else
                    ((MapWarehousesListViewHolder) bottomSheetListViewHolder).setData(deliveryPoints);

                boolean hasFilters = filters != null;

                bottomSheetInfoViewHolder =
                        new MapWarehouseInfoViewHolder(infoSheet, bottomSheetInfoBottomButton, this,
                                this, hasFilters);
                break;
            }
            case FIXED_SINGLE_MARKER: {

                // No bottom-sheet holders are made for this scenario, so getItems falls back to
                // deliveryPoints and setMapPadding leaves the padding unchanged.
                fixedMarkerScenarioViewHolder = new MapFixedMarkerScenarioViewHolder(page, this);
                break;
            }
            case SHIPPING_METHODS_SELF:
            case SHIPPING_METHOD_PICKUP_ONLY: {
                /*
                    Setting loading state to be sure everything's loaded at the moment.
                 */
                setLoadingState();
                /*
                    Get shipping methods from the saved state or the initial data set.
                 */
                Set<ShippingMethod> shippingMethods;

                Gson gson = new Gson();

                if (isAnimationRestored) {
                    // Reads the set that onSaveInstanceState wrote under "SHIPPING_METHODS".
                    Type type = new TypeToken<Set<ShippingMethod>>() {}.getType();
                    shippingMethods = gson.fromJson(animationRestored.
                            getString("SHIPPING_METHODS"), type);
                } else
                    shippingMethods = MapInitialDataSet.getInstance().getShippingMethods(dataKey);

                View bottomSheetList = page.findViewById(R.id.id__delivery_points__bottom_sheet);

                bottomSheetListViewHolder = new MapDeliveryPointsListViewHolder(bottomSheetList,
                        headerCard, this, this, shippingMethods);

                View infoSheet = page.findViewById(R.id.
                        id__map_fullscreen_page_fragment__delivery_point_info_bottom_sheet);

                bottomSheetInfoViewHolder =
                        new MapDeliveryPointInfoViewHolder(infoSheet, bottomSheetInfoBottomButton,
                                this, this);

                // Sub-list used when one marker joins several delivery points, shown by
                // showDeliveryPointsSubList.
                bottomSheetSublistViewHolder = new MapDeliveryPointsSublistViewHolder(
                        page.findViewById(R.id.id__delivery_points__bottom_sheet_with_header),
                        this, this);
                break;
            }
            case SERVICE_OFFICE:
            case SERVICE_OFFICES_FROM_REGISTRATION:
            case SERVICE_OFFICES_WITH_SETTLEMENT_SELECTION:
            case SERVICE_OFFICES_WITH_SETTLEMENT_SELECTION_AND_PRICES:
            case MULTIPLE_SERVICE_OFFICES:
            case SERVICE_OFFICES_INFO: {
                // Offices and the clicked office come from the data set even on recreation,
                // because onSaveInstanceState does not write them.
                serviceOffices = MapInitialDataSet.getInstance().getServiceOffices(dataKey);
                selectedDeliveryPoint = MapInitialDataSet.getInstance().getClickedOffice(dataKey);

                /*
                    Init bottom info sheet.
                 */
                View infoSheet = page.
                        findViewById(R.id.id__map_fullscreen_page_fragment__warehouse_info_bottom_sheet);

                bottomSheetInfoViewHolder =
                        new MapServiceOfficeInfoViewHolder(infoSheet, bottomSheetInfoBottomButton, this,
                                this, hasBottomBar);
                /*
                    Init bottom list sheet.
                 */
                View infoSheetHeaderCard = page.
                        findViewById(R.id.id__map_fullscreen_page_fragment__service_office_info_bottom_sheet__header_card);

                View bottomSheetList = page.findViewById(R.id.id__delivery_points__bottom_sheet);

                bottomSheetListViewHolder = new MapServiceOfficesListViewHolder(bottomSheetList,
                        infoSheetHeaderCard, this, this, hasBottomBar);

                // An empty or missing office list leaves the page loading until initMap's request
                // answers in doTaskUserServiceOffices.
                if (serviceOffices == null || serviceOffices.isEmpty())
                    setLoadingState();

                // Only the registration flow gives the list sheet a bottom button, and it acts
                // like the info sheet's button.
                if (scenario == Scenarios.SERVICE_OFFICES_FROM_REGISTRATION) {
                    bottomSheetListViewHolder.setBottomButton(bottomSheetListBottomButton, v -> onBottomButtonClick());
                }

                break;
            }
            default: {
                break;
            }
        }
        // Tapping the info sheet's item recentres the camera on the selected marker or point.
        if (bottomSheetInfoViewHolder != null)
            bottomSheetInfoViewHolder.setOnItemViewClickListener((view) -> moveCameraToSelectedPosition());
    }

    /**
     * Creates uiUtils, which every marker icon needs, then installs the listeners before any
     * marker is added, since setMarkers uses mClusterManager created in setListeners.
     */
    private void initMap(GoogleMap googleMap) {
        uiUtils = new MapUIUtils(getContext(), getLayoutInflater());
        this.googleMap = googleMap;
        this.googleMap.setOnMapLoadedCallback(this);
        this.googleMap.getUiSettings().setCompassEnabled(false);

        /*
            Set all the necessary listeners for markers and clicks.
         */
        setListeners();

        Log.i(TAG, "onMapReady, scenario is " + scenario);

        switch (scenario) {
            case WAREHOUSES:
            case FIXED_SINGLE_MARKER:
            case WAREHOUSES_INFO: {
                initMarkers();
                setDefaultBottomSheetsState();
                break;
            }
            case SHIPPING_METHODS_SELF:
            case SHIPPING_METHOD_PICKUP_ONLY: {
                // The lambda receives points grouped by server company id; it fills the list
                // holder only for companies present in the shipping methods.
                networkManager.startTaskGetTransportationPoints(transportCompanies -> {

                    MapDeliveryPointsListViewHolder viewHolder =
                            (MapDeliveryPointsListViewHolder) bottomSheetListViewHolder;
                    Set<ShippingMethod> shippingMethods =
                            ((MapDeliveryPointsListViewHolder) bottomSheetListViewHolder)
                                    .getShippingMethods();
                    Set<TransportCompany> tcs =
                            new FromShippingMethodsToTransportCompanies().map(shippingMethods);

                    // In pickup-only mode only the point whose id equals the focused user's
                    // service-office point id is kept; the other scenario keeps every point.
                    int userServiceOfficeId =
                            UsersManager.getInstance().getFocusedUser().getServiceOffice()
                                    .getDeliveryPoint().getId();

                    // Example: shipping methods give companies 7 and 9 and the server returns keys
                    // {9}; only company 9 gets points, and the break stops the key scan after the
                    // first match.
                    for (TransportCompany item : tcs)
                        for (Long serverCompanyId : transportCompanies.keySet())
                            if (serverCompanyId == item.getTransportCompanyId()) {

                                List<EDeliveryPoint> points =
                                        transportCompanies.get(serverCompanyId);
                                ArrayList<ItemSMDeliveryPointInfo> result = new ArrayList<>();

                                for (EDeliveryPoint point : points) {
                                    if (scenario == Scenarios.SHIPPING_METHOD_PICKUP_ONLY) {
                                        if (point.getId() == userServiceOfficeId)
                                            result.add(new ItemSMDeliveryPointInfo(
                                                    new ToDeliveryPointInfoMapper().map(point)));
                                    } else
                                        result.add(new ItemSMDeliveryPointInfo(
                                                new ToDeliveryPointInfoMapper().map(point)));
                                }

                                viewHolder.putDeliveryPoints(item, result);
                                break;
                            }

                    // Markers and sheets are built only when the manager reports the points task
                    // as loaded; loading is then turned off.
                    if (networkManager.setDeliveryPointsTaskLoaded()) {
                        viewHolder.show();
                        initMarkers();
                        setDefaultBottomSheetsState();
                        networkManager.setLoading(false);
                    }
                });
                break;
            }
            case SERVICE_OFFICE:
            case MULTIPLE_SERVICE_OFFICES:
            case SERVICE_OFFICES_INFO: {
                // Offices handed in through the data set are shown directly; otherwise every
                // office is requested and shown in doTaskUserServiceOffices.
                if (serviceOffices != null && !serviceOffices.isEmpty())
                    initServiceOfficesBottomSheets(serviceOffices,
                            (ServiceOffice) selectedDeliveryPoint,
                            ((MapServiceOfficesListViewHolder) bottomSheetListViewHolder),
                            ((MapServiceOfficeInfoViewHolder) bottomSheetInfoViewHolder));
                else
                    networkManager.startTaskGetServiceOffices(
                            HttpTaskUserServiceOffices.Type.ALL);
                break;
            }
            case SERVICE_OFFICES_WITH_SETTLEMENT_SELECTION:
            case SERVICE_OFFICES_WITH_SETTLEMENT_SELECTION_AND_PRICES:
            case SERVICE_OFFICES_FROM_REGISTRATION: {
                // The settlement-based scenarios request only the offices in the current area.
                networkManager.startTaskGetServiceOffices(
                        HttpTaskUserServiceOffices.Type.LIST_IN_AREA);
                break;
            }
            case POST: {
                // In POST the bottom sheet itself acts as the continue button through onClick.
                bottomSheet.setOnClickListener(this);
                initMarkers();
                break;
            }
        }

        // Registered after the scenario setup for every scenario; onCameraMoveStarted then
        // disables the continue button or deactivates the location button.
        this.googleMap.setOnCameraMoveStartedListener(this);
        setViewState();

        // Resumes the map explicitly here, since it became ready asynchronously.
        mMapView.onResume();
    }

    /**
     * Does nothing until the map is ready; the network callbacks call it again once their data
     * arrives.
     */
    private void initMarkers() {
        Log.i(TAG, "initMarkers");
        if (googleMap == null)
            return;

        switch (scenario) {
            case FIXED_SINGLE_MARKER: {
                /*
                    Keep the current camera position and zoom if they are known,
                    otherwise start from the user's location.
                 */
                float zoom;
                // A restored camera with zoom 14 is reused as is; a zoom of 0 means no saved
                // camera, so the user's location at ZOOM is used, and with no fix the camera
                // centres on the settlement.
                if (currentCameraPosition != null && currentZoom != 0f) {
                    lastValidPos = new LatLng(currentCameraPosition.latitude,
                            currentCameraPosition.longitude);
                    zoom = currentZoom;
                } else {
                    if (myLocation != null) {
                        lastValidPos = new LatLng(myLocation.getLatitude(),
                                myLocation.getLongitude());
                        zoom = ZOOM;
                    } else {
                        setMapBoundsAndPadding(false, true);
                        break;
                    }
                }
                CameraPosition cameraPosition =
                        new CameraPosition.Builder()
                                .target(lastValidPos)
                                .zoom(zoom)
                                .build();
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                break;
            }
            default: {
                // Every other scenario draws markers from getItems and fits the camera to them.
                initBounds(false);
            }
        }
    }

    /**
     * getItems is called for its count and also selects the item when exactly one exists, which
     * showInfo then displays.
     */
    private void setDefaultBottomSheetsState() {
        if (bottomSheetInfoViewHolder != null) {

            int count = getItems().size();
            switch (count) {
                case 0:
                    Log.e(TAG, "setDefaultBottomSheetsState, no items to show");
                    break;
                case 1:
                    // A single item keeps its info sheet open and not swipe-hideable, while
                    // several items start with a hidden, hideable info sheet.
                    bottomSheetInfoViewHolder.setHideable(false);
                    showInfo();
                    break;
                default:
                    bottomSheetInfoViewHolder.setHideable(true);
                    bottomSheetInfoViewHolder.hide();
                    break;
            }
        }
    }

    /**
     * Dispatches on the info holder's type; nothing happens when no point is selected. Warehouses
     * also need their check state, and delivery points need their transport company from the list
     * holder.
     */
    private void showInfo() {
        if (selectedDeliveryPoint != null) {
            if (bottomSheetInfoViewHolder instanceof MapWarehouseInfoViewHolder)
                ((MapWarehouseInfoViewHolder) bottomSheetInfoViewHolder).
                        show(((Warehouse) selectedDeliveryPoint),
                                isChecked(selectedDeliveryPoint));
            else if (bottomSheetInfoViewHolder instanceof MapServiceOfficeInfoViewHolder)
                ((MapServiceOfficeInfoViewHolder) bottomSheetInfoViewHolder).
                        show(((ServiceOffice) selectedDeliveryPoint));
            else if (bottomSheetInfoViewHolder instanceof MapDeliveryPointInfoViewHolder) {
                if (bottomSheetListViewHolder != null) {
                    TransportCompany transportCompany = ((MapDeliveryPointsListViewHolder)
                            bottomSheetListViewHolder)
                            .getTransportCompany(selectedDeliveryPoint.getDeliveryPoint().getTransportCompanyId());
                    ((MapDeliveryPointInfoViewHolder) bottomSheetInfoViewHolder).setData(transportCompany,
                            selectedDeliveryPoint.getDeliveryPoint());
                }
            }
        }
    }

    /**
     * Bounds are null when there are fewer than two items, so setMapBoundsAndPadding then uses its
     * single-point branch.
     */
    private void initBounds(boolean animate) {
        bounds = calculateLatLngBounds();
        setMapBoundsAndPadding(animate, false);
    }

    /**
     * The bottom bar is touched only when showing and only through a RootActivityHandler; the
     * status bar colour is set both on showing and on leaving.
     */
    private void setRootLayerState(boolean showState) {
        Log.i(TAG, "setRootLayerState(" + showState + "); " +
                "\nhasBottomBar is " + hasBottomBar + ", handler is " + handler);

        if (showState && handler instanceof RootActivityHandler) {
            if (hasBottomBar)
                ((RootActivityHandler) handler).showBottomBar(getClass().getSimpleName());
            else
                ((RootActivityHandler) handler).hideBottomBar();
        }

        setStatusBarColor(showState ?
                R.color.color__background_11 :
                R.color.colorPrimaryDark);
    }

    /**
     * Used when Play services are missing; the error page's button opens the store through
     * goToPlayMarket.
     */
    private void setMapStateError() {
        errorPage.setVisibility(View.VISIBLE);
        toolsViewHolder.hide();
        mMapView.setVisibility(View.INVISIBLE);
        officeInternetShopLayerViewHolder.hide();
    }

    /**
     * Shows the map and tools, uses the inverted header colours and hides the internet-shop layer.
     */
    @Override
    public void setMapStateNormal() {
        Log.i(TAG, "setMapStateNormal");
        errorPage.setVisibility(View.INVISIBLE);
        toolsViewHolder.show();
        mMapView.setVisibility(View.VISIBLE);
        headerViewHolder.invertColors(true);

        officeInternetShopLayerViewHolder.hide();
    }

    /**
     * Used when a settlement has no offices: loading ends, the map and both sheets hide and the
     * internet-shop layer is shown with normal header colours.
     */
    private void setMapStateNoOfficeOnMap() {
        Log.i(TAG, "setMapStateNoOfficeOnMap");
        networkManager.setLoading(false);
        errorPage.setVisibility(View.INVISIBLE);
        mMapView.setVisibility(View.INVISIBLE);
        toolsViewHolder.hide();
        officeInternetShopLayerViewHolder.show();
        bottomSheetListViewHolder.hide();
        bottomSheetInfoViewHolder.hide();
        headerViewHolder.invertColors(false);
    }

    /**
     * Besides the shared error page, hides the tools and the internet-shop layer so they do not
     * cover it.
     */
    @Override
    public void showErrorPage() {
        super.showErrorPage();

        if (toolsViewHolder != null)
            toolsViewHolder.hide();

        if (officeInternetShopLayerViewHolder != null)
            officeInternetShopLayerViewHolder.hide();
    }

    /**
     * Each field is null-checked because this can run before all of them are created, for example
     * from initViewHolders before the map is ready.
     */
    @Override
    protected void setLoadingState() {
        super.setLoadingState();
        Log.i(TAG, "setLoadingState");

        if (mMapView != null)
            mMapView.setVisibility(View.INVISIBLE);

        if (toolsViewHolder != null)
            toolsViewHolder.show();

        if (networkManager != null)
            networkManager.setLoading(true);

        if (officeInternetShopLayerViewHolder != null)
            officeInternetShopLayerViewHolder.hide();
    }

    /**
     * Sets header text and per-scenario visibility; filter(View) also calls it to restore the
     * default header after a filter is cleared.
     */
    private void setViewState() {

        if (scenario == Scenarios.SERVICE_OFFICES_FROM_REGISTRATION) {
            headerViewHolder.setFromRegistrationText(getContext(),
                    MapInitialDataSet.getInstance().getFrom(dataKey));
        } else
            headerViewHolder.setText(getContext(), scenario);

        switch (scenario) {
            // Continue stays disabled until an address resolves, when searched or
            // doTaskAddressSearch_200 enable it.
            case FIXED_SINGLE_MARKER: {
                toolsViewHolder.hideGetToPointButton();
                fixedMarkerScenarioViewHolder.show();
                bottomSheetAddressTextView.setVisibility(View.GONE);
                bottomSheetWorkingHoursTextView.setVisibility(View.GONE);
                UIModificationUtil.setFullscreenContinueButtonEnabled(false, fixedMarkerScenarioViewHolder.getContinueButton());
                setBarVisible(true);
                break;
            }
            case SHIPPING_METHODS_SELF:
            case SHIPPING_METHOD_PICKUP_ONLY: {
                toolsViewHolder.hideGetToPointButton();
                break;
            }
            case SERVICE_OFFICE:
            case SERVICE_OFFICES_FROM_REGISTRATION:
            case SERVICE_OFFICES_WITH_SETTLEMENT_SELECTION:
            case SERVICE_OFFICES_WITH_SETTLEMENT_SELECTION_AND_PRICES:
            case MULTIPLE_SERVICE_OFFICES:
            case SERVICE_OFFICES_INFO: {
                // The list sheet repeats the header's title and subtitle so its collapsed header
                // matches.
                bottomSheetListViewHolder.setHeaderText(headerViewHolder.getText(),
                        headerViewHolder.getSubheadText());

                // Settlement selection is shown only to users without a token.
                if (UsersManager.getInstance().getFocusedUser().getUserToken() == null &&
                        scenario != Scenarios.SERVICE_OFFICES_INFO)
                    headerViewHolder.showSettlementSelectionBtn(this);
                break;
            }
            default: {
                toolsViewHolder.hideGetToPointButton();
                break;
            }
        }
        // A left-to-right entry gets an arrow close button; otherwise the list holder shows its
        // own close button when it exists.
        if (animationType == AnimationType.LEFT_TO_RIGHT)
            headerViewHolder.setCloseButtonAsArrow();
        else if (bottomSheetListViewHolder != null)
            bottomSheetListViewHolder.setCloseBtn();

        // The map view is hidden while the page shows its error content.
        setViewsToHideOn(PageContentState.ERROR, mMapView);
    }

    /**
     * Needs both a context and a ready map, so it is called from initMap.
     */
    private void setListeners() {
        if (getContext() == null || googleMap == null)
            return;

        switch (scenario) {
            case FIXED_SINGLE_MARKER: {
                /*
                    A single marker doesn't get used intensively with touches,
                    So the only needed listener is idle.
                 */
                googleMap.setOnCameraIdleListener(this);
                break;
            }
            default: {
                // The ClusterManager is both the camera-idle and marker-click listener, so it
                // re-clusters on each idle and routes clicks to onClusterClick and
                // onClusterItemClick.
                mClusterManager = new ClusterManager<>(getContext(), googleMap);
                mClusterManager.setOnClusterItemClickListener(this);
                mClusterManager.setOnClusterClickListener(this);
                mClusterRenderer = new LClusterRenderer<>(getContext(), googleMap, mClusterManager,
                        getLayoutInflater());
                mClusterManager.setRenderer(mClusterRenderer);
                mClusterAlgorithm = new LClusterAlgorithm<>(
                        (scenario == Scenarios.SERVICE_OFFICES_WITH_SETTLEMENT_SELECTION_AND_PRICES
                                ? MAX_DISTANCE_AT_ZOOM_EXTENDED : MAX_DISTANCE_AT_ZOOM_STANDARD));
                mClusterManager.setAlgorithm(mClusterAlgorithm);
                googleMap.setOnCameraIdleListener(mClusterManager);
                googleMap.setOnMarkerClickListener(mClusterManager);
            }
        }
    }

    /**
     * Asks only when the permission is not yet granted; the answer arrives in
     * onRequestPermissionsResult.
     */
    private void checkPermission() {
        if (!isLocationPermissionGranted())
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_CODE);
    }

    private boolean isLocationPermissionGranted() {
        return ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
            int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_CODE:
                // Updates start only if geolocation is also switched on; otherwise a dialog asks
                // the user to enable it.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (StateNetworkUtil.isGeoLocationEnabled(getContext()))
                        startLocationUpdates();
                    else
                        DialogBuilderUtil.showDialogGeolocationOff(getContext(), getActivity());
                } else {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        /*
                            Location permission was denied permanently.
                         */
                        DialogBuilderUtil.showDialogPermissionLocation(getContext(), getActivity());
                    }
                }
                break;
        }
    }

    /**
     * @return LatLngBounds of all the markers or <b>null</b> if there are
     * less than two items.
     */
    private LatLngBounds calculateLatLngBounds() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        ArrayList<DeliveryPointContainer> items = getItems();

        if (items.size() > 1) {
            setMarkers(items, builder);
            return builder.build();
        } else
            return null;
    }

    /**
     * Collects the items to show on the map for the current scenario.
     */
    private ArrayList<DeliveryPointContainer> getItems() {
        ArrayList<DeliveryPointContainer> items = new ArrayList<>();

        if (bottomSheetListViewHolder != null)
            bottomSheetListViewHolder.init(items);
        else if (deliveryPoints != null)
            items.addAll(deliveryPoints);

        if (items.size() == 1)
            selectedDeliveryPoint = items.get(0);

        return items;
    }

    /**
     * Example: three points, two of them at the same coordinates, give two cluster items; the
     * second point is appended to the first item, whose icon is refreshed because it now holds
     * more than one point. filter() passes a null builder to draw markers without collecting
     * bounds.
     */
    private void setMarkers(ArrayList<DeliveryPointContainer> items, LatLngBounds.Builder builder) {
        boolean selectedState;

        HashMap<LatLng, LClusterItem> postMap = new HashMap<>();

        for (int i = 0; i < items.size(); i++) {
            DeliveryPointContainer item = items.get(i);
            LatLng position = new LatLng(
                    item.getDeliveryPoint().getLatitude(),
                    item.getDeliveryPoint().getLongitude());

            LClusterItem existingMarker = postMap.get(position);

            /* Multiple points with the same coordinates are joined into one marker:
             * new markers get added to map only if there is no existing marker
             * with the same coordinates.
             */

            if (existingMarker == null) {
                // An item is drawn selected only while a focus request is pending and it equals
                // the selected point.
                selectedState =
                        isFocusOnSelectedMarker && Objects.equals(selectedDeliveryPoint, item);

                boolean isAuto3NPartner = isAuto3N(item);
                boolean checked = isSelected(item);
                LClusterItem myClusterItem = new LClusterItem(position,
                        uiUtils.icon(isAuto3NPartner, selectedState, checked, item.getPrice()));

                postMap.put(position, myClusterItem);
                mClusterManager.addItem(myClusterItem);
                if (builder != null)
                    builder.include(position);
                existingMarker = myClusterItem;
            }
            existingMarker.addDeliveryPoint(item);

            if (existingMarker.getDeliveryPoints().size() > 1)
                updateIcon(existingMarker);
        }
    }

    /**
     * Warehouses ask the list holder for their check state, service offices use their own flag,
     * and any other type is unchecked.
     */
    private boolean isChecked(DeliveryPointContainer item) {
        if (item instanceof Warehouse)
            return ((MapWarehousesListViewHolder) bottomSheetListViewHolder).
                    isSelected((Warehouse) item);
        else if (item instanceof ServiceOffice)
            return ((ServiceOffice) item).isChecked();
        return false;
    }

    /**
     * Drives the selected look of an icon: warehouses are enabled when selected in the list, and
     * other types when they are the first point of the selected cluster item.
     */
    private boolean isEnabled(DeliveryPointContainer item) {
        if (item instanceof Warehouse)
            return ((MapWarehousesListViewHolder) bottomSheetListViewHolder).
                    isSelected((Warehouse) item);
        else
            return selectedClusterItem != null &&
                    Objects.equals(selectedClusterItem.getDeliveryPoint(), item);
    }

    /**
     * Only service offices can be selected here; every other type returns false.
     */
    private boolean isSelected(DeliveryPointContainer item) {
        if (item instanceof ServiceOffice)
            return ((ServiceOffice)item).isChecked();
        return false;
    }

    /**
     * Only the shipping scenarios decide by transport company id; every other scenario treats all
     * points as partner points.
     */
    private boolean isAuto3N(DeliveryPointContainer item) {
        switch (scenario) {
            case SHIPPING_METHODS_SELF:
            case SHIPPING_METHOD_PICKUP_ONLY:
                return ShippingMethodsUtils.isAuto3N(item.getDeliveryPoint().getTransportCompanyId());
            default:
                return true;
        }
    }

    private void setMapBoundsAndPadding(boolean animate, boolean centerOnSettlement) {

        // Padding is set before any camera update so that fitted bounds and centred positions
        // allow for the header and the collapsed sheet. With no bounds, no single point and
        // nothing selected, the camera moves only when it is centred on the settlement.
        setMapPadding();

        CameraUpdate cameraUpdate = null;

        /*
            If there are multiple markers, update the map's
            bounds to fit them all.
         */
        if (bounds != null) {
            // A pending focus request centres on the selected point at ZOOM and is then cleared,
            // so later calls fit all bounds again.
            if (isFocusOnSelectedMarker && selectedDeliveryPoint != null
                    && selectedDeliveryPoint.getDeliveryPoint() != null) {
                lastValidPos = new LatLng(
                        selectedDeliveryPoint.getDeliveryPoint().getLatitude(),
                        selectedDeliveryPoint.getDeliveryPoint().getLongitude());
                CameraPosition cameraPosition = new CameraPosition.Builder().target(lastValidPos)
                        .zoom(ZOOM).build();

                cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                isFocusOnSelectedMarker = false;
            } else
                cameraUpdate = getCameraUpdate(bounds);

        } else if ((deliveryPoints != null && deliveryPoints.size() == 1) || selectedDeliveryPoint != null) {
            /*
                There is only one marker; better just
                  the default camera with marker's position.
                The first delivery point is used in case none was selected.
            */
            if (selectedDeliveryPoint == null)
                selectedDeliveryPoint = deliveryPoints.get(0);

            lastValidPos = new LatLng(
                    selectedDeliveryPoint.getDeliveryPoint().getLatitude(),
                    selectedDeliveryPoint.getDeliveryPoint().getLongitude());

            boolean isSelected = isSelected(selectedDeliveryPoint);
            BitmapDescriptor icon = uiUtils.icon(isAuto3N(selectedDeliveryPoint), true, isSelected,
                    selectedDeliveryPoint.getPrice());
            selectedClusterItem = new LClusterItem(lastValidPos, icon);
            selectedClusterItem.addDeliveryPoint(selectedDeliveryPoint);
            mClusterManager.addItem(selectedClusterItem);

            CameraPosition cameraPosition = new CameraPosition.Builder().target(lastValidPos)
                    .zoom(ZOOM).build();
            cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        } else if (!centerOnSettlement)
            return;

        // Without settlement centring, markers are re-clustered and the camera moves at once,
        // animated over 1000 ms when requested.
        if (!centerOnSettlement) {
            if (mClusterManager != null)
                mClusterManager.cluster();
            if (animate)
                googleMap.animateCamera(cameraUpdate, 1000, null);
            else
                googleMap.moveCamera(cameraUpdate);
        } else {

            // Disposing the previous request keeps an older answer from moving the camera after a
            // newer one.
            if (disp != null && !disp.isDisposed())
                disp.dispose();

            // A settlement cached for shipping methods takes priority over the focused user's
            // settlement or office settlement.
            Settlement cachedSett = StateUtil.cachedForShippingMethodsSettlement;
            final Settlement sett = cachedSett != null ? cachedSett : UsersManager.getInstance().
                    getFocusedUser().getSettlementOrFromOffice();

            // Coordinates are fetched on the io scheduler and applied on the main thread; errors
            // are only printed, leaving the camera where it was.
            disp = Auto3NApplication.webRepo.getSettlementWithCoordinates(sett.getId())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(fullSettlement -> {

                        LatLng pos = new LatLng(fullSettlement.getLatitude(), fullSettlement.getLongitude());

                        CameraPosition cameraPosition =
                                new CameraPosition.Builder()
                                        .target(pos)
                                        .zoom(ZOOM)
                                        .build();
                        CameraUpdate cu =
                                CameraUpdateFactory.newCameraPosition(cameraPosition);

                        if (mClusterManager != null)
                            mClusterManager.cluster();
                        if (animate)
                            googleMap.animateCamera(cu, 1000, null);
                        else
                            googleMap.moveCamera(cu);
                    }, Throwable::printStackTrace);
        }
    }

    /**
     * Builds a camera update fitting the given bounds with a density-scaled padding.
     *
     * @param bounds the bounds where markers are placed.
     * @return a package of {camera position, zoom, bounds, padding} to update the map with
     */
    private CameraUpdate getCameraUpdate(LatLngBounds bounds) {
        int padding =
                (int) (PADDING_IN_PIXELS * StateUtil.density);
        return CameraUpdateFactory
                .newLatLngBounds(bounds, StateUtil.screenWidth, StateUtil.screenHeight, padding);
    }

    /**
     * Sends PS_SHOP with the office's suggested agent. With a root handler it is sent directly;
     * inside registration it goes through the authorization grandparent's root handler; in any
     * other nesting nothing is sent.
     */
    private void goToShopProfile(EOffice eoffice) {
        Message msg = new Message();
        msg.what = PageStates.PS_SHOP;
        msg.obj = new ShopForm(ShopForm.ShopState.SHOP_MAIN_AS_AGENCY,
                new ShopDataset(
                        eoffice.getAgency().getSuggestedAgentId(), eoffice, false));

        if (handler instanceof RootActivityHandler)
            handler.sendMessage(msg);
        else if (getParentFragment() instanceof AuthorizationAccountRegistrationPageFragment) {

            AuthorizationAccountRegistrationPageFragment parent =
                    ((AuthorizationAccountRegistrationPageFragment)
                            getParentFragment());
            if (parent.getParentFragment() instanceof AuthorizationFragment) {

                AuthorizationFragment authorizationFragment =
                        ((AuthorizationFragment)
                                parent.getParentFragment());

                RootActivityHandler handler = authorizationFragment.getRootHandler();
                if (handler != null)
                    handler.sendMessage(msg);
            }
        }
    }

    /**
     * Dispatches by view id; list rows carry their payload in view tags, and three different ids
     * lead to the same bottom-button action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toShopPage:
                goToShopProfile(((MDPIToShopProfile) view.getTag()).getOffice());
                break;
            case R.id.id__map_fullscreen__close_button: {
                getOnePageBack(FragmentTransactionFlags.UNDEFINED);
                break;
            }
            case R.id.id__map_fullscreen__get_to_point_button: {
                moveCameraToSelectedOffice();
                break;
            }
            case R.id.id__map_fullscreen__my_location_button: {
                moveCameraToMyLocation();
                break;
            }
            case R.id.id__map_fullscreen__zoom_in_button: {
                if (googleMap != null)
                    googleMap.animateCamera(CameraUpdateFactory.zoomIn());
                break;
            }
            case R.id.id__map_fullscreen__zoom_out_button: {
                if (googleMap != null)
                    googleMap.animateCamera(CameraUpdateFactory.zoomOut());
                break;
            }
            case R.id.id__map_fullscreen__settlement_selection: {
                goToSettlementSelection();
                break;
            }
            case R.id.id__bottom_sheet_list_bottom_button: {
                getBackWithChanges();
                break;
            }
            case R.id.id__bottom_sheet_info_bottom_button:
            case R.id.id__map_fullscreen__bottom_sheet:
            case R.id.id__bottom_button_with_progress_button: {
                onBottomButtonClick();
                break;
            }
            case R.id.id__service_office_info_bottom_sheet__button: {
                setOfficeSelectionState();
                break;
            }
            case R.id.id__service_offices_page_fragment__office: {
                selectServiceOffice(((ServiceOffice) view.getTag()), false);
                break;
            }
            case R.id.id__error_inflating_map_page__button: {
                goToPlayMarket();
                break;
            }
            case R.id.id__warehouse_item: {
                selectWarehouse(((Warehouse) view.getTag()), false);
                break;
            }
            case R.id.id__shipping_method_self__item_v2: {
                selectDeliveryPoint(
                        ((DeliveryPointInfo) view.getTag(R.id.tag_delivery_point)),
                        ((TransportCompany) view.getTag(R.id.tag_transport_company)));
                break;
            }
        }
    }

    /**
     * Switches the scenario at runtime to office selection, redraws all markers with fitted
     * bounds, and turns the info sheet into a hideable sheet with a continue button.
     */
    private void setOfficeSelectionState() {
        scenario = Scenarios.MULTIPLE_SERVICE_OFFICES;
        invalidateMarkers();
        ((MapServiceOfficeInfoViewHolder) bottomSheetInfoViewHolder)
                .setHideable(true).setHasChangeBtn(false)
                .setHasContinueBtn(true).hide();
        initBounds(true);
        setViewState();
        bottomSheetListViewHolder.show();
    }

    /**
     * Called from list rows: the list is disabled while the info sheet is open, and isGetMarker is
     * false so the matching marker is also selected and centred.
     */
    private void selectDeliveryPoint(DeliveryPointInfo info, TransportCompany transportCompany) {
        if (info != null && transportCompany != null) {
            bottomSheetListViewHolder.setEnabled(false);
            bottomSheetListViewHolder.setHeaderState(true);
            selectDeliveryPoint(info,
                    transportCompany,
                    false
            );
            toolsViewHolder.deactivateMyLocationButton();
        } else
            Log.e(TAG, "selectDeliveryPoint: deliveryPointInfo and/or transportCompany is null");
    }

    /**
     * Clears both sheets and reloads the scenario's data, just as initMap does; warehouse,
     * fixed-marker and POST scenarios reload nothing here.
     */
    @Override
    public void retry() {
        super.retry();

        resetBottomSheetData();

        switch (scenario) {
            case SHIPPING_METHODS_SELF:
            case SHIPPING_METHOD_PICKUP_ONLY: {
                networkManager.startTaskGetTransportationPoints(transportCompanies -> {

                    MapDeliveryPointsListViewHolder viewHolder =
                            (MapDeliveryPointsListViewHolder) bottomSheetListViewHolder;
                    Set<ShippingMethod> shippingMethods =
                            ((MapDeliveryPointsListViewHolder) bottomSheetListViewHolder).getShippingMethods();
                    Set<TransportCompany> tcs =
                            new FromShippingMethodsToTransportCompanies().map(shippingMethods);

                    for (TransportCompany item : tcs)
                        for (Long serverCompanyId : transportCompanies.keySet())
                            if (serverCompanyId == item.getTransportCompanyId()) {
                                List<EDeliveryPoint> points = transportCompanies.get(serverCompanyId);
                                ArrayList<ItemSMDeliveryPointInfo> result = new ArrayList<>();
                                // Unlike initMap, the focused user's office id is read again for
                                // each point, and only in pickup-only mode does it filter
                                // anything.
                                for (EDeliveryPoint point : points)
                                    if (scenario != Scenarios.SHIPPING_METHOD_PICKUP_ONLY
                                            || point.getId() == UsersManager.getInstance().getFocusedUser()
                                                    .getServiceOffice().getDeliveryPoint().getId())
                                        result.add(new ItemSMDeliveryPointInfo(
                                                new ToDeliveryPointInfoMapper().map(point)));
                                viewHolder.putDeliveryPoints(item, result);
                                break;
                            }

                    if (networkManager.setDeliveryPointsTaskLoaded()) {
                        viewHolder.show();
                        initMarkers();
                        setDefaultBottomSheetsState();
                        networkManager.setLoading(false);
                    }
                });
                break;
            }
            case SERVICE_OFFICE:
            case MULTIPLE_SERVICE_OFFICES:
            case SERVICE_OFFICES_INFO: {
                networkManager.startTaskGetServiceOffices(HttpTaskUserServiceOffices.Type.ALL);
                break;
            }
            case SERVICE_OFFICES_WITH_SETTLEMENT_SELECTION:
            case SERVICE_OFFICES_WITH_SETTLEMENT_SELECTION_AND_PRICES:
            case SERVICE_OFFICES_FROM_REGISTRATION: {
                networkManager.startTaskGetServiceOffices(HttpTaskUserServiceOffices.Type.LIST_IN_AREA);
                break;
            }
            default: {
                break;
            }
        }
    }

    private void resetBottomSheetData() {
        if (bottomSheetInfoViewHolder != null)
            bottomSheetInfoViewHolder.clearData();

        if (bottomSheetListViewHolder != null)
            bottomSheetListViewHolder.clearData();
    }

    /**
     * The action depends on the scenario; WAREHOUSES_INFO, POST and UNDEFINED reach default, which
     * confirms the order with the selected shipping method and point.
     */
    private void onBottomButtonClick() {
        switch (scenario) {
            case WAREHOUSES: {
                ((MapWarehouseInfoViewHolder) bottomSheetInfoViewHolder).onCheckChange();

                ((MapWarehousesListViewHolder) bottomSheetListViewHolder).update(
                        ((Warehouse) bottomSheetInfoViewHolder.getDeliveryPoint()),
                        ((MapWarehouseInfoViewHolder) bottomSheetInfoViewHolder).isSelected());

                // Toggles the warehouse's check in both sheets; with a single warehouse, the
                // change is applied and the page closes at once.
                if (getItems().size() == 1)
                    getBackWithChanges();

                break;
            }
            case FIXED_SINGLE_MARKER: {
                getBackWithChanges();
                break;
            }
            case SHIPPING_METHODS_SELF:
            case SHIPPING_METHOD_PICKUP_ONLY: {
                goToOrderConfirmation(((MapDeliveryPointInfoViewHolder)
                        bottomSheetInfoViewHolder).getShippingMethod());
                break;
            }
            case SERVICE_OFFICES_FROM_REGISTRATION: {
                ServiceOffice selectedOffice = ((MapServiceOfficeInfoViewHolder)
                        bottomSheetInfoViewHolder).getServiceOffice();

                // No selected office, or an office that is already checked, continues to
                // registration; otherwise the office becomes active and both the old and new
                // markers and sheets are redrawn.
                if (selectedOffice == null || selectedOffice.isChecked()) {
                    if (getParentFragment() instanceof AuthorizationAccountRegistrationPageFragment) {
                        AuthorizationAccountRegistrationPageFragment parent = (AuthorizationAccountRegistrationPageFragment)
                                getParentFragment();
                        parent.startUserRegistration();
                    }
                } else {
                    ServiceOffice oldActiveOffice =
                            UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice();
                    changeOffice(selectedOffice);
                    updateIcon(selectedClusterItem);
                    updateIcon(getCorrespondingClusterItem(oldActiveOffice));
                    ((MapServiceOfficeInfoViewHolder) bottomSheetInfoViewHolder).update();
                    bottomSheetListViewHolder.update();
                }
                break;
            }
            case SERVICE_OFFICES_WITH_SETTLEMENT_SELECTION:
            case SERVICE_OFFICES_WITH_SETTLEMENT_SELECTION_AND_PRICES:
            case MULTIPLE_SERVICE_OFFICES: {
                confirmOfficeChange();
                break;
            }
            case SERVICE_OFFICE:
            case SERVICE_OFFICES_INFO:
                break;
            default:
                goToOrderConfirmation(selectedShippingMethod, selectedDeliveryPoint.getDeliveryPoint());
        }
    }

    /**
     * Animates to every checked office in turn, so with several checked ones the last in the list
     * is where the camera ends.
     */
    private void moveCameraToSelectedOffice() {
        LatLng targetPos = null;
        if (bottomSheetListViewHolder instanceof MapServiceOfficesListViewHolder) {

            List<ServiceOffice> offices =
                    ((MapServiceOfficesListViewHolder) bottomSheetListViewHolder).getServiceOffices();
            if (offices != null)
                for (ServiceOffice office : offices)
                    if (office.isChecked()) {
                        targetPos = new LatLng(office.getDeliveryPoint().getLatitude(),
                                office.getDeliveryPoint().getLongitude());
                        moveCameraToPosition(targetPos, ZOOM);
                        if (toolsViewHolder != null)
                            toolsViewHolder.deactivateMyLocationButton();
                    }
        }
    }

    /**
     * The selected marker's position wins over the selected point's coordinates; nothing happens
     * without either one or before the map is ready.
     */
    private void moveCameraToSelectedPosition() {
        LatLng targetPos = null;

        if (selectedClusterItem != null)
            targetPos = selectedClusterItem.getPosition();
        else if (selectedDeliveryPoint != null && selectedDeliveryPoint.getDeliveryPoint() != null)
            targetPos = new LatLng(selectedDeliveryPoint.getDeliveryPoint().getLatitude(),
                    selectedDeliveryPoint.getDeliveryPoint().getLongitude());

        if (targetPos != null && googleMap != null) {
            if (toolsViewHolder != null)
                toolsViewHolder.deactivateMyLocationButton();

            moveCameraToPosition(targetPos, ZOOM);
        }
    }

    /**
     * Needs permission, geolocation switched on and a first fix; each missing step leads to a
     * request, a dialog or a toast instead. The current zoom is kept.
     */
    private void moveCameraToMyLocation() {

        if (isLocationPermissionGranted()) {

            if (StateNetworkUtil.isGeoLocationEnabled(getContext())) {

                if (myLocationCoordinates != null && googleMap != null) {
                    if (myLocationMarker == null)
                        addMyLocationMarker();

                    moveCameraToPosition(myLocationCoordinates, googleMap.getCameraPosition().zoom);
                    if (toolsViewHolder != null)
                        toolsViewHolder.setMyLocationButtonState(2);
                } else
                    UIModificationUtil.showConfirmationToast(
                            getString(R.string.string__other_page_fragment_locality__toast),
                            getContext());

            } else
                DialogBuilderUtil.showDialogGeolocationOff(getContext(), getActivity());

        } else
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_CODE);
    }

    /**
     * Animates rather than jumps; a null target or a map that is not ready is only logged.
     */
    private void moveCameraToPosition(LatLng targetPos, float zoom) {
        if (targetPos != null && googleMap != null) {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(targetPos).zoom(zoom).build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else {
            Log.e(TAG, "moveCameraToPosition: targetPos is " + targetPos);
        }
    }

    /**
     * Stores the office in the registration data and the focused user and marks the basket for
     * reload; the server is told only for a logged-in user under the root handler.
     */
    private void changeOffice(ServiceOffice selected) {
        UsersManager.User user = UsersManager.getInstance().getFocusedUser();
        RegistrationInitialDataSet registrationData = RegistrationInitialDataSet.getInstance();
        BasketPageFragment.setRequiredReload(true);

        registrationData.setServiceOffice(selected);
        user.setServiceOffice(selected);

        if (handler instanceof RootActivityHandler && user.getUserToken() != null) {
            HttpTaskUserSetServiceOffice task = new HttpTaskUserSetServiceOffice(this);
            task.setRequestData(registrationData.getServiceOffice().getOfficeId());
            new HttpUserProvider().execute(task);
        }
    }

    /**
     * Only service-office info sheets can confirm; after the change the page closes with no
     * transaction flag.
     */
    private void confirmOfficeChange() {
        if (bottomSheetInfoViewHolder instanceof MapServiceOfficeInfoViewHolder) {
            changeOffice((ServiceOffice)
                    ((MapServiceOfficeInfoViewHolder) bottomSheetInfoViewHolder).getServiceOffice());
            getOnePageBack(FragmentTransactionFlags.UNDEFINED);
        }
    }

    /**
     * Works on a clone so the stored shipping method stays untouched; the copy gets the point's
     * address, working hours as comment, and id. A failed clone is printed and nothing is sent.
     */
    private void goToOrderConfirmation(ItemSMInfo smi, DeliveryPointInfo deliveryPoint) {

        if (smi != null && deliveryPoint != null)
            try {
                ItemSMInfo copy = smi.clone();
                copy.setAddress(deliveryPoint.buildAddress());
                copy.setComment(deliveryPoint.getWorkingHours());
                copy.setDeliveryPointId(deliveryPoint.getId());
                goToOrderConfirmation(copy);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
    }

    /**
     * Marks the method as pickup-only exactly in that scenario before wrapping it for the
     * order-confirmation page.
     */
    private void goToOrderConfirmation(ItemSMInfo smi) {
        if (smi != null) {
            message = new Message();
            message.what = PageStates.PS_PAGE_ORDER_CONFIRMATION;
            smi.setPickupOnly(scenario == Scenarios.SHIPPING_METHOD_PICKUP_ONLY);
            message.obj = new OrderDataSet(smi);
            handler.sendMessage(message);
        } else
            Log.e(TAG, "goToOrderConfirmation: selectedShippingMethod is null");
    }

    /**
     * Only the warehouse and fixed-marker scenarios return results; any other scenario does
     * nothing here.
     */
    private void getBackWithChanges() {
        switch (scenario) {
            case WAREHOUSES: {
                ((MapWarehousesListViewHolder) bottomSheetListViewHolder).updateFilters();
                handler.setEvaluationFilters();
                getOnePageBack(FragmentTransactionFlags.UNDEFINED);
                break;
            }
            case FIXED_SINGLE_MARKER: {
                updateShippingMethodAddress();
                // A chosen shipping method receives the address and is passed back with
                // CHANGE_SHIPPING_METHOD; without one only the address info goes back.
                if (handler instanceof RootActivityHandler) {
                    if (selectedShippingMethod != null)
                        ((RootActivityHandler) handler).setSelectedShippingMethod(selectedShippingMethod);
                    else
                        ((RootActivityHandler) handler).setAddressInfo(addressInfo);
                }
                FragmentTransactionFlags flag = selectedShippingMethod != null ?
                        FragmentTransactionFlags.CHANGE_SHIPPING_METHOD :
                        FragmentTransactionFlags.UNDEFINED;
                getOnePageBack(flag);
                break;
            }
        }
    }

    /**
     * Tries the short store link first and falls back to the full one when no activity can open
     * it.
     */
    private void goToPlayMarket() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.string__google_play_uri_short) + "com.google.android.gms")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.string__google_play_uri) + "com.google.android.gms")));
        }
    }

    /**
     * Uses the same routing as goToShopProfile: the root handler directly, or the authorization
     * grandparent's root handler when nested in registration.
     */
    private void goToSettlementSelection() {
        Message msg = new Message();
        msg.what = PageStates.PS_PAGE_LOCALITY;
        msg.obj = OtherPageLocalityFragment.FragmentTypes.DEFAULT_SLIDE_FROM_BOTTOM_SCENARIO;
        if (handler instanceof RootActivityHandler)
            handler.sendMessage(msg);
        else if (getParentFragment() instanceof AuthorizationAccountRegistrationPageFragment) {

            AuthorizationAccountRegistrationPageFragment parent =
                    ((AuthorizationAccountRegistrationPageFragment)
                            getParentFragment());
            if (parent.getParentFragment() instanceof AuthorizationFragment) {

                AuthorizationFragment authorizationFragment =
                        ((AuthorizationFragment)
                                parent.getParentFragment());

                RootActivityHandler handler = authorizationFragment.getRootHandler();
                if (handler != null)
                    handler.sendMessage(msg);
            }

        }
    }

    /**
     * Example: method region null, user region "R", both areas null, method city "C" and marker
     * address "Street, 5" give "R, C, Street, 5". Also stores the focused user in
     * StateUtil.bufferUserData.
     */
    private void updateShippingMethodAddress() {

        if (selectedShippingMethod == null)
            return;

        selectedShippingMethod.setAddressInfo(addressInfo);

        /*
            The address is built from region, area and settlement (taken from the
             shipping method or, if absent, from the focused user) and the marker's address.
         */
        StateUtil.bufferUserData = UsersManager.getInstance().getFocusedUser();

        StringBuilder address = new StringBuilder();

        if (StateUtil.bufferUserData.getRegion() != null || selectedShippingMethod.getRegion() != null)
            address.append(selectedShippingMethod.getRegion() != null ?
                    selectedShippingMethod.getRegion() :
                    StateUtil.bufferUserData.getRegion()).append(", ");

        if (StateUtil.bufferUserData.getArea() != null || selectedShippingMethod.getArea() != null)
            address.append(selectedShippingMethod.getArea() != null ?
                    selectedShippingMethod.getArea() :
                    StateUtil.bufferUserData.getArea()).append(", ");

        if (StateUtil.bufferUserData.getSettlementName() != null ||
                selectedShippingMethod.getCity() != null)
            address.append(selectedShippingMethod.getCity() != null ?
                    selectedShippingMethod.getCity() :
                    StateUtil.bufferUserData.getSettlementName()).append(", ");

        address.append(fixedMarkerScenarioViewHolder.getAddress());

        selectedShippingMethod.setAddress(address.toString());
    }

    /**
     * A parent with custom back handling wins; otherwise pages that slid in from the bottom pop
     * the root stack and all others pop the normal stack, carrying the flag as obj.
     */
    private void getOnePageBack(FragmentTransactionFlags flag) {
        if (getParentFragment() instanceof FragmentWithCustomBackButtonBehavior)
            ((FragmentWithCustomBackButtonBehavior) getParentFragment()).onBackPressedR();
        else {
            message = new Message();
            switch (animationType) {
                case SLIDE_FROM_BOTTOM: {
                    message.what = PageStates.PS_ROOT_POP_BACK_STACK;
                    break;
                }
                default: {
                    message.what = PageStates.PS_POP_BACK_STACK;
                    break;
                }
            }
            message.obj = flag;
            handler.sendMessage(message);
        }
    }

    /**
     * Tells listeners that settlement-dependent pages need reloading, naming this class as the
     * sender; nothing is sent without a handler.
     */
    private void updateFragments() {
        message = new Message();
        message.what = PageStates.PS_TASK_UPDATE_ON_SETTLEMENT_CHANGE;
        message.obj = getClass().getSimpleName();
        if (handler != null)
            handler.sendMessage(message);
    }

    /**
     * Finds the first delivery point whose coordinates equal the selected marker's position and
     * shows its short address and hours in the POST bottom sheet, also selecting it.
     */
    private void setBarText() {
        if (selectedClusterItem != null && deliveryPoints != null) {
            for (int i = 0; i < deliveryPoints.size(); i++) {
                LatLng currMarkerPos = new LatLng(
                        deliveryPoints.get(i).getLatitude(),
                        deliveryPoints.get(i).getLongitude());
                if (currMarkerPos.equals(selectedClusterItem.getPosition())) {
                    bottomSheetAddressTextView.setText(deliveryPoints.get(i).getShortenAddress());
                    bottomSheetWorkingHoursTextView.setText(deliveryPoints.get(i).getWorkingHours());
                    selectedDeliveryPoint = deliveryPoints.get(i);
                    return;
                }
            }
        }
    }

    /**
     * Used only in the fixed-marker scenario; a null address shows the address-search error text
     * instead.
     */
    @Override
    public void setBarText(String addressInfo) {
        if (scenario != Scenarios.FIXED_SINGLE_MARKER)
            return;

        if (addressInfo == null)
            addressInfo = getString(R.string.string__other_page_fragment_market_connection__map__text_error_searching_address);
        fixedMarkerScenarioViewHolder.setAddress(addressInfo);
    }

    @Override
    public Button getContinueButton() {
        return fixedMarkerScenarioViewHolder != null ?
                fixedMarkerScenarioViewHolder.getContinueButton() :
                null;
    }

    @Override
    public View getBottomBar() {
        return mNavigationBar;
    }

    /**
     * The sub-list, when shown, takes precedence over the main list for enabling and disabling.
     */
    @Override
    public void setDeliveryPointListBSEnabled(boolean state) {
        if (bottomSheetSublistViewHolder != null && bottomSheetSublistViewHolder.isShown())
            bottomSheetSublistViewHolder.setEnabled(state);
        else if (bottomSheetListViewHolder != null)
            bottomSheetListViewHolder.setEnabled(state);
    }

    /**
     * Returns 0 unless the list holder is the service-office list.
     */
    @Override
    public int getOfficesCount(long id) {
        if (bottomSheetListViewHolder instanceof MapServiceOfficesListViewHolder) {
            return ((MapServiceOfficesListViewHolder) bottomSheetListViewHolder).getCount(id);
        }
        return 0;
    }

    /**
     * A clicked view carrying a company-name tag filters by its market id and shows that name in
     * the header; any other view resets the filter with -1 and restores the default header.
     * Markers and bounds are then rebuilt.
     */
    private void filter(View clicked) {
        MapServiceOfficesListViewHolder viewHolder;
        if (bottomSheetListViewHolder instanceof MapServiceOfficesListViewHolder) {

            viewHolder = (MapServiceOfficesListViewHolder) bottomSheetListViewHolder;
            bottomSheetInfoViewHolder.hide();

            if (clicked.getTag(R.id.tag_company_name) instanceof String) {
                viewHolder.setSortingValue(((Long) clicked.getTag(R.id.tag_local_market_id)));
                setHeaderToFilteredState(((String) clicked.getTag(R.id.tag_company_name)));
            } else {
                viewHolder.setSortingValue(-1L);
                setViewState(); //will set default
            }
            invalidateMarkers();
            initBounds(true);
            viewHolder.show();
        }
    }

    /**
     * The clear-filter button calls filter(View) with a view that has no company-name tag, which
     * resets the filter.
     */
    private void setHeaderToFilteredState(String title) {
        if (headerViewHolder != null) {
            headerViewHolder.setText(title, null);
            headerViewHolder.showClearFilterButton(this::filter);
        }
    }

    /**
     * Redraws only the given points without changing the camera, since setMarkers gets no bounds
     * builder.
     */
    @Override
    public void filter(ArrayList<DeliveryPointContainer> data) {
        invalidateMarkers();
        setMarkers(data, null);
        if (mClusterManager != null)
            mClusterManager.cluster();
    }

    /**
     * googleMap.clear also removes the location marker and circle, so setMyLocationMarker draws
     * them again at the last known position.
     */
    private void invalidateMarkers() {
        if (mClusterManager != null)
            mClusterManager.clearItems();
        if (googleMap != null)
            googleMap.clear();
        selectedClusterItem = null;

        setMyLocationMarker();
    }

    @Override
    public void onBottomSheetInfoViewHolderHidden() {
        selectedDeliveryPoint = null;
    }

    /**
     * Only the icon of the marker holding this item is redrawn; the checked flag itself is read
     * again by updateIcon.
     */
    @Override
    public void onCheckedChange(DeliveryPointContainer item, boolean checked) {
        LClusterItem clusterItem = getCorrespondingClusterItem(item);
        updateIcon(clusterItem);
    }

    /**
     * Set icon to unselected if it's the one listed as selected.
     */
    @Override
    public void unSelectDeliveryPoint(DeliveryPointInfo item) {
        // if "sub-sheet" with delivery point items is shown,
        // we do not need to unselect the one which is currently selected on the map
        if (bottomSheetSublistViewHolder != null && bottomSheetSublistViewHolder.isShown())
            return;

        // Only the marker that is currently highlighted is unselected; other markers keep their
        // icons.
        LClusterItem clusterItem = getCorrespondingClusterItem(item);
        if (clusterItem != null && clusterItem.equals(selectedClusterItem))
            unselectMarker(clusterItem);
    }

    /**
     * @param isGetMarker true if the selection comes from a marker click,
     *                    so the corresponding marker is not selected again.
     */
    private void selectDeliveryPoint(DeliveryPointInfo item, TransportCompany transportCompany,
            boolean isGetMarker) {

        if (item == null) {
            Log.e(TAG, "selectDeliveryPoint: deliveryPointInfo is null");
            return;
        } else if (item.equals(bottomSheetInfoViewHolder.getDeliveryPoint())) {
            Log.e(TAG, "selectDeliveryPoint: deliveryPointInfo is not equal" +
                    " to the one in bottomSheetInfoViewHolder");
            return;
        }

        possiblyHideSublist(item);
        setDeliveryPointListBSEnabled(false);

        ((MapDeliveryPointInfoViewHolder) bottomSheetInfoViewHolder).setData(
                transportCompany,
                item
        );

        if (!isGetMarker)
            selectMarker(item);
        else
            Log.i(TAG, "selectDeliveryPoint: getMarker is already clicked");
    }

    /**
     * @param isGetMarker true if the selection comes from a cluster marker click,
     *                    false if it comes from a list item.
     */
    private void selectServiceOffice(ServiceOffice item, boolean isGetMarker) {
        if (Objects.equals(selectedDeliveryPoint, item))
            return;

        selectedDeliveryPoint = item;

        if (item != null && !item.equals(bottomSheetInfoViewHolder.getDeliveryPoint())) {
            setDeliveryPointListBSEnabled(false);

            ((MapServiceOfficeInfoViewHolder) bottomSheetInfoViewHolder).
                    setHasContinueBtn(!item.isSelected() &&
                            scenario != Scenarios.SERVICE_OFFICES_INFO).show(item);

            if (!isGetMarker)
                selectMarker(selectedDeliveryPoint);
        }
    }

    /**
     * Ignores null and the warehouse already in the info sheet; the sheet shows the list holder's
     * check state for it.
     */
    private void selectWarehouse(Warehouse item, boolean isGetMarker) {
        if (item == null || item.equals(bottomSheetInfoViewHolder.getDeliveryPoint()))
            return;

        setDeliveryPointListBSEnabled(false);

        ((MapWarehouseInfoViewHolder) bottomSheetInfoViewHolder).show((Warehouse) item,
                ((MapWarehousesListViewHolder) bottomSheetListViewHolder).isSelected(item));

        if (!isGetMarker)
            selectMarker(item);
    }

    /**
     * Clicking an already selected single-point marker a second time unselects it; anything else
     * goes through onClusterItemClick. The camera centres on the marker at ZOOM in both cases.
     */
    private void selectMarker(DeliveryPointContainer container) {
        LClusterItem targetItem = getCorrespondingClusterItem(container);
        if (targetItem != null) {
            if (Objects.equals(targetItem, selectedClusterItem) && // a single marker was selected and
                    targetItem.getDeliveryPoints().size() == 1) // then means second click --> remove selection
                unselectMarker(targetItem);
            else
                onClusterItemClick(targetItem);
            moveCameraToPosition(targetItem.getPosition(), MapFullscreenPageFragment.ZOOM);
        } else
            Log.e(TAG, "selectMarker: targetItem is null");
    }

    /**
     * Scans the algorithm's items in order and returns the first whose points contain this one, or
     * null for a null point or no match.
     */
    private LClusterItem getCorrespondingClusterItem(DeliveryPointContainer point) {
        if (point != null) {
            DeliveryPointInfo info = point.getDeliveryPoint();
            for (LClusterItem item : mClusterAlgorithm.getItems())
                if (item != null && item.containsPoint(info))
                    return item;
        }
        return null;
    }

    private void possiblyHideSublist(DeliveryPointInfo newItem) {
        // hide previously opened sub-list if its items do not contain newly chosen point
        if (bottomSheetSublistViewHolder != null &&
                bottomSheetSublistViewHolder.isShown() &&
                !bottomSheetSublistViewHolder.containsPoint(newItem))
            bottomSheetSublistViewHolder.hide();
    }

    /**
     * Null until a first fix passes shouldUpdateLocation.
     */
    @Override
    public LatLng getUserLocation() {
        return myLocationCoordinates;
    }

    /**
     * Sets the colour and then applies it through the parent's no-argument overload.
     */
    @Override
    public void setStatusBarColor(int colorID) {
        super.setStatusBarColor(colorID);
        super.setStatusBarColor();
    }

    /**
     * Keeps fitted bounds and centred points clear of the header and the collapsed sheet. Example:
     * header height 120 and status bar 24 give a top padding of 144. FIXED_SINGLE_MARKER, POST and
     * UNDEFINED leave the padding unchanged.
     */
    @Override
    public void setMapPadding() {
        if (googleMap == null)
            return;

        int bottomPadding;
        int topPadding;
        int dynamicPadding;
        int statusBarHeight;
        switch (scenario) {
            case WAREHOUSES:
            case SHIPPING_METHODS_SELF:
            case SHIPPING_METHOD_PICKUP_ONLY:
            case SERVICE_OFFICES_WITH_SETTLEMENT_SELECTION:
            case SERVICE_OFFICES_WITH_SETTLEMENT_SELECTION_AND_PRICES:
            case MULTIPLE_SERVICE_OFFICES:
            case SERVICE_OFFICES_INFO: {
                // 4 is the collapsed bottom sheet state
                bottomPadding = bottomSheetListViewHolder.getBottomSheetHeightAtState(4);
                // List-based scenarios measure the list sheet, while info-only scenarios measure
                // the info sheet; each returns early before the map is ready.
                dynamicPadding = bottomSheetListViewHolder.getHeaderHeight();
                statusBarHeight = Auto3NApplication.getStatusBarHeight();
                break;
            }
            case WAREHOUSES_INFO:
            case SERVICE_OFFICE:
            case SERVICE_OFFICES_FROM_REGISTRATION: {
                bottomPadding = bottomSheetInfoViewHolder.getBottomSheetHeightAtState(4);
                dynamicPadding = bottomSheetInfoViewHolder.getHeaderHeight();
                statusBarHeight = Auto3NApplication.getStatusBarHeight();
                break;
            }
            default:
                return;
        }
        topPadding = dynamicPadding + statusBarHeight;
        googleMap.setPadding(0, topPadding, 0, bottomPadding);
    }

    /**
     * The animation plays only while the sheet is GONE, so showing it slides it up, while hiding a
     * visible sheet just sets it to GONE.
     */
    private void setBarVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        int animationID = isVisible ?
                R.anim.anim__basket_history_page_fragment__bottom_sheet_up :
                R.anim.anim__basket_history_page_fragment__bottom_sheet_down;
        if (bottomSheet.getVisibility() == View.GONE) {
            Animation slideUp = AnimationUtils.loadAnimation(getContext(), animationID);
            bottomSheet.startAnimation(slideUp);
        }
        bottomSheet.setVisibility(visibility);
    }

    /**
     * Used after the map is cleared; it draws nothing until a first accepted fix and the map both
     * exist.
     */
    private void setMyLocationMarker() {
        if (myLocationCoordinates != null && googleMap != null) {
            myLocationMarker = googleMap.addMarker(new MarkerOptions()
                    .position(myLocationCoordinates)
                    .icon(uiUtils.iconLocation())
                    .anchor(0.5f, 0.5f));
            myLocationCircle = googleMap.addCircle(new CircleOptions()
                    .center(myLocationCoordinates)
                    .radius(MY_LOCATION_CIRCLE_RADIUS) // here we use constant only to start, later we would use accuracy
                    .strokeColor(getResources().getColor(R.color.color__background__transparent))
                    .fillColor(getResources().getColor(R.color.color__background_23))
            );
        }
    }

    /**
     * The circle radius follows the accuracy of every non-null fix, even a rejected one. An
     * accepted fix animates the existing marker and circle and restarts the 2000 ms window, or
     * creates them the first time; a rejected fix is kept for markerAnimatorListener.
     */
    private void updateMyLocation(Location location) {
        if (myLocationCircle != null && location != null)
            myLocationCircle.setRadius(location.getAccuracy());
        if (shouldUpdateLocation(location)) {
            myLocation = location;
            myLocationCoordinates = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
            if (myLocationMarker != null && myLocationCircle != null) {
                myLocationUpdateStamp = SystemClock.elapsedRealtime();
                LMapAnimationUtils.animateMarker(myLocationMarker, myLocationCoordinates, new LatLngInterpolator.LinearFixed(),
                        markerAnimatorListener);
                LMapAnimationUtils.animateCircle(myLocationCircle, myLocationCoordinates, new LatLngInterpolator.LinearFixed());
            } else
                addMyLocationMarker();
        } else {
            myLastLocation = location;
        }
    }

    private void addMyLocationMarker() { // for the case when this is the first start
        // Also needs myLocation, since the circle radius comes from its accuracy.
        if (myLocationCoordinates == null || googleMap == null || myLocation == null)
            return;
        myLocationMarker = googleMap.addMarker(new MarkerOptions()
                .position(myLocationCoordinates)
                .icon(uiUtils.iconLocation())
                .anchor(0.5f, 0.5f));
        myLocationCircle = googleMap.addCircle(new CircleOptions()
                .center(myLocationCoordinates)
                .radius(myLocation.getAccuracy())
                .strokeColor(getResources().getColor(R.color.color__background_9))
                .fillColor(getResources().getColor(R.color.color__background_23))
        );
    }

    /**
     * Example: a moved fix arriving 1500 ms after the last animation is rejected, and so is a fix
     * with unchanged coordinates. The stamp starts at 0 and is set only when animating, so the
     * first fix passes.
     */
    private boolean shouldUpdateLocation(Location newLocation) {
        return newLocation != null && (myLocation == null ||
                (myLocation.getLatitude() != newLocation.getLatitude() ||
                myLocation.getLongitude() != newLocation.getLongitude())) &&
                SystemClock.elapsedRealtime() - myLocationUpdateStamp > 2000;
    }

    private void startLocationUpdates() {
        try {
            // The last known location is applied first so the marker can appear before the first
            // periodic update; a SecurityException without permission is printed and nothing is
            // requested.
            mFusedLocationClient.getLastLocation().addOnSuccessListener(this::updateMyLocation);
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private void stopLocationUpdates() {
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }

    /**
     * Results that arrive after the fragment was detached are dropped. Types are checked in this
     * order, so a task matching more than one type goes to the first matching branch.
     */
    @Override
    public void update(Object task, Object result) {
        if (!isAdded())
            return;

        if (task instanceof HttpTaskGoogle) {
            HttpTaskGoogle httpTaskGoogle = (HttpTaskGoogle) task;

            switch (httpTaskGoogle.getType()) {
                case SUBWAY_TASK:
                    doTaskGoogleSubways((HttpTaskGoogleSubways) httpTaskGoogle);
                    break;
                case ADDRESS_TASK:
                    networkManager.doTaskGoogleAddress((HttpTaskGoogleSearchByCoordinates) httpTaskGoogle);
                    break;
                default:
                    break;
            }
        } else if (task instanceof HttpTask) {
            HttpTask httpTask = (HttpTask) task;

            switch (httpTask.getType()) {
                case ADDRESS_SEARCH:
                    doTaskAddressSearch((HttpTaskAddressSearch) httpTask);
                    break;
                case GET_SHOPS_PRICES:
                    doTaskPrices((HttpTaskGetShopsPrices) httpTask);
                    break;
                default:
                    break;
            }
        } else if (task instanceof HttpTaskUser) {
            HttpTaskUser httpTaskUser = (HttpTaskUser) task;

            switch (httpTaskUser.getType()) {
                case USER_DELIVERY_POINTS: {
                    doTaskUserDeliveryPoints((HttpTaskUserDeliveryPoints) httpTaskUser);
                    break;
                }
                case SERVICE_OFFICES: {
                    doTaskUserServiceOffices((HttpTaskUserServiceOffices) httpTaskUser);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Loading ends before the response is checked, so an error page never shows with a spinner
     * still on top.
     */
    private void doTaskPrices(HttpTaskGetShopsPrices task) {
        networkManager.setLoading(false);
        if (task.getResponseCode() != 200) {
            Log.e(TAG, "doTaskPrices_" + task.getResponseCode());
            showErrorPage();
        } else
            doTaskPrices_200(task);
    }

    /**
     * More than one office shows the list and markers; exactly one becomes the selected office
     * with its info sheet open; zero shows the error page.
     */
    private void doTaskPrices_200(HttpTaskGetShopsPrices task) {
        if (bottomSheetListViewHolder instanceof MapServiceOfficesListViewHolder &&
                bottomSheetInfoViewHolder instanceof MapServiceOfficeInfoViewHolder) {
            MapServiceOfficesListViewHolder serviceOfficesHolder =
                    (MapServiceOfficesListViewHolder) bottomSheetListViewHolder;
            MapServiceOfficeInfoViewHolder serviceOfficeInfoHolder =
                    (MapServiceOfficeInfoViewHolder) bottomSheetInfoViewHolder;
            serviceOfficesHolder.setPrices(task);
            if (serviceOfficesHolder.getServiceOffices().size() > 1) {
                serviceOfficesHolder.show();
                initMarkers();
                setMapStateNormal();
            } else if (serviceOfficesHolder.getServiceOffices().size() == 1) {
                selectedDeliveryPoint = serviceOfficesHolder.getServiceOffices().get(0);
                initMarkers();
                serviceOfficeInfoHolder.show((serviceOfficesHolder.
                        getServiceOffices().get(0)));
                setMapStateNormal();
            } else
                showErrorPage();
        }
    }

    private void doTaskUserServiceOffices(HttpTaskUserServiceOffices task) {
        if (task.getResponseCode() != 200) {
            networkManager.setLoading(false);
            showErrorPage();
        } else
            doTaskUserServiceOffices_200(task);
    }

    /**
     * Old markers are cleared first; loading ends here only when initServiceOfficesBottomSheets
     * returns true, because a false result means prices are still loading or the no-office state
     * has taken over.
     */
    private void doTaskUserServiceOffices_200(HttpTaskUserServiceOffices task) {
        List<ServiceOffice> offices = task.getServiceOffices();
        ServiceOffice activeOffice = task.getSelectedServiceOffice();

        invalidateMarkers();

        if (initServiceOfficesBottomSheets(offices, activeOffice,
                ((MapServiceOfficesListViewHolder) bottomSheetListViewHolder),
                ((MapServiceOfficeInfoViewHolder) bottomSheetInfoViewHolder))) {
            networkManager.setLoading(false);
            setMapStateNormal();
        }
    }

    /**
     * Returns false when another step finishes the load: a prices request or the no-office state.
     * It branches on office count (more than one, exactly one, none), and with no offices the
     * remaining scenarios return true with nothing drawn.
     */
    private boolean initServiceOfficesBottomSheets(List<ServiceOffice> offices,
            ServiceOffice active,
            MapServiceOfficesListViewHolder serviceOfficesViewHolder,
            MapServiceOfficeInfoViewHolder serviceOfficeInfoViewHolder) {
        if (offices != null && offices.size() > 1)
            switch (scenario) {
                case SERVICE_OFFICE: {
                    selectedDeliveryPoint = active;
                    serviceOfficesViewHolder.setServiceOffices(offices);
                    setMapBoundsAndPadding(false, false);
                    // Read-only users get no change button on their active office.
                    boolean hasChangeButton = !UsersManager.getInstance().getFocusedUser().isReadOnly();
                    serviceOfficeInfoViewHolder
                            .setHideable(false).setHasChangeBtn(hasChangeButton).show(active);
                    break;
                }
                case SERVICE_OFFICES_FROM_REGISTRATION: {
                    ServiceOffice suggestedOffice =
                            UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice();

                    // Without a suggested office, the first office flagged as suggested is stored
                    // on the focused user; if none is flagged, the selection stays null.
                    if (suggestedOffice == null) {
                        Log.e(TAG, "suggestedSO is null!");

                        for (ServiceOffice item : offices)
                            if (item.isSuggested()) {
                                UsersManager.getInstance().getFocusedUser()
                                        .setSuggestedServiceOffice(item);
                                suggestedOffice = item;
                                break;
                            }
                    }

                    selectedDeliveryPoint = suggestedOffice;
                    serviceOfficesViewHolder.setServiceOffices(offices).show();
                    // The list stays disabled while the extended info sheet of the suggested
                    // office is open.
                    serviceOfficesViewHolder.setEnabled(false);
                    serviceOfficeInfoViewHolder.setPeekHeight((int) getResources()
                            .getDimension(R.dimen.dimen__map_fullscreen__bottom_sheet_peek_height_extended));
                    serviceOfficeInfoViewHolder
                            .setHideable(true).setHasChangeBtn(true)
                            .setHasContinueBtn(true).setRegistration(this::filter)
                            .show(suggestedOffice);
                    initMarkers();
                    break;
                }
                case SERVICE_OFFICES_WITH_SETTLEMENT_SELECTION_AND_PRICES: {
                    serviceOfficesViewHolder.setServiceOffices(offices);
                    serviceOfficeInfoViewHolder.setHideable(true).setHasChangeBtn(false).setHasContinueBtn(true).hide();
                    // Returns false so loading stays on until doTaskPrices answers and calls
                    // initMarkers.
                    getPrices(offices);
                    return false;
                }
                case SERVICE_OFFICES_WITH_SETTLEMENT_SELECTION:
                case MULTIPLE_SERVICE_OFFICES: {
                    serviceOfficesViewHolder.setServiceOffices(offices).show();
                    initMarkers();
                    serviceOfficeInfoViewHolder.setHideable(true).setHasChangeBtn(false).setHasContinueBtn(true).hide();
                    break;
                }
                case SERVICE_OFFICES_INFO: {
                    serviceOfficesViewHolder.setServiceOffices(offices).show();
                    // The focus request makes setMapBoundsAndPadding centre on the clicked office
                    // instead of fitting all offices.
                    isFocusOnSelectedMarker = true;
                    initMarkers();
                    serviceOfficeInfoViewHolder.setHideable(true).setHasChangeBtn(false).setHasContinueBtn(false);
                    if (active != null) {
                        serviceOfficeInfoViewHolder.show(active);
                        serviceOfficesViewHolder.setEnabled(false);
                    } else {
                        serviceOfficeInfoViewHolder.hide();
                    }
                    break;
                }
            }
        else if (offices != null && offices.size() == 1) {
            switch (scenario) {
                case SERVICE_OFFICE: {
                    selectedDeliveryPoint = active;
                    serviceOfficesViewHolder.setServiceOffices(offices);
                    setMapBoundsAndPadding(false, false);
                    serviceOfficeInfoViewHolder.setHideable(false).setHasChangeBtn(false)
                            .show(active);
                    break;
                }
                case SERVICE_OFFICES_FROM_REGISTRATION: {
                    /* The only office becomes the suggested one. */
                    UsersManager.getInstance().getFocusedUser().setSuggestedServiceOffice(offices.get(0));
                    ServiceOffice suggestedOffice =
                            UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice();
                    selectedDeliveryPoint = suggestedOffice;
                    serviceOfficesViewHolder.setServiceOffices(offices);
                    serviceOfficeInfoViewHolder.setPeekHeight((int)
                                    getResources()
                                            .getDimension(R.dimen.dimen__map_fullscreen__bottom_sheet_peek_height)
                    );
                    serviceOfficeInfoViewHolder
                            .setHideable(false).setHasChangeBtn(false)
                            .setHasContinueBtn(true).setRegistration(this::filter)
                            .show(suggestedOffice);
                    initMarkers();
                    break;
                }
                case SERVICE_OFFICES_WITH_SETTLEMENT_SELECTION_AND_PRICES: {
                    serviceOfficesViewHolder.setServiceOffices(offices);
                    serviceOfficeInfoViewHolder.setHideable(false).setHasChangeBtn(false).setHasContinueBtn(false);
                    getPrices(offices);
                    return false;
                }
                default: {
                    // In the remaining scenarios, a single office is selected and shown directly,
                    // with no change or continue button.
                    selectedDeliveryPoint = offices.get(0);
                    serviceOfficesViewHolder.setServiceOffices(offices);
                    initMarkers();
                    serviceOfficeInfoViewHolder.setHideable(false).setHasChangeBtn(false).setHasContinueBtn(false)
                            .show(offices.get(0));
                    break;
                }
            }
        } else {
            switch (scenario) {
                case SERVICE_OFFICES_FROM_REGISTRATION:
                case SERVICE_OFFICES_WITH_SETTLEMENT_SELECTION:
                case SERVICE_OFFICES_WITH_SETTLEMENT_SELECTION_AND_PRICES: {
                    // Only the settlement-based scenarios show the internet-shop layer for an
                    // empty area.
                    setMapStateNoOfficeOnMap();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The "BRAND_OEM" argument must hold exactly two strings, passed in order to the prices
     * request; anything else shows the error page.
     */
    private void getPrices(List<ServiceOffice> offices) {
        Bundle data = getArguments();
        if (data != null) {
            String[] brandOem = data.getStringArray("BRAND_OEM");
            if (brandOem != null && brandOem.length == 2)
                networkManager.startTaskGetPrices(brandOem[0], brandOem[1], offices);
            else
                showErrorPage();
        } else
            showErrorPage();
    }

    /**
     * Subway data is added to the info sheet only on a 200 response; other codes are ignored.
     */
    private void doTaskGoogleSubways(HttpTaskGoogleSubways task) {
        if (task.getResponseCode() == 200)
            if (bottomSheetInfoViewHolder != null)
                bottomSheetInfoViewHolder.addSubways(task.getSubways());
    }

    /**
     * Each answer adds one transport company's points; on failure all present points are removed
     * and the error page shows. Markers appear only when the manager reports every points task
     * loaded.
     */
    private void doTaskUserDeliveryPoints(HttpTaskUserDeliveryPoints task) {

        MapDeliveryPointsListViewHolder viewHolder =
                (MapDeliveryPointsListViewHolder) bottomSheetListViewHolder;
        if (task.getResponseCode() != 200) {
            networkManager.setLoading(false);

            /*
                If a request completes with an error,
                  we just remove all present items from map.
             */
            viewHolder.clearMap();
            showErrorPage();
        } else {

            viewHolder.putDeliveryPoints(task.getTransportCompany(),
                    task.getItems()
            );

            if (networkManager.setDeliveryPointsTaskLoaded()) {
                viewHolder.show();
                initMarkers();
                setDefaultBottomSheetsState();
                networkManager.setLoading(false);
            }
        }
    }

    private void doTaskAddressSearch(HttpTaskAddressSearch task) {

        // Marked as finished before the response code is checked, so both branches leave the
        // address search idle.
        networkManager.loadingAddressFinished();

        if (task.getResponseCode() != 200) {
            networkManager.doTaskHttpTaskGoogleAddressTask_400("",
                    getString(R.string.string__evaluation_page_fragment__view__evaluation__to_basket__card_item__result__error__server));
            Log.e(TAG, task.getErrorLogMessage());
        } else
            doTaskAddressSearch_200(task);
    }

    /**
     * Fills the fixed-marker sheet with street and house, enables continue and takes the manager's
     * last valid position; the address info is kept in its older model form for
     * getBackWithChanges.
     */
    @Override
    public void searched(EAddressInfo addressInfo) {
        setBarText(addressInfo.getStreet() + ", " + addressInfo.getHouse());
        UIModificationUtil.setContinueButtonEnabled(true, fixedMarkerScenarioViewHolder.getContinueButton());
        lastValidPos = networkManager.getLastValidPosition();
        this.addressInfo = addressInfo.getOld();
    }

    @Override
    public void error() {
    }

    private void doTaskAddressSearch_200(HttpTaskAddressSearch task) {

        // House, street and settlement must all be recognised; otherwise the manager's error path
        // shows the address-search error text.
        if (task.isHouseRecognized() &&
                task.isStreetRecognized() &&
                task.isSettlementRecognized()) {

            // An address in another region keeps the earlier valid position, and the snackbar
            // action moves the camera back to it; the address info is still replaced in both
            // cases.
            if (StateSettings.isSameRegion(task.getSettlement())) {
                setBarText(task.getStreet() + ", " + task.getHouse());
                UIModificationUtil.setContinueButtonEnabled(true,
                        fixedMarkerScenarioViewHolder.getContinueButton());
                lastValidPos = networkManager.getLastValidPosition();
            } else
                SnackBar.INSTANCE.show(
                        bottomSheet,
                        getString(R.string.string__map_fullscreen_page_fragment__draggable_marker_out_of_region_error_toast),
                        getString(R.string.string__map_fullscreen_page_fragment__draggable_marker_out_of_region_error_button),
                        56,
                        true,
                        SnackBar.Duration.LONG,
                        (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> {
                            moveCameraToPosition(lastValidPos, ZOOM);
                            return null;
                        });

            addressInfo = task.getAddressInfo();
        } else
            networkManager.doTaskHttpTaskGoogleAddressTask_400(
                    getString(R.string.string__other_page_fragment_market_connection__map__text_error_searching_address),
                    null);
    }

    @Override
    public void onMapLoaded() {
        Log.i(TAG, "onMapLoaded");
    }

    /**
     * The handler comes from the first matching parent type, and the root activity handler is the
     * fallback; goToOrderConfirmation and getOnePageBack send through it without a null check.
     */
    private void initializeHandler() {
        Fragment parent = getParentFragment();
        if (parent instanceof AuthorizationFragment)
            handler = ((AuthorizationFragment) parent).getAuthorizationHandler();
        else if (parent instanceof EvaluationPageFragment)
            handler = ((EvaluationPageFragment) parent).getChildFragmentHandler();
        else if (parent instanceof AuthorizationAccountRegistrationPageFragment)
            handler = ((AuthorizationAccountRegistrationPageFragment) parent).getChildFragmentHandler();
        else
            handler = RootActivityHandler.getInstance(getFragmentManager());
    }

    /**
     * Takes the warehouse list for restored filters, then draws markers and ends loading; it does
     * nothing unless the list holder is the warehouse list.
     */
    public void restore(NewEvaluationFilters filters, ArrayList<Warehouse> response) {
        if (bottomSheetListViewHolder instanceof MapWarehousesListViewHolder) {
            ((MapWarehousesListViewHolder) bottomSheetListViewHolder).restore(filters, response);
            initMarkers();
            setMapStateNormal();
            if (networkManager != null)
                networkManager.setLoading(false);
        }
    }

    /**
     * Clears the markers and reloads for the new settlement, and the registration parent also
     * refreshes its city.
     */
    @Override
    public void reloadSettlementDependentContent() {
        if (isAdded()) {
            invalidateMarkers();
            retry();
            if (getParentFragment() instanceof AuthorizationAccountRegistrationPageFragment)
                ((AuthorizationAccountRegistrationPageFragment) getParentFragment()).updateCity();
        }
    }

    /**
     * Registered only for the fixed-marker scenario, so fixedMarkerScenarioViewHolder is set. The
     * first idle position becomes the last valid one, and each idle restarts the manager's
     * address-lookup timer with the position under the fixed marker.
     */
    @Override
    public void onCameraIdle() {
        currentZoom = googleMap.getCameraPosition().zoom;
        currentCameraPosition = googleMap.getCameraPosition().target;
        LatLng newPos = fixedMarkerScenarioViewHolder.getFixedMarkerPos(googleMap);
        if (lastValidPos == null)
            lastValidPos = newPos;
        networkManager.setFixedMarkerPos(newPos);
        networkManager.resetTimer(getActivity());
    }

    /**
     * The fixed-marker scenario disables continue on any movement until the next address resolves;
     * other scenarios deactivate the location button only for user gestures.
     */
    @Override
    public void onCameraMoveStarted(int i) {
        switch (scenario) {
            case FIXED_SINGLE_MARKER: {
                UIModificationUtil.setFullscreenContinueButtonEnabled(
                        false,
                        fixedMarkerScenarioViewHolder.getContinueButton()
                );
                break;
            }
            default: {
                if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE)
                    toolsViewHolder.deactivateMyLocationButton();
                break;
            }
        }
    }

    /**
     * Zooms to fit every item of the cluster; returning true consumes the click so no default
     * marker handling runs.
     */
    @Override
    public boolean onClusterClick(Cluster<LClusterItem> cluster) {

        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (ClusterItem item : cluster.getItems())
            builder.include(item.getPosition());
        LatLngBounds bounds = builder.build();
        googleMap.animateCamera(getCameraUpdate(bounds));
        return true;
    }

    @Override
    public boolean onClusterItemClick(LClusterItem clusterItem) {
        Log.i(TAG, "onClusterItemClick: ");
        // Clicking the selected item again skips the selection logic but still refreshes the POST
        // bar text.
        if (!clusterItem.equals(selectedClusterItem)) {
            switch (scenario) {
                case WAREHOUSES:
                case WAREHOUSES_INFO: {
                    if (clusterItem.getDeliveryPoint() instanceof Warehouse)
                        selectWarehouse((Warehouse) clusterItem.getDeliveryPoint(), true);
                    break;
                }
                case SHIPPING_METHODS_SELF:
                case SHIPPING_METHOD_PICKUP_ONLY: {
                    // A marker with several points opens the sub-list instead; only single-point
                    // markers open the info sheet directly.
                    if (clusterItem.getDeliveryPoint() instanceof ItemSMDeliveryPointInfo &&
                            // the case when getDeliveryPoints() contains only one,
                            // so we do not need to show sub-list
                            !showDeliveryPointsSubList(clusterItem)) {
                        ItemSMDeliveryPointInfo deliveryPoint =
                                ((ItemSMDeliveryPointInfo) clusterItem.getDeliveryPoint());
                        selectDeliveryPoint(deliveryPoint.getDeliveryPoint(),
                                ((MapDeliveryPointsListViewHolder) bottomSheetListViewHolder).
                                        getTransportCompany(deliveryPoint.getTransportCompanyId()),
                                true);
                    }
                    break;
                }
                case POST: {
                    setBarVisible(true);
                    break;
                }
                default: {
                    if (clusterItem.getDeliveryPoint() instanceof ServiceOffice)
                        selectServiceOffice((ServiceOffice)
                                clusterItem.getDeliveryPoint(), true);
                    break;
                }
            }

            // The previous item, possibly null, is redrawn after the swap, so it loses its
            // selected look while the new one gains it.
            LClusterItem temp = selectedClusterItem;
            selectedClusterItem = clusterItem;

            updateIcon(temp);
            updateIcon(selectedClusterItem);
        }
        setBarText();
        // Returning false lets the map's default marker click behaviour run as well.
        return false;
    }

    /**
     * Returns false when the item holds one point or the scenario has no sub-list, so the caller
     * selects the point directly.
     */
    private boolean showDeliveryPointsSubList(LClusterItem clusterItem) {

        if (clusterItem.getDeliveryPoints().size() > 1 &&
                bottomSheetSublistViewHolder != null) {
            setDeliveryPointListBSEnabled(false);
            if (bottomSheetInfoViewHolder != null)
                bottomSheetInfoViewHolder.hide();
            bottomSheetSublistViewHolder.show(getPointsMap(clusterItem));
            bottomSheetSublistViewHolder.setEnabled(true);
            return true;
        }
        return false;
    }

    /**
     * Groups the marker's points by transport company from the list holder; points whose lookup
     * returns equal companies share one list.
     */
    private HashMap<TransportCompany, ArrayList<ItemSMDeliveryPointInfo>> getPointsMap(LClusterItem clusterItem) {

        HashMap<TransportCompany, ArrayList<ItemSMDeliveryPointInfo>> result = new HashMap<>();
        DeliveryPointInfo deliveryPoint;
        for (DeliveryPointContainer item : clusterItem.getDeliveryPoints()) {
            deliveryPoint = item.getDeliveryPoint();
            if (bottomSheetListViewHolder instanceof MapDeliveryPointsListViewHolder) {
                ArrayList<ItemSMDeliveryPointInfo> list;

                TransportCompany transportCompany =
                        ((MapDeliveryPointsListViewHolder) bottomSheetListViewHolder).
                                getTransportCompany(deliveryPoint.getTransportCompanyId());

                if (result.get(transportCompany) != null)
                    list = result.get(transportCompany);
                else
                    list = new ArrayList<>();

                list.add(new ItemSMDeliveryPointInfo(deliveryPoint));
                result.put(transportCompany, list);
            }
        }
        return result;
    }

    /**
     * POST hides its bar, while other scenarios hide the info sheet. The item is redrawn after the
     * selection is cleared, so isEnabled is then false for it.
     */
    private void unselectMarker(LClusterItem clusterItem) {

        Log.i(TAG, "unselectMarker: ");

        switch (scenario) {
            case POST: {
                setBarVisible(false);
                break;
            }
            default: {
                if (bottomSheetInfoViewHolder != null)
                    bottomSheetInfoViewHolder.hide();
            }
        }
        selectedClusterItem = null;
        updateIcon(clusterItem);
    }

    /**
     * The icon reflects only the item's first point; the rendered marker is updated in place when
     * it is on screen, and otherwise the stored icon is used at the next render.
     */
    private void updateIcon(LClusterItem item) {
        if (item != null) {
            // filling old icon with new data
            BitmapDescriptor icon = uiUtils
                    .icon(isAuto3N(item.getDeliveryPoint()),
                            isEnabled(item.getDeliveryPoint()),
                            isSelected(item.getDeliveryPoint()),
                            item.getDeliveryPoint().getPrice());
            item.setIcon(icon);
            // update rendered marker with created icon, if it is rendered at the moment
            Marker marker = mClusterRenderer.getMarker(item);
            if (marker != null)
                marker.setIcon(icon);
        }
    }

    /**
     * One marker for all points that share exact coordinates; its first point stands for the whole
     * item in icons, clicks and info sheets.
     */
    public class LClusterItem implements ClusterItem {

        private LatLng mPosition;
        private ArrayList<DeliveryPointContainer> deliveryPoints;
        private BitmapDescriptor icon;

        /**
         * Only this fragment creates items, always with a position and an initial icon; points are
         * added afterwards.
         */
        private LClusterItem(LatLng position, BitmapDescriptor icon) {
            this.mPosition = position;
            this.icon = icon;
        }

        @Override
        public LatLng getPosition() {
            return mPosition;
        }

        public void setPosition(LatLng position) {
            mPosition = position;
        }

        @Override
        public String getTitle() {
            return null;
        }

        @Override
        public String getSnippet() {
            return null;
        }

        public BitmapDescriptor getIcon() {
            return icon;
        }

        public void setIcon(BitmapDescriptor icon) {
            this.icon = icon;
        }

        /**
         * Null until a point is added; the first point added decides icon and click handling.
         */
        public DeliveryPointContainer getDeliveryPoint() {
            return deliveryPoints != null && !deliveryPoints.isEmpty() ?
                    deliveryPoints.get(0) :
                    null;
        }

        /**
         * The list is created lazily, and a point already present by equals is not added again.
         */
        public void addDeliveryPoint(DeliveryPointContainer point) {
            if (deliveryPoints == null)
                deliveryPoints = new ArrayList<>();
            if (!deliveryPoints.contains(point))
                deliveryPoints.add(point);
        }

        /**
         * Null before the first addDeliveryPoint call; callers reach it only after setMarkers has
         * added a point.
         */
        public ArrayList<DeliveryPointContainer> getDeliveryPoints() {
            return deliveryPoints;
        }

        /**
         * Compares each container's DeliveryPointInfo with equals; an item with no points logs and
         * returns false.
         */
        public boolean containsPoint(DeliveryPointInfo point) {
            if (deliveryPoints != null) {
                for (DeliveryPointContainer item : deliveryPoints)
                    if (item != null && item.getDeliveryPoint().equals(point))
                        return true;
            } else
                Log.e(TAG, "containsPoint: deliveryPoints is null");
            return false;
        }
    }
}
