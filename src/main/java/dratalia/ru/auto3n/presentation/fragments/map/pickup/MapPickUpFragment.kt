/*
 * Shows pick-up points on a Yandex MapKit map and lets the user choose one to continue an order.
 * The fragment acts as a thin view: its click listeners call MapPickUpViewModel, its LiveData
 * observers set visibility and bottom-sheet content, and one-off commands arrive through the
 * uiEvents flow and are sent back into this fragment as a MapUiPickUpEventHandler. The map reports
 * loading to the view model, and once mapIsReady emits true the two bottom sheets are built.
 * Location comes from the fused provider: first the last known fix, then updates every second on
 * the main looper, each passed to the view model. Choosing a point ends in continueOrder, which
 * passes an order data set to the inherited handler.
 */
package dratalia.ru.auto3n.presentation.fragments.map.pickup

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Message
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
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapLoadedListener
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.runtime.image.ImageProvider
import com.yandex.runtime.ui_view.ViewProvider
import kotlinx.coroutines.launch
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.FragmentYandexMapPickUpBinding
import dratalia.ru.auto3n.databinding.MapClusterBinding
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderDataSet
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.utils.StateUtil
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil
import dratalia.ru.auto3n.presentation.fragments.map.pickup.bottomSheet.SheetPickUpInfoHolder
import dratalia.ru.auto3n.presentation.fragments.map.pickup.bottomSheet.SheetPickUpListHolder
import dratalia.ru.auto3n.presentation.fragments.map.pickup.models.MapUiPickUpEvent
import dratalia.ru.auto3n.presentation.fragments.map.pickup.models.PickPointInfo
import dratalia.ru.auto3n.presentation.utils.SnackBar
import dratalia.ru.auto3n.presentation.utils.getBitmapFromVectorDrawable

/**
 * Implements View.OnClickListener for the toolbar, action and retry buttons,
 * MapUiPickUpEventHandler for commands from the view model, and MapObjectTapListener for single
 * placemarks.
 */
