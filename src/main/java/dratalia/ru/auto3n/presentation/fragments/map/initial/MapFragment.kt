/*
 * Shows offices as clustered placemarks on a map, with a list sheet and a detail sheet over it,
 * and lets the user locate themselves, zoom and call or open an office. User taps, sheet changes
 * and location results go to MapViewModel. The view model drives the screen back through LiveData
 * observers and through MapUiEvent objects, whose handleEvent calls this fragment's handler
 * methods. The order is: onCreate sets up the location client and MapKit, onViewCreated binds the
 * map and observers, mapIsReady builds the sheets, and cacheOffices places the pins. The map and
 * binding fields are only valid between onViewCreated and onDestroyView.
 */
package dratalia.ru.auto3n.presentation.fragments.map.initial

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.ScreenPoint
import com.yandex.mapkit.ScreenRect
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterTapListener
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapLoadedListener
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider
import com.yandex.runtime.ui_view.ViewProvider
import kotlinx.coroutines.launch
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.FragmentYandexMapBinding
import dratalia.ru.auto3n.databinding.MapClusterBinding
import dratalia.ru.auto3n.domain.entity.map.MapOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.map.EMapPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices.item.ItemOffice
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.map.enums.GMapType
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.sheet.SheetChildHandlers
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.sheet.SheetChildHolder
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.sheet.SheetListHandlers
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.sheet.SheetListHolder
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopForm
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.main.ShopFragment
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.utils.MapUIUtilsNew
import dratalia.ru.auto3n.modules.app.utils.StateUtil
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil
import dratalia.ru.auto3n.modules.app.views.buttons.CompanyFilter
import dratalia.ru.auto3n.presentation.fragments.map.models.MapUiEvent
import dratalia.ru.auto3n.presentation.utils.SnackBar
import dratalia.ru.auto3n.presentation.utils.getBitmapFromVectorDrawable

/**
 * Works as the view for MapViewModel: events collected from uiEvents call back into the overrides
 * below, and the fragment itself receives button, sheet, filter and placemark taps.
 */
