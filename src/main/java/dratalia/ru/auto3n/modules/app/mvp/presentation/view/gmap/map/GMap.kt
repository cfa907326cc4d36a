/*
 * Abstract fragment that hosts a MapView through a view binding, forwards each lifecycle callback
 * to it, and routes every toolbar and sheet button to itself as click listener. Once the view is
 * laid out it sizes the sheet list to the screen height minus the status bar minus 56dp. The
 * bottom navigation is hidden while the view is built, shown again in onResume only for
 * delivery-point maps, and restored on destroy. onMapReady and onClick are left to subclasses, and
 * googleMap must be assigned before applyBoundsByPoints runs.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.map

import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaLayoutMapBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.map.cluster.GClusterManager
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.map.enums.GMapType
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.sheet.SheetChildHolder
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.sheet.SheetListHolder
import dratalia.ru.auto3n.modules.app.scenario.RootFragment

abstract class GMap: RootFragment(), OnMapReadyCallback, View.OnClickListener, GClusterManager.OnMapListener, GClusterManager.OnSetPointsListener {

    /**
     * Screen height minus status bar in pixels, computed once; the post block and
     * listenerTreeObserver share it, and whichever sets it first wins.
     */
    private var lHeight: Int? = null

    protected var _binding: AaLayoutMapBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, so deferred code checks _binding
     * instead.
     */
    protected val binding: AaLayoutMapBinding get() = _binding!!

    protected lateinit var sheetChildHolder: SheetChildHolder
    protected lateinit var sheetListHolder: SheetListHolder

    protected lateinit var locationProvider: FusedLocationProviderClient

    override fun onResume() {
        super.onResume()
        binding.map.onResume()
        if (isNavigationInitialized())
            // Without arguments the type falls back to value 1; only DELIVERY_POINTS keeps the
            // navigation visible.
            if (GMapType.fromInt(arguments?.getInt("key_map_type") ?: 1) != GMapType.DELIVERY_POINTS)
                navigation.visibility = View.INVISIBLE
            else
                navigation.visibility = View.VISIBLE
    }

    override fun onStart() {
        super.onStart()
        binding.map.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only while an activity is attached; the isInitialized check keeps a client that was
        // already built.
        activity?.let { if (!::locationProvider.isInitialized) locationProvider = LocationServices.getFusedLocationProviderClient(requireActivity()) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding does not exist yet here, so reading binding at this point would throw.
        onInitialization(container)
        _binding = AaLayoutMapBinding.bind(inflater.inflate(R.layout.aa_layout_map, container, false))
        return binding.root
    }

    open fun getStatusBarHeight(): Int {
        // A result of 0 means the platform dimen was not found, and the height is then taken as 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The MapView needs onCreate with the saved state before getMapAsync, which hands the
        // ready map to this fragment.
        binding.map.onCreate(savedInstanceState)
        MapsInitializer.initialize(requireActivity().applicationContext)
        binding.map.getMapAsync(this)
        // Posted so it runs after layout; the _binding check skips it if the view was destroyed
        // first.
        view.post {
            if (_binding != null) {
                val lp = binding.layoutSheetListBlock.root.layoutParams

                // Sheet list height: screen height without the status bar, minus 56dp
                if (lHeight == null) {
                    val displayMetrics = DisplayMetrics()
                    activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

                    lHeight = displayMetrics.heightPixels - getStatusBarHeight()
                }

                // E.g. heightPixels 1920 and status bar 72 give lHeight 1848; at density 3, 56dp
                // is 168px, so the height is 1680.
                lp.height = (lHeight!! - 56 * requireContext().resources.displayMetrics.density).toInt()
                binding.layoutSheetListBlock.root.layoutParams = lp
            }
        }

        binding.layoutSheetChildBlock.layoutToolbar3vBlock.close.setOnClickListener(this)
        binding.layoutToolbar2vBlock.cancel.setOnClickListener(this)
        binding.layoutToolbar1vBlock.back.setOnClickListener(this)
        binding.layoutComponentActionBlock.action.setOnClickListener(this)
        binding.layoutToolbar1vBlock.special.setOnClickListener(this)
        binding.layoutSomethingWrongBlock.swAgain.setOnClickListener(this)
        binding.actionContinue.setOnClickListener(this)
        binding.actionAsRegistration.setOnClickListener(this)

        // Hidden for every map type here; onResume shows it again for DELIVERY_POINTS.
        if (isNavigationInitialized()) navigation.visibility = View.INVISIBLE
    }

    override fun onDestroyView() {
        // The map is destroyed while the binding still exists; _binding is cleared last.
        binding.map.onDestroy()
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        // A map left forward (registration goes on to the code page) gives the navigation back
        // here, as goToBack does.
        if (isNavigationInitialized()) navigation.visibility = View.VISIBLE
        super.onDestroy()
    }

    override fun onPause() {
        // Pause and stop reach the map before super, while start and resume reach it after super.
        binding.map.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding.map.onStop()
        super.onStop()
    }


    companion object {
        private const val ZOOM = 16F
        private const val INTERVAL_IN_MILLISECONDS = 1000L
    }

    /**
     * High-accuracy updates about once a second, built when the instance is constructed.
     */
    protected val locationRequest: LocationRequest = LocationRequest.create().apply {
        interval = INTERVAL_IN_MILLISECONDS
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    /**
     * Each array is latitude, longitude. Two or more points fit the camera to their bounds over
     * the screen size with 50dp padding (150px at density 3); one point centres at zoom 16. An
     * empty set makes first() throw. Arrays compare by identity, so equal arrays still count as
     * two points.
     */
    protected fun applyBoundsByPoints(coordinates: Set<DoubleArray>) {
        if (coordinates.size > 1) {
            val builder = LatLngBounds.Builder()
            for (defaultPoint in coordinates) {
                builder.include(LatLng(defaultPoint[0], defaultPoint[1]))
            }
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                builder.build(),
                requireContext().resources.displayMetrics.widthPixels,
                requireContext().resources.displayMetrics.heightPixels,
                (50 * requireContext().resources.displayMetrics.density).toInt()
            ))
        } else {
            val defaultPoint = coordinates.first()
            googleMap.moveCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder()
                        .target(LatLng(defaultPoint[0], defaultPoint[1]))
                        .zoom(ZOOM).build()
                )
            )
        }
    }

    /**
     * Neither is assigned in this class; reading one before a subclass sets it throws.
     */
    protected lateinit var googleMap: GoogleMap
    protected lateinit var gManager: GClusterManager

    /**
     * Caches the sheet list's measured height if lHeight is still null, then sets the list to that
     * height minus 56dp.
     */
    private val listenerTreeObserver: ViewTreeObserver.OnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (binding.layoutSheetListBlock.root != null) {
            val lp = binding.layoutSheetListBlock.root.layoutParams
            if (lHeight == null) lHeight = binding.layoutSheetListBlock.root.measuredHeight
            Log.e("OCHOCH", lp.height.toString() + " :: " + binding.layoutSheetListBlock.root.height.toString() + " :: " + binding.layoutSheetListBlock.root.measuredHeight.toString())
            lp.height = (lHeight!! - 56 * requireContext().resources.displayMetrics.density).toInt()
            binding.layoutSheetListBlock.root.layoutParams = lp
            Log.e("OCHOCH", lp.height.toString())
        }
    }
}