class MapPickUpFragment : RootFragment(), View.OnClickListener,
    MapUiPickUpEvent.MapUiPickUpEventHandler, MapObjectTapListener {

    /**
     * Scoped to this fragment through viewModels(), so it outlives each view created in
     * onCreateView.
     */
    private val viewModel: MapPickUpViewModel by viewModels()
    /**
     * Null before onCreateView and after onDestroyView; the binding getter throws in that window,
     * so deferred callbacks read _binding instead.
     */
    private var _binding: FragmentYandexMapPickUpBinding? = null
    private val binding get() = _binding!!

    /**
     * Set in onCreate only while an activity is attached; onDestroyView checks isInitialized
     * before using it.
     */
    private lateinit var locationProvider: FusedLocationProviderClient
    /**
     * High-accuracy request repeating every INTERVAL_IN_MILLISECONDS (1000 ms), used by
     * startSearchLocation.
     */
    private val locationRequest: LocationRequest =
        LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, INTERVAL_IN_MILLISECONDS)
            .build()

    /**
     * Only forwards the map-loaded event; any UI change that follows comes back through view-model
     * LiveData.
     */
    private val readyListener = MapLoadedListener { viewModel.mapLoaded() }
    /**
     * Null before onViewCreated and after onDestroyView, so every map call uses a safe call.
     */
    private var map: Map? = null

    /**
     * Both holders stay null until initBottomSheet runs on a true mapIsReady emission.
     */
    private var bottomSheetInfo: SheetPickUpInfoHolder? = null
    private var sheetListHolder: SheetPickUpListHolder? = null

    /**
     * Usable screen height in pixels, computed once and reused when the view is recreated.
     */
    private var lHeight: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps an existing client if onCreate runs again on the same instance.
        if (activity != null && !this::locationProvider.isInitialized) {
            locationProvider = LocationServices.getFusedLocationProviderClient(requireActivity())
        }
        // MapKit must be initialized before the layout holding the MapView is inflated in
        // onCreateView.
        context?.let { MapKitFactory.initialize(it) }
        showNavigation()
    }

    private var pinCollection: MapObjectCollection? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        onInitialization(container)
        _binding = FragmentYandexMapPickUpBinding.bind(
            inflater
                .inflate(R.layout.fragment_yandex_map_pick_up, container, false)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        map = binding.map.mapWindow.map
        map?.setMapLoadedListener(readyListener)

        // The list sheet fills the screen below the status bar, minus 56dp
        view.post {
            _binding?.let {
                val layoutParams = it.layoutSheetListBlock.root.layoutParams
                if (lHeight == null) {
                    val displayMetrics = DisplayMetrics()
                    activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                    lHeight = displayMetrics.heightPixels - getStatusBarHeight()
                }
                val lastHeight = lHeight!!
                layoutParams.height = (lastHeight -
                        56 * requireContext().resources.displayMetrics.density).toInt()
                it.layoutSheetListBlock.root.layoutParams = layoutParams
            }
        }
        binding.bntContinue.setOnClickListener {
            viewModel.onContinueClick()
        }

        binding.layoutToolbar2vBlock.cancel.setOnClickListener {
            viewModel.onBackClick()
        }
        binding.layoutToolbar2vBlock.title.text = getString(R.string.s_title_pick_up_points)

        binding.layoutToolbar1vBlock.title.text = getString(R.string.s_title_pick_up_points)
        binding.layoutToolbar1vBlock.back.setOnClickListener(this)

        binding.layoutComponentActionBlock.action.setOnClickListener(this)
        binding.layoutToolbar1vBlock.special.setOnClickListener(this)

        binding.layoutSomethingWrongBlock.swAgain.setOnClickListener(this)

        binding.layoutMapNavigationBlock.toPoint.setOnClickListener { viewModel.onOwnOfficeClick() }
        // The own-office button starts hidden; nothing in this class makes it visible again.
        binding.layoutMapNavigationBlock.toPoint.visibility = View.GONE
        binding.layoutMapNavigationBlock.zoomOut.setOnClickListener { viewModel.onZoomOutClick() }

        binding.layoutMapNavigationBlock.toMyLocation.setOnClickListener {
            viewModel.clickedToMyLocation()
        }
        binding.layoutMapNavigationBlock.zoomIn.setOnClickListener { viewModel.onZoomInClick() }

        // The spinner is also driven by isLoading below, so whichever LiveData emits last decides
        // its visibility. Each true emission builds new sheet holders.
        viewModel.mapIsReady.observe(viewLifecycleOwner) {
            binding.layoutComponentProgressCircleBlock.root.visibility = if (it) View.GONE
            else View.VISIBLE
            if (it) {
                initBottomSheet()
            }
        }
        viewModel.pickUpsSheetListVisible.observe(viewLifecycleOwner) {
            binding.layoutSheetListBlock.root.visibility = if (it) View.VISIBLE
            else View.GONE
        }
        // Each emission adds the set as placemarks and moves the camera to fit it.
        viewModel.pickUps.observe(viewLifecycleOwner) { list ->
            applyBoundsByPoints(list)
        }
        viewModel.pickUpDetailInfo.observe(viewLifecycleOwner) {
            // If this emits before initBottomSheet has run, the holder is still null and the value
            // is not shown.
            bottomSheetInfo?.showPickUpPointInfo(it)
        }
        viewModel.sheetPickUpList.observe(viewLifecycleOwner) {
            sheetListHolder?.showPickUps(it)
        }
        viewModel.pickUpDetailInfoSheetVisible.observe(viewLifecycleOwner) {
            binding.bntContinue.visibility = if (it) View.VISIBLE else View.GONE
            binding.layoutSheetInfoBlock.root.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.isBlackToolbar.observe(viewLifecycleOwner) {
            binding.layoutToolbar2vBlock.root.visibility = if (it) View.GONE else View.VISIBLE
            binding.layoutToolbar1vBlock.root.visibility = if (it) View.VISIBLE else View.GONE
        }
        // A blank string hides the block with INVISIBLE, so it still takes up space in the layout.
        viewModel.doActionData.observe(viewLifecycleOwner) { str ->
            binding.layoutComponentActionBlock.root.visibility = if (str.isBlank()) View.INVISIBLE else View.VISIBLE
            binding.layoutComponentActionBlock.action.text = str
        }
        viewModel.pointsReady.observe(viewLifecycleOwner) {
        }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.layoutComponentProgressCircleBlock.root.visibility =
                if (it) View.VISIBLE else View.GONE
        }


        // Collection is tied to the view lifecycle scope and is cancelled when the view is
        // destroyed; each event calls the matching handler override on this fragment.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiEvents.collect {
                it.handleEvent(this@MapPickUpFragment)
            }
        }
    }

    /**
     * MapKit is started before the MapView and stopped after it in onStop, in reverse order.
     */
    override fun onStart() {
        super.onStart()
        MapKitFactory.getInstance().onStart()
        binding.map.onStart()
    }

    override fun onStop() {
        binding.map.onStop()
        MapKitFactory.getInstance().onStop()
        super.onStop()
    }

    /**
     * Keeps target, azimuth and tilt and raises zoom by one over a 0.5 s smooth animation, e.g. 12
     * to 13.
     */
    override fun zoomIn() {
        map?.let {
            val cameraPosition = it.cameraPosition
            it.move(
                CameraPosition(
                    cameraPosition.target,
                    cameraPosition.zoom + 1,
                    cameraPosition.azimuth,
                    cameraPosition.tilt
                ),
                Animation(Animation.Type.SMOOTH, 0.5f),
                null
            )
        }
    }

    /**
     * Same as zoomIn but lowers zoom by one, e.g. 13 to 12.
     */
    override fun zoomOut() {
        map?.let {
            val cameraPosition = it.cameraPosition
            it.move(
                CameraPosition(
                    cameraPosition.target,
                    cameraPosition.zoom - 1,
                    cameraPosition.azimuth,
                    cameraPosition.tilt
                ),
                Animation(Animation.Type.SMOOTH, 0.5f),
                null
            )
        }
    }

    /**
     * Returns early on an empty set, so first() below never throws. Every call adds a new
     * clusterized collection. Each placemark stores the point id in userData, and onMapObjectTap
     * reads it back as an Int. After the camera move, the view model is told the points are
     * placed.
     */
    private fun applyBoundsByPoints(points: Set<PickPointInfo>) {
        if (points.isEmpty()) return

        if (pinCollection == null) {
            pinCollection = map?.mapObjects?.addCollection()
        }
        val clusterizedCollection = map?.mapObjects?.addClusterizedPlacemarkCollection(clusterListener)
        points.forEach { info ->
            clusterizedCollection?.addPlacemark()?.let {
                // onMapObjectTap casts this back to Int, so PickPointInfo.id must be an Int for
                // taps to work.
                it.userData = info.id
                it.geometry = Point(info.latitude, info.longitude)
                it.setIcon(
                    ImageProvider.fromBitmap(
                        getBitmapFromVectorDrawable(
                            requireContext(),
                            R.drawable.pin_other
                        )
                    )
                )
                it.addTapListener(this)
            }
            clusterizedCollection?.clusterPlacemarks(30.0, 15)
        }

        // Several points fit the camera to the padded area from generatePointsForPolygon. A single
        // point is centred at ZOOM 16, facing north with no tilt.
        val cameraPosition = if (points.size > 1) {
            map?.cameraPosition(generatePointsForPolygon(points))
        } else {
            points.first().let {
                CameraPosition(Point(it.latitude, it.longitude), ZOOM, 0f, 0F)
            }
        }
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

    // Padded bounding area of all points, used to fit the camera
    private fun generatePointsForPolygon(points: Set<PickPointInfo>): Geometry {
        val list = points.map {
            it.latitude to it.longitude
        }
        return Geometry.fromPolygon(
            Polygon(
                LinearRing(
                    listOf(
                        Point(list.maxOf { it.first } + .25, list.minOf { it.second } - 0.001),
                        Point(list.maxOf { it.first } + .25, list.maxOf { it.second } + 0.001),
                        Point(list.minOf { it.first } - .50, list.minOf { it.second } - 0.001),
                        Point(list.minOf { it.first } - .50, list.maxOf { it.second } + 0.001)
                    )
                ), emptyList()
            )
        )
    }

    /**
     * Looks up the platform's status_bar_height dimen by name and returns 0 when the id is not
     * found, so the list sheet then uses the full display height minus 56dp.
     */
    private fun getStatusBarHeight(): Int {
        val statusBarHeightId = requireContext().resources
            .getIdentifier("status_bar_height", "dimen", "android")
        return if (statusBarHeightId > 0) resources.getDimensionPixelSize(statusBarHeightId) else 0
    }

    /**
     * Location updates are removed before the view goes away because locationCallback touches the
     * context and view model. map and binding are cleared so later callbacks see null.
     */
    override fun onDestroyView() {
        if (this::locationProvider.isInitialized) {
            locationProvider.removeLocationUpdates(locationCallback)
        }
        super.onDestroyView()
        map = null
        _binding = null
    }

    /**
     * The user's own position placemark; moveToLocation removes the previous one first, so at most
     * one is on the map.
     */
    private var marker: MapObject? = null
    /**
     * Phone ids cast the view tag to String, so those views must carry a String tag or this
     * throws. Any other view with a PickPointInfo tag opens that point, and views with other tags
     * are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> viewModel.onBackClick()
            R.id.btnPhone,
            R.id.layoutComponentActionBlock,
            R.id.phone -> {
                viewModel.onPhoneClick(v.tag as String)
            }
            else -> {
                val tag = v.tag
                if (tag is PickPointInfo) {
                    viewModel.onListItemClick(tag.id)
                }
            }
        }
    }

    /**
     * Registered at field initialization, because the Activity Result API requires registration
     * before the fragment is started. A grant of either fine or coarse location calls gpsReady; if
     * both are denied, nothing happens here.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        when {
            permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> {
                viewModel.gpsReady()
            }
            permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> {
                viewModel.gpsReady()
            }
        }
    }

    override fun requestLocationPermission() {
        requestPermissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
    }

    /**
     * Checks only coarse location. If granted, it calls gpsReady; both other branches call
     * gpsFailed. With no context attached, nothing is reported.
     */
    override fun checkLocationEnable() {
        context?.let {
            when {
                ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED -> {
                    viewModel.gpsReady()
                }
                ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION
                ) -> {
                    viewModel.gpsFailed()
                }
                else -> viewModel.gpsFailed()
            }
        }
    }

    /**
     * Receives the repeating updates requested in startSearchLocation. An update with no last
     * location shows a toast instead of reporting coordinates.
     */
    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(location: LocationResult) {
            if (location.lastLocation != null) {
                viewModel.loadedLocation(
                    location.lastLocation!!.latitude,
                    location.lastLocation!!.longitude
                )
            } else {
                UIModificationUtil.showConfirmationToast(
                    getString(R.string.string__other_page_fragment_locality__toast),
                    context
                )
            }
        }
    }

    /**
     * First reports the cached last fix (or shows a snackbar when there is none), then starts
     * continuous updates on the main looper. Without location permission the provider throws
     * SecurityException, which is caught and printed, so the call then ends with no callback.
     */
    override fun startSearchLocation() {
        try {
            val locationGpsResult = locationProvider.lastLocation
            locationGpsResult.addOnSuccessListener { location1 ->
                if (location1 != null) {
                    viewModel.loadedLocation(
                        location1.latitude,
                        location1.longitude
                    )
                } else {
                    val msg = getString(R.string.string__other_page_fragment_locality__toast)
                    SnackBar.show(binding.layoutMap, msg)
                }
            }.addOnFailureListener {
                UIModificationUtil.showConfirmationToast(
                    getString(R.string.string__other_page_fragment_locality__toast),
                    context
                )
            }
            locationProvider.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
        } catch (se: SecurityException) {
            se.printStackTrace()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    /**
     * Stops only the repeating updates; a pending last-location listener can still fire.
     */
    override fun stopSearchLocation() {
        locationProvider.removeLocationUpdates(locationCallback)
    }

    /**
     * Centres on the position at ZOOM with azimuth 150 and tilt 30, then places the "me" icon and
     * keeps it in marker for the next call.
     */
    override fun moveToLocation(lat: Double, lng: Double) {
        marker?.let {
            map?.mapObjects?.remove(it)
        }
        map?.move(
            CameraPosition(Point(lat, lng), ZOOM, 150f, 30f),
            Animation(Animation.Type.SMOOTH, 0.5f), null
        )
        map?.mapObjects?.addPlacemark {
            it.geometry = Point(lat, lng)
            it.setIcon(
                ImageProvider.fromBitmap(
                    getBitmapFromVectorDrawable(
                        requireContext(),
                        R.drawable.drawable__icon__map_me
                    )
                )
            )
            marker = it
        }
    }

    /**
     * Returning true consumes the tap so it does not reach the map or other objects below.
     */
    override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
        viewModel.onListItemClick(mapObject.userData as Int)
        return true
    }

    /**
     * Called for each new cluster: shows the number of placemarks in an inflated view and sends
     * the cluster's geometry to the view model on tap, consuming the tap.
     */
    private val clusterListener = ClusterListener {
        val clusterBinding = MapClusterBinding.inflate(layoutInflater)
        clusterBinding.cluster.text = it.size.toString()
        it.appearance.setView(ViewProvider(clusterBinding.root))
        it.addClusterTapListener { clus ->
            viewModel.onClusterClick(clus.appearance.geometry)
            true
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call, so no
     * call permission is needed.
     */
    override fun doCall(number: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$number")
        startActivity(intent)
    }

    /**
     * Pops this fragment at once whatever isFromReg is.
     */
    override fun goToBack(isFromReg: Boolean) {
        parentFragmentManager.popBackStackImmediate()
    }

    /**
     * Centres on the cluster at a fixed zoom of 14, facing north with no tilt.
     */
    override fun zoomCluster(point: Point) {
        moveToPoint(point, 14f)
    }

    override fun collapsePickUpDetail() {
        bottomSheetInfo?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun collapsePickUpList() {
        sheetListHolder?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * A null item is ignored. The passed item itself is flagged isPickupOnly before it is wrapped
     * in OrderDataSet and sent to the inherited handler as PS_PAGE_ORDER_CONFIRMATION.
     */
    override fun continueOrder(data: ItemSMInfo?) {
        if (data == null) return
        val message = Message()
        message.what = PageStates.PS_PAGE_ORDER_CONFIRMATION
        data.isPickupOnly = true
        message.obj = OrderDataSet(data)
        handler.sendMessage(message)
    }

    /**
     * The view model is cast to both listener interfaces; if it does not implement them, this
     * throws ClassCastException when the map becomes ready.
     */
    private fun initBottomSheet() {
        sheetListHolder = SheetPickUpListHolder(
            binding.layoutSheetListBlock,
            viewModel as SheetPickUpListHolder.SheetPickUpListListener
        )
        bottomSheetInfo = SheetPickUpInfoHolder(
            binding.layoutSheetInfoBlock,
            viewModel as SheetPickUpInfoHolder.SheepPickUpInfoClickListener
        )
    }

    /**
     * Smooth 0.5 s move facing north with no tilt; zoom defaults to ZOOM (16).
     */
    private fun moveToPoint(point: Point, zoom: Float = ZOOM) {
        map?.move(
            CameraPosition(point, zoom, 0f, 0f),
            Animation(Animation.Type.SMOOTH, 0.5f), null
        )
    }

    companion object {
        private const val ZOOM = 16.0f
        private const val DATASET = "DATASET"
        private const val INTERVAL_IN_MILLISECONDS = 1000L
        /**
         * Resets StateUtil.isLegalEntity to null before building the fragment and stores
         * dataSetKey in its arguments under DATASET.
         */
        fun instance(dataSetKey: Int): MapPickUpFragment {
            StateUtil.isLegalEntity = null
            val fragment = MapPickUpFragment()
            fragment.arguments = bundleOf(DATASET to dataSetKey)
            return fragment
        }
    }

}