class MapFragment : RootFragment(), View.OnClickListener, MapUiEvent.MapUiEventHandler, SheetListHandlers,
    SheetChildHandlers, CompanyFilter.OnChangeStateListener, MapObjectTapListener {

    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation and keeps the
     * offices and selection across it.
     */
    private val viewModel: MapViewModel by viewModels()

    /**
     * Lazy because requireContext only works once the fragment is attached; the first use is a
     * cluster tap.
     */
    private val mapUtils: MapUIUtilsNew by lazy {
        MapUIUtilsNew(requireContext())
    }

    /**
     * Created on the first non-empty applyBoundsByPoints call and reused by later calls.
     */
    private var pinCollection: MapObjectCollection? = null

    /**
     * Registered in onViewCreated; tells the view model that the map finished loading.
     */
    private val readyListener = MapLoadedListener { viewModel.mapLoaded() }

    /**
     * High-accuracy request with a 1000 ms interval, used by startSearchLocation for continuous
     * updates.
     */
    private val locationRequest = LocationRequest
        .Builder(Priority.PRIORITY_HIGH_ACCURACY, INTERVAL_IN_MILLISECONDS)
        .build()

    /**
     * The same instance must be passed to removeLocationUpdates in stopSearchLocation, or the
     * updates keep arriving.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(location: LocationResult) {
            // A result without a last location is not forwarded; the user gets a toast instead.
            if (location.lastLocation != null) {
                location.lastLocation?.let {
                    viewModel.loadedLocation(it.latitude, it.longitude)
                }
            } else {
                UIModificationUtil.showConfirmationToast(
                    getString(R.string.string__other_page_fragment_locality__toast),
                    context
                )
            }
        }
    }

    /**
     * Set in onCreate only when an activity is present. startSearchLocation and stopSearchLocation
     * read it, so it must be set before they run.
     */
    private lateinit var locationProvider: FusedLocationProviderClient

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is created. A fine grant is checked first, then coarse. If neither is
     * granted, nothing is reported to the view model.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (result.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)) {
            viewModel.gpsReady()
        } else if (result.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)) {
            viewModel.gpsReady()
        }
    }

    /**
     * Builds the bounding box of every placemark in the tapped cluster and lets the view model
     * decide what to do with it, for example calling zoomCluster. Returning true consumes the tap.
     */
    private val clusterTapListener = ClusterTapListener { cluster ->
        val boundingBox = mapUtils.boundingBox(cluster.placemarks.map { it.geometry })
        viewModel.onClusterClick(boundingBox)
        true
    }

    /**
     * Runs for each cluster MapKit forms and draws it as an inflated view that shows its size. For
     * example, a cluster of 12 placemarks shows "12". It also attaches the shared tap listener.
     */
    private val clusterListener = ClusterListener { cluster ->
        val clusterLayout = MapClusterBinding.inflate(layoutInflater)
        clusterLayout.cluster.text = cluster.size.toString()
        cluster.appearance.setView(ViewProvider(clusterLayout.root))
        cluster.addClusterTapListener(clusterTapListener)
    }

    /**
     * Cleared in onDestroyView; every use goes through ?. so calls made after that do nothing.
     */
    private var map: Map? = null
    /**
     * The user-location placemark; moveToLocation removes the previous one so only one is shown.
     */
    private var marker: MapObject? = null
    private var sheetListHolder: SheetListHolder? = null
    private var sheetChildHolder: SheetChildHolder? = null
    /**
     * Screen height minus status bar, in pixels. It is computed once per fragment instance and
     * reused when the view is recreated.
     */
    private var lHeight: Int? = null

    private var _binding: FragmentYandexMapBinding? = null
    /**
     * Throws if read outside onCreateView..onDestroyView; posted and async code uses _binding?.let
     * instead.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isInitialized check keeps one client per fragment instance if onCreate runs again.
        if (activity != null && !this@MapFragment::locationProvider.isInitialized)
            locationProvider = LocationServices.getFusedLocationProviderClient(requireActivity())
        // MapKit must be initialized before the layout containing the map view is inflated in
        // onCreateView.
        MapKitFactory.initialize(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        onInitialization(container)

        // Inflated with attachToRoot false; the fragment manager adds the returned root to the
        // container.
        _binding = FragmentYandexMapBinding.bind(
            inflater.inflate(R.layout.fragment_yandex_map, container, false)
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The map object comes from the map view's window; the camera and map objects are changed
        // through it.
        this.map = binding.map.mapWindow.map
        this.map?.setMapLoadedListener(readyListener)

        // Sizes are in pixels: 40 at the sides, 100 at the top and 500 at the bottom. They are
        // read from the map window after the first layout pass, so they reflect its size at that
        // moment.
        view.post {
            // The posted block may run after onDestroyView, so it checks _binding rather than
            // reading binding.
            _binding?.let {
                // For example, a 1080 x 2200 window gives a focus rect from (40, 100) to (1040,
                // 1700). The camera centres on that area instead of the whole window.
                it.map.mapWindow.focusRect =
                    ScreenRect(
                        ScreenPoint(40f, 100f), ScreenPoint(
                            (it.map.mapWindow.width() - 40f),
                            (it.map.mapWindow.height() - 500f)
                        )
                    )
            }
        }

        view.post {
            _binding?.let {
                val topSheetLP = binding.layoutSheetListBlock.root.layoutParams
                // For example, heightPixels 2340 and a status bar of 63 give lHeight 2277.
                if (lHeight == null) {
                    lHeight =
                        DisplayMetrics().apply {
                            activity?.windowManager?.defaultDisplay?.getMetrics(this)
                        }.heightPixels - getStatusBarHeight()
                }
                // Subtracts 56 dp converted to pixels. With density 2.75 that is 154, so 2277
                // becomes 2123; toInt truncates any fraction.
                topSheetLP.height =
                    (lHeight!! - 56 * requireContext().resources.displayMetrics.density).toInt()
                binding.layoutSheetListBlock.root.layoutParams = topSheetLP
            }
        }

        // These views share onClick, which tells them apart by view id.
        binding.layoutSheetChildBlock.layoutToolbar3vBlock.close.setOnClickListener(this)
        binding.layoutToolbar2vBlock.cancel.setOnClickListener(this)
        binding.layoutToolbar1vBlock.back.setOnClickListener(this)
        binding.layoutComponentActionBlock.action.setOnClickListener(this)
        binding.layoutToolbar1vBlock.special.setOnClickListener(this)
        binding.layoutSomethingWrongBlock.swAgain.setOnClickListener(this)

        // The map navigation buttons only forward to the view model; the camera moves come back
        // through the zoomIn, zoomOut, moveToLocation or selectedOffice paths.
        binding.layoutMapNavigationBlock.toPoint.setOnClickListener {
            viewModel.onOwnOfficeClick()
        }

        binding.layoutMapNavigationBlock.zoomOut.setOnClickListener {
            viewModel.onZoomOutClick()
        }

        binding.layoutMapNavigationBlock.toMyLocation.setOnClickListener {
            viewModel.clickedToMyLocation()
        }

        binding.layoutMapNavigationBlock.zoomIn.setOnClickListener {
            viewModel.onZoomInClick()
        }

        binding.btnSelect.setOnClickListener {
            viewModel.onContinueClick()
        }

        // Hides the navigation view from RootFragment; onResume shows it again only for the
        // delivery-points map type.
        if (isNavigationInitialized())
            navigation.visibility = View.INVISIBLE

        // All observers use viewLifecycleOwner, so they detach when the view is destroyed and are
        // added again on the next onViewCreated.
        viewModel.sheetChildAsAloneOffice.observe(viewLifecycleOwner) {
            this@MapFragment.sheetChildAsAloneOffice(it)
        }

        viewModel.sheetListAsOffices.observe(viewLifecycleOwner) {
            sheetListHolder?.visualizeAsOffices(it)
        }

        // The progress circle stays until the map reports ready. Each true value builds a fresh
        // pair of sheet holders.
        viewModel.mapIsReady.observe(viewLifecycleOwner) { mapIsReady ->
            binding.layoutComponentProgressCircleBlock.root.visibility =
                if (!mapIsReady) View.VISIBLE else View.GONE
            if (mapIsReady)
                initBottomSheet()
        }

        // Every emission places a full set of placemarks and refits the camera.
        viewModel.cacheOffices.observe(viewLifecycleOwner) {
            this@MapFragment.applyBoundsByPoints(it.mapPoints)
        }

        // Exactly one toolbar is visible at a time. The other is INVISIBLE, so it keeps its layout
        // space. The image and title go to whichever toolbar is shown.
        viewModel.toolbarData.observe(viewLifecycleOwner) { toolbarData ->
            binding.layoutToolbar2vBlock.root.visibility =
                if (toolbarData.isFirstBlockVisible) View.INVISIBLE else View.VISIBLE
            binding.layoutToolbar1vBlock.root.visibility =
                if (toolbarData.isFirstBlockVisible) View.VISIBLE else View.INVISIBLE
            if (toolbarData.isFirstBlockVisible) {
                binding.layoutToolbar1vBlock.apply {
                    this.back.setImageResource(toolbarData.imageRes)
                    this.title.text = getString(toolbarData.titleRes)
                }
            } else {
                binding.layoutToolbar2vBlock.apply {
                    this.title.text = getString(toolbarData.titleRes)
                    this.cancel.setImageResource(toolbarData.imageRes)
                }
            }
        }

        // A blank string hides the action block; any other text becomes its button label.
        viewModel.doActionData.observe(viewLifecycleOwner) { doActionData ->
            binding.layoutComponentActionBlock.root.visibility =
                if (doActionData.isBlank()) View.INVISIBLE else View.VISIBLE
            binding.layoutComponentActionBlock.action.text = doActionData
        }

        // Once points are ready both sheet containers are shown, but the child sheet is put in the
        // hidden state, so only the list sheet appears.
        viewModel.pointsReady.observe(viewLifecycleOwner) { isReady ->
            binding.layoutSheetListBlock.root.visibility =
                if (!isReady) View.INVISIBLE else View.VISIBLE
            binding.layoutSheetChildBlock.root.visibility =
                if (isReady) View.VISIBLE else View.INVISIBLE
            if (isReady)
                sheetChildHolder?.state = BottomSheetBehavior.STATE_HIDDEN
        }

        // Centres the camera on the office at the default zoom of 16, with no azimuth or tilt.
        viewModel.selectedOffice.observe(viewLifecycleOwner) { office ->
            moveToPoint(Point(office.point.latitude, office.point.longitude))
        }

        // The first element is redrawn with the unchecked icon and the second with the checked
        // one; a null element is skipped.
        viewModel.updateMapObject.observe(viewLifecycleOwner) { pair ->
            setMapOffice(pair)
        }

        viewModel.sheetChildAsOffice.observe(viewLifecycleOwner) { office ->
            this@MapFragment.sheetChildAsOffice(office)
        }

        viewModel.continueButtonVisible.observe(viewLifecycleOwner) { isVisible ->
            binding.btnSelect.visibility =
                if (isVisible) View.VISIBLE else View.GONE
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.layoutComponentProgressCircleBlock.root.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        // Collection runs for the view's whole lifetime, including while stopped, and is cancelled
        // with the view lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiEvents.collect {
                it.handleEvent(this@MapFragment)
            }
        }
    }

    /**
     * MapKit needs start and stop forwarded to both the factory and the map view. onStop does this
     * in reverse order, before calling super.
     */
    override fun onStart() {
        super.onStart()
        MapKitFactory.getInstance().onStart()
        binding.map.onStart()
    }

    override fun onResume() {
        super.onResume()
        if (isNavigationInitialized()) {
            // When the "key_map_type" argument is missing, fromInt(1) is used.
            val type = GMapType.fromInt(arguments?.getInt("key_map_type") ?: 1)
            if (type != GMapType.DELIVERY_POINTS)
                navigation.visibility = View.INVISIBLE
            else navigation.visibility = View.VISIBLE
        }
    }

    override fun onStop() {
        binding.map.onStop()
        MapKitFactory.getInstance().onStop()
        super.onStop()
    }

    /**
     * Raises the zoom by one level and keeps target, azimuth and tilt; for example 14 becomes 15
     * over a 0.5 s smooth animation.
     */
    override fun zoomIn() {
        map?.let { map ->
            val cameraPosition = map.cameraPosition
            map.move(
                CameraPosition(
                    cameraPosition.target, 1 + cameraPosition.zoom,
                    cameraPosition.azimuth, cameraPosition.tilt
                ),
                Animation(Animation.Type.SMOOTH, 0.5f),
                null
            )
        }
    }

    /**
     * Lowers the zoom by one level the same way; for example 14 becomes 13.
     */
    override fun zoomOut() {
        map?.let { map ->
            val cameraPosition = map.cameraPosition
            map.move(
                CameraPosition(
                    cameraPosition.target, -1 + cameraPosition.zoom,
                    cameraPosition.azimuth, cameraPosition.tilt
                ),
                Animation(Animation.Type.SMOOTH, 0.5f),
                null
            )
        }
    }

    private fun applyBoundsByPoints(points: Set<EMapPoint>) {
        // An empty set returns before any placemark is added, so pointsIsReady is not called.
        if (points.isEmpty())
            return

        if (this.pinCollection == null)
            this.pinCollection = map?.mapObjects?.addCollection()

        // Each call adds a new clusterized collection; its listener draws the clusters.
        val clusterizedPlacemarkCollection = map?.mapObjects?.addClusterizedPlacemarkCollection(clusterListener)
        points.forEach { point ->
            clusterizedPlacemarkCollection?.addPlacemark()?.let { placemark ->
                placemark.apply {
                    // Icon choice: a lone point gets the checked variant, and a point with any
                    // office whose isApr is true gets the pin_armtek family. For example, two
                    // points with no isApr office both get pin_other.
                    this.setIcon(
                        ImageProvider.fromBitmap(
                            getBitmapFromVectorDrawable(
                                requireContext(),
                                if (points.size == 1)
                                    if (point.offices.any { it.point.isApr })
                                        R.drawable.pin_armtek_checked
                                    else R.drawable.pin_other_checked
                                else
                                    if (point.offices.any { it.point.isApr })
                                        R.drawable.pin_armtek
                                    else R.drawable.pin_other
                            )
                        )
                    )
                    // The fragment receives taps on single placemarks. userData carries pointId so
                    // the view model can identify the tapped point; position[0] is latitude and
                    // position[1] is longitude.
                    this.addTapListener(this@MapFragment)
                    this.setGeometry(Point(point.position[0], point.position[1]))
                    userData = point.pointId
                }
                // Registers the pair with the view model, which can later return it through
                // updateMapObject to swap icons.
                viewModel.addMapObject(point, placemark)
            }
        }
        // Clusters with radius 30 and minimum zoom 15, following MapKit's clusterPlacemarks
        // parameters.
        clusterizedPlacemarkCollection?.clusterPlacemarks(30.0, 15)

        // Several points fit the camera to a padded polygon; a single point is centred at zoom 16
        // with no azimuth or tilt.
        val cameraPosition = if (points.size > 1)
            map?.cameraPosition(this@MapFragment.generatePointsForPolygon(points))
        else CameraPosition(
            Point(points.first().position[0], points.first().position[1]),
            ZOOM,
            0f,
            0f
        )
        cameraPosition?.let {
            map?.move(
                it,
                Animation(Animation.Type.SMOOTH, 0.5f),
                null
            )
        }
        map?.mapObjects?.addCollection()

        viewModel.pointsIsReady()
    }

    // Padded rectangle around all points, used to fit the camera to them
    private fun generatePointsForPolygon(mapPoints: Set<EMapPoint>): Geometry {
        // Adds 0.25 degrees above the northernmost latitude but 0.5 below the southernmost, so the
        // points end up in the upper part of the fitted view.
        val top = mapPoints.maxOf { it.position[0] }.plus(.25)
        val downPoint = mapPoints.minOf { it.position[0] } - .5

        // Longitude padding is only 0.001 degrees each side. For example, points at latitudes
        // 55.70–55.80 and longitudes 37.50–37.70 give latitudes 55.20–56.05 and longitudes
        // 37.499–37.701.
        val leftPoint = mapPoints.maxOf { it.position[1] }.plus(.001)
        val rightPoint = mapPoints.minOf { it.position[1] }.minus(.001)

        // Only the extent of these four corners matters for the camera fit.
        return Geometry.fromPolygon(
            Polygon(
                LinearRing(
                    listOf(
                        Point(top, rightPoint),
                        Point(top, leftPoint),
                        Point(downPoint, rightPoint),
                        Point(downPoint, leftPoint)
                    )
                ), listOf()
            )
        )
    }

    private fun getStatusBarHeight(): Int {
        // Reads the platform's status bar dimension; returns 0 when the resource is not found.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the map and binding so the destroyed view is not held; the sheet holders and
        // marker are kept.
        map = null
        _binding = null
    }

    override fun onClick(v: View) {
        // Branches are checked in order. The casts assume the tag types: a toShopPage view must
        // carry an EOffice, and the phone ids a String, or the cast throws ClassCastException.
        when (v.id) {
            R.id.toShopPage -> viewModel.onGoToShopPageClick(v.tag as EOffice)
            R.id.back -> viewModel.onBackClick()
            R.id.layoutComponentActionBlock,
            R.id.btnPhone,
            R.id.phone -> viewModel.onPhoneClick(v.tag as String)
            binding.layoutToolbar2vBlock.cancel.id -> viewModel.clickedCloseBSList()
            binding.layoutSheetChildBlock.layoutToolbar3vBlock.close.id -> viewModel.clickedCloseBSChild()
            else -> {
                // Any other view counts only when its tag is an ItemOffice; otherwise the click is
                // ignored.
                if (v.tag is ItemOffice) {
                    viewModel.onListItemClick((v.tag as ItemOffice))
                }
            }
        }
    }

    /**
     * Asks for both permissions at once; the answer arrives in requestPermissionLauncher.
     */
    override fun requestLocationPermission() {
        requestPermissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
    }

    /**
     * Only coarse permission is checked, so a fine-only grant is not seen here. Both the rationale
     * branch and the else branch end in gpsFailed. Without a context nothing happens.
     */
    override fun checkLocationEnable() {
        context?.let {
            when {
                ContextCompat.checkSelfPermission(
                    it, Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED -> {
                    viewModel.gpsReady()
                }
                ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION
                ) -> {
                    viewModel.gpsFailed()
                }
                else -> {
                    viewModel.gpsFailed()
                }
            }
        }
    }

    override fun startSearchLocation() {
        try {
            // The last known location gives a quick first fix; the continuous updates registered
            // below follow.
            locationProvider.lastLocation
                .addOnSuccessListener { location ->
                    if (location != null)
                            viewModel.loadedLocation(
                                location.latitude,
                                location.longitude
                            )
                    else _binding?.let {
                        // The success listener can fire after the view is gone, hence the _binding
                        // check.
                        SnackBar.show(
                            it.layoutMap,
                            getString(R.string.string__other_page_fragment_locality__toast)
                        )
                    }
                }.addOnFailureListener {
                    UIModificationUtil.showConfirmationToast(
                        getString(R.string.string__other_page_fragment_locality__toast),
                        context
                    )
                }
            // Updates arrive on the main looper, so locationCallback can touch views and the view
            // model directly.
            locationProvider.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
        } catch (ex: SecurityException) {
            ex.printStackTrace()
        } catch (ex: RuntimeException) {
            ex.printStackTrace()
        }
    }

    override fun stopSearchLocation() {
        locationProvider.removeLocationUpdates(locationCallback)
    }

    override fun moveToLocation(lat: Double, lng: Double) {
        // Removes the previous marker first, so only one user marker remains.
        marker?.let { map?.mapObjects?.remove(it) }

        // Zoom 16 with azimuth 150 and tilt 30, unlike the flat camera used for offices.
        map?.move(
            CameraPosition(Point(lat, lng), ZOOM, 150f, 30f),
            Animation(Animation.Type.SMOOTH, 0.5f),
            null
        )

        map?.mapObjects?.addPlacemark { placemark ->
            placemark.geometry = Point(lat, lng)
            placemark.setIcon(
                ImageProvider.fromBitmap(
                    getBitmapFromVectorDrawable(
                        requireContext(),
                        R.drawable.drawable__icon__map_me
                    )
                )
            )
            marker = placemark
        }
    }

    /**
     * Gets the placemark itself, whose userData holds the pointId; returning true stops the tap
     * from reaching the map.
     */
    override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
        viewModel.onOfficeClick(mapObject)
        return true
    }

    override fun doCall(number: String) {
        // ACTION_DIAL only opens the dialer with the number filled in; for example "12345" becomes
        // "tel:12345".
        Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:${number}")
        }.also { startActivity(it) }
    }

    /**
     * The sheet state callbacks are forwarded to the view model; an expanded child sheet is not
     * reported.
     */
    override fun onSheetListExpanded() {
        viewModel.sheetListExpanded()
    }

    override fun onSheetListHid() {
        viewModel.sheetListHid()
    }

    override fun onSheetListCollapsed() {
        viewModel.sheetListCollapsed()
    }

    override fun onSheetChildHid() {
        viewModel.sheetChildHid()
    }

    override fun onSheetChildExpanded() {

    }

    override fun onSheetChildCollapsed() {
        viewModel.sheetChildCollapsed()
    }

    override fun onStateChanged(filterId: Long, isChecked: Boolean) {
    }

    /**
     * isFromReg is not used; this always pops the parent fragment manager's back stack.
     */
    override fun goToBack(isFromReg: Boolean) {
        parentFragmentManager.popBackStack()
    }

    /**
     * Fits the camera to the box from clusterTapListener with a 0.5 s smooth animation.
     */
    override fun zoomCluster(boundingBox: BoundingBox) {
        map?.let {
            val cameraPosition =
                it.cameraPosition(Geometry.fromBoundingBox(boundingBox))
            it.move(cameraPosition, Animation(Animation.Type.SMOOTH, 0.5f), null)

        }
    }

    /**
     * Does nothing until initBottomSheet has created the holder.
     */
    override fun doCollapseBSList() {
        sheetListHolder?.let { holder ->
            holder.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun doCollapseBSChild() {
        sheetChildHolder?.let { holder ->
            holder.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Both single-office views hide the list sheet first, so only the detail sheet is shown.
     */
    private fun sheetChildAsAloneOffice(office: EOffice) {
        sheetListHolder?.state = BottomSheetBehavior.STATE_HIDDEN
        sheetChildHolder?.visualizeAsAloneOffice(office, false)
    }

    private fun sheetChildAsOffice(office: EOffice) {
        sheetListHolder?.state = BottomSheetBehavior.STATE_HIDDEN
        sheetChildHolder?.visualizeAsOffice(office, false, 1)
    }

    /**
     * Runs on each ready emission. The holders are linked to each other in both directions, so
     * each can react to the other's state.
     */
    private fun initBottomSheet() {
        sheetListHolder = SheetListHolder(binding.layoutSheetListBlock.layoutSheetList)
        sheetListHolder?.setSheetHandlers(this)
        sheetListHolder?.setOnClickListener(this)
        sheetListHolder?.setOnFilterClickListener(this)

        sheetChildHolder = SheetChildHolder(binding.layoutSheetChildBlock.layoutSheetChild)
        sheetChildHolder?.setSheetHandlers(this)
        sheetChildHolder?.setOnClickListener(this)

        sheetListHolder?.let { leading ->
            sheetChildHolder?.bind(leading)
            leading.bind(sheetChildHolder!!)
        }
    }

    private fun moveToPoint(point: Point, zoom: Float = ZOOM) {
        map?.move(
            CameraPosition(point, zoom, 0f, 0f),
            Animation(Animation.Type.SMOOTH, 0.5f), null
        )
    }

    /**
     * Only PlacemarkMapObject instances can take an icon, so other map objects are left unchanged.
     */
    private fun setMapOffice(mapOffices: Pair<MapOffice?, MapOffice?>) {
        mapOffices.first?.let {
            if (it.mapObject is PlacemarkMapObject) {
                (it.mapObject as PlacemarkMapObject).setIcon(getIcon(it.office, false))
            }
        }
        mapOffices.second?.let {
            if (it.mapObject is PlacemarkMapObject) {
                (it.mapObject as PlacemarkMapObject).setIcon(getIcon(it.office, true))
            }
        }
    }

    /**
     * Same icon rules as applyBoundsByPoints, but for one office; for example isChecked true with
     * isApr false gives pin_other_checked.
     */
    private fun getIcon(office: EOffice, isChecked: Boolean): ImageProvider {
        val drawableRes = if (isChecked) {
            if (office.point.isApr) R.drawable.pin_armtek_checked
            else R.drawable.pin_other_checked
        } else {
            if (office.point.isApr) R.drawable.pin_armtek
            else R.drawable.pin_other
        }

        return ImageProvider.fromBitmap(
            getBitmapFromVectorDrawable(requireContext(), drawableRes)
        )
    }

    override fun goToShopPage(office: EOffice, isFromReg: Boolean) {
        // Adds the shop screen into id__registration_web_view over the current content, on the
        // back stack so Back removes it. commitAllowingStateLoss still commits after state is
        // saved, but that transaction can be lost on restore.
        parentFragmentManager
            .beginTransaction()
            .addToBackStack(null)
            .add(
                R.id.id__registration_web_view,
                ShopFragment.instance(
                    ShopForm(
                        ShopForm.ShopState.SHOP_MAIN_AS_AGENCY,
                        ShopDataset(
                            office.agency.suggestedAgentId,
                            office
                        )
                    )
                )
            )
            .commitAllowingStateLoss()
    }

    companion object {
        const val DATASET = "DATASET"
        /**
         * One second between location updates.
         */
        private const val INTERVAL_IN_MILLISECONDS = 1 * 1000L
        /**
         * Default zoom for office focus, single-point fits and the user location.
         */
        private const val ZOOM = 16f

        /**
         * Resets StateUtil.isLegalEntity to null before creating the fragment, and stores the
         * dataset under DATASET.
         */
        fun instance(dataset: GMapDataset): MapFragment {
            StateUtil.isLegalEntity = null
            return MapFragment().apply {
                arguments = bundleOf(DATASET to dataset)
            }
        }
    }
}
