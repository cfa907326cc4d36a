/*
 * Shows a full-screen map for a fines form in the FINE_BIG_MAP state. The fragment is built only
 * through instance, which stores the form that both the presenter factory and its tag read. Once
 * the MapView delivers a GoogleMap, onMapReady tells the presenter, which then drives position,
 * address and progress through the AddressMapView methods. The fragment forwards its own lifecycle
 * to the MapView and hides the navigation while started, restoring it on stop and destroy. A back
 * click becomes a pop-back-stack message on the handler.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fmap

import android.os.Bundle
import android.os.Message
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import dratalia.ru.auto3n.modules.app.enums.PageStates
import kotlin.Pair
import kotlin.jvm.JvmStatic

import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AddressMapBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fmap.AddressMapPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import dratalia.ru.auto3n.modules.app.scenario.RootFragment

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class AddressMapFragment : RootFragment(), AddressMapView, OnMapReadyCallback, View.OnClickListener {

    @InjectPresenter
    lateinit var presenter: AddressMapPresenter

    private var _binding: AddressMapBinding? = null

    private val binding get() = _binding!!

    /**
     * Set only in instance, and read by providePresenter and providePresenterTag, so instance must
     * run before Moxy asks for the presenter.
     */
    private lateinit var form: FinesForm

    /**
     * Stays null until onMapReady; while it is null, updatePosition does nothing.
     */
    private var googleMap: GoogleMap? = null

    companion object {

        @JvmStatic
        fun instance(form: FinesForm) : AddressMapFragment {
            // Only the big-map state is accepted; any other form state throws, so the fragment
            // never runs with an unexpected form.
            when(form.state) {
                FinesForm.FinesState.FINE_BIG_MAP -> {
                    val result = AddressMapFragment()
                    result.form = form
                    return result
                }
                else -> throw RuntimeException("Invalid initialization fragment state.")
            }
        }
    }

    @ProvidePresenter
    fun providePresenter() : AddressMapPresenter {
        return Auto3NApplication.dummyAddressMapPresenter(form)
    }

    @ProvidePresenterTag(presenterClass = AddressMapPresenter::class)
    fun providePresenterTag() : String {
        // The form state's value is appended to the tag, so each state gets its own stored
        // presenter instead of sharing one.
        return "scenario_AddressMapPresenter_" + form.state.value
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.toBack -> {
                presenter.clickedToBack()
            }
        }
    }

    override fun onMapReady(gMap: GoogleMap) {
        // The map is stored before the presenter is told, so an updatePosition that follows
        // mapReady finds a non-null map.
        googleMap = gMap
        presenter.mapReady()
    }

    override fun onResume() {
        super.onResume()
        hideNav()
        binding.map.onResume()
    }

    override fun onStart() {
        super.onStart()
        hideNav()
        binding.map.onStart()
    }

    override fun onPause() {
        // MapView pause and stop run before super, mirroring start and resume, which run after
        // super.
        binding.map.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding.map.onStop()
        restoreNav()
        super.onStop()
    }

    override fun onDestroy() {
        restoreNav()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AddressMapBinding.bind(inflater.inflate(R.layout.address_map, container, false))
        onInitialization(container)
        return binding.root
    }

    override fun onDestroyView() {
        // The MapView is destroyed while the binding still exists; once _binding is null, any
        // binding access throws.
        binding.map.onDestroy()
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // map.onCreate must run before getMapAsync, which later calls onMapReady on this fragment.
        binding.map.onCreate(savedInstanceState)
        MapsInitializer.initialize(requireActivity().applicationContext)
        binding.map.getMapAsync(this)
        binding.toBack.setOnClickListener(this)
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        // INVISIBLE keeps the progress view's space in the layout, unlike GONE.
        binding.progress.visibility = View.INVISIBLE
    }

    override fun goToBack() {
        // Back navigation request, handled by the fragment's handler
        Message().apply {
            what = PageStates.PS_POP_BACK_STACK
            handler.sendMessage(this)
        }
    }

    override fun updateAddress(address: String) {
        binding.address.text = SpannedString(address)
        binding.address.visibility = View.VISIBLE
    }

    override fun updatePosition(position: Pair<Double, Double>) {
        googleMap?.let {
            val latLong = LatLng(position.first, position.second)
            // Zoom 14 centres the camera on the point, for example (55.75, 37.62) with first as
            // latitude and second as longitude.
            val cameraPosition = CameraPosition.Builder().target(latLong).zoom(14f).build()
            it.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            val markerOptions = MarkerOptions().position(latLong)
            // Each call adds another marker without removing earlier ones, and the map only
            // becomes visible once a position has been shown.
            it.addMarker(markerOptions)
            binding.map.visibility = View.VISIBLE
        }
    }
}
