/*
 * Hosts a MapView found by R.id.map in the fragment's view and forwards the fragment lifecycle
 * callbacks to it. It also requests the GoogleMap asynchronously, with this fragment as the
 * callback. Subclasses provide onMapReady. The camera and marker helpers do nothing until gMap has
 * been assigned.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop

import android.os.Bundle
import android.view.View

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.scenario.RootFragment

abstract class GMapRootFragment : RootFragment(), OnMapReadyCallback {

  /**
   * Stays null if the layout has no R.id.map, which turns every forwarded call into a no-op.
   */
  private var map: MapView? = null
  protected lateinit var gMap: GoogleMap

  override fun onResume() {
    super.onResume()
    map?.onResume()
  }

  override fun onStart() {
    super.onStart()
    map?.onStart()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    map = view.findViewById(R.id.map)
    map?.run {
      onCreate(savedInstanceState)
      getMapAsync(this@GMapRootFragment)
    }
  }

  /**
   * Teardown callbacks forward to the map before super, mirroring the start callbacks, which
   * forward after super.
   */
  override fun onPause() {
    map?.onPause()
    super.onPause()
  }

  override fun onStop() {
    map?.onStop()
    super.onStop()
  }

  override fun onDestroyView() {
    map?.onDestroy()
    super.onDestroyView()
  }

  /**
   * Index 0 is read as latitude and index 1 as longitude; an empty array leaves the camera
   * unchanged.
   */
  protected fun applyBounds(zoom: Float, coordinate: DoubleArray) {
    if (coordinate.isNotEmpty() && ::gMap.isInitialized)
      gMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(LatLng(coordinate[0], coordinate[1])).zoom(zoom).build()))
  }

  protected fun applyMarker(coordinate: DoubleArray) {
    if (coordinate.isNotEmpty() && ::gMap.isInitialized)
      gMap.addMarker(MarkerOptions().position(LatLng(coordinate[0], coordinate[1])))
  }
}
