/*
 * Runs the map screen for offices and pick-up points as the passive view of GMapPresenter. User
 * input goes to the presenter: clicks, bottom-sheet state changes, marker and cluster taps, filter
 * toggles, location fixes and permission results. The presenter then calls back the do*, toolbar*,
 * sheet* and goTo* methods to draw the map, the two bottom sheets and the toolbars. Leaving the
 * screen means sending a Message to the fragment's own handler, or to a handler of the parent
 * registration page or of its AuthorizationFragment. The screen variant is fixed once in
 * instance(), which writes a map type into the arguments Bundle and sets the private source flags
 * that providePresenter reads. The map must be ready before doInitMap and doInitMapListeners run,
 * since both use googleMap and gManager.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dratalia.ru.auto3n.modules.app.enums.PageStates
import java.util.Date
import kotlin.jvm.JvmStatic
import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.controllers.RegistrationWebViewActivity
import dratalia.ru.auto3n.modules.app.controllers.handlers.ChildFragmentHandler
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler
import dratalia.ru.auto3n.modules.app.controllers.interfaces.AuthorizationFragment
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithCustomBackButtonBehavior
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithSettlementDependentContent
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationAccountRegistrationPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageLocalityFragment
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags
import dratalia.ru.auto3n.modules.app.enums.LoadingStates
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderDataSet
import dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods.ShippingMethod
import dratalia.ru.auto3n.modules.app.mvp.bus.settlement.EventChanged
import dratalia.ru.auto3n.modules.app.mvp.bus.settlement.SettlementSubject
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.map.EMapPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.gmap.GMapPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices.item.ItemOffice
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.map.GMap
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.map.cluster.GClusterManager
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.map.cluster.item.BuilderMarker
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.map.enums.GMapType
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.sheet.SheetChildHandlers
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.sheet.SheetChildHolder
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.sheet.SheetListHandlers
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.sheet.SheetListHolder
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopForm
import dratalia.ru.auto3n.modules.app.utils.MapUIUtils
import dratalia.ru.auto3n.modules.app.utils.StateUtil
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil
import dratalia.ru.auto3n.modules.app.views.buttons.CompanyFilter
import dratalia.ru.auto3n.presentation.utils.SnackBar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

/**
 * The fragment implements the sheet, filter, settlement and back-button interfaces itself, so this
 * one object is the listener it registers with the sheet holders and the cluster manager.
 */
class GMapFragment : GMap(), GMapView, SheetListHandlers, SheetChildHandlers, CompanyFilter.OnChangeStateListener, FragmentWithSettlementDependentContent, FragmentWithCustomBackButtonBehavior {
    /**
     * Assigned by the presenter binder from the object that providePresenter returns, and unusable
     * until that binding has happened.
     */
    @InjectPresenter
    lateinit var presenter: GMapPresenter

    /**
     * Source flag set only by instance() for a registration dataset; providePresenter, goToBack
     * and the shop and city routing read it to decide where navigation messages go.
     */
    private var isFromRegistration : Boolean = false
    /**
     * Set only for GMapPointVariantsLockedDataset, together with KEY_MAP_LOCKED in the Bundle; the
     * locked checks in this class read the Bundle value rather than this field.
     */
    private var keyMapLocked: Boolean = false
    /**
     * Handed to the presenter at creation; instance() takes it from the price-variant and basket
     * datasets and sets Date(0L) for every other dataset.
     */
    private var date: Date = Date()
    /**
     * Set only for GMapPointOfficesDataset and handed to the presenter at creation; it stays null
     * for every other dataset.
     */
    private var office: EOffice? = null
    /**
     * Holds the single "my location" marker, so doMoveToLocation can remove the old one before
     * adding a new one.
     */
    private var marker: Marker? = null
    private var isFromBasket: Boolean = false
    private var isFromEvaluation: Boolean = false
    /**
     * Holds the shipping methods from a delivery-points dataset; onClick passes an empty set to
     * the presenter when this is null.
     */
    private var shippingMethods: Set<ShippingMethod>? = null

    override fun onBackPressedR() {
        println()
    }

    /**
     * Builds the presenter from: screen height and density, the dataset date and office, the
     * arguments, the map type, whether the host is RegistrationWebViewActivity, and the locked
     * flag. Bundle.getInt returns 0 for a missing key, so the type fallback of 1 applies only when
     * arguments itself is null. The last flag is true only when no basket, registration or
     * evaluation flag is set; a basket dataset, for example, gives false. The flags must already
     * be set, which instance() does before the fragment is attached.
     */
    @ProvidePresenter
    fun providePresenter(): GMapPresenter =
        Auto3NApplication.dummyGMapPresenter(
            requireContext().resources.displayMetrics.heightPixels,
            requireContext().resources.displayMetrics.density,
            date, office,
            arguments,
            GMapType.fromInt(arguments?.getInt(KEY_MAP_TYPE) ?: 1
            ), activity is RegistrationWebViewActivity,
            arguments?.getBoolean(KEY_MAP_LOCKED) ?: false,
            !(isFromBasket || isFromRegistration || isFromEvaluation))

    /**
     * Moxy keeps presenters under their tag, so this fixed string lets a GMapPresenter already
     * stored under it be reused instead of calling providePresenter again.
     */
    @ProvidePresenterTag(presenterClass = GMapPresenter::class)
    fun providePresenterTag(): String = "scenario_GMapPresenter"

    /**
     * Uses INVISIBLE rather than GONE, so the city button keeps its space in the toolbar layout.
     */
    override fun deactivateCity() {
        binding.layoutToolbar1vBlock.special.visibility = View.INVISIBLE
    }

    /**
     * Only a parent AuthorizationAccountRegistrationPageFragment is told to refresh its city;
     * under any other parent nothing happens.
     */
    override fun reloadSettlementDependentContent() {
         val parentFragment = parentFragment

         if(parentFragment is AuthorizationAccountRegistrationPageFragment) parentFragment.updateCity()

    }

    /**
     * One listener serves the toolbars, sheets and action buttons, and the view id picks the
     * presenter call. Ids that carry data read it from the view tag, which must hold the expected
     * type (EOffice or String) or the cast throws. v must not be null.
     */
    override fun onClick(v: View?) {
        when(v!!.id) {
            R.id.toShopPage -> presenter.clickedToShopPage(v.tag as EOffice)
            R.id.showOtherOffices -> presenter.clickedOtherOffices()
            R.id.changeOffice -> presenter.clickedCloseBSChild()
            R.id.next -> presenter.clickedBack()
            R.id.register,
            R.id.actionAsRegistration -> presenter.clickedActionAsRegistration()
            R.id.back -> presenter.clickedBack()
            R.id.swAgain -> presenter.clickedAgain()
            R.id.special -> presenter.clickedSpecial()
            R.id.layoutComponentActionBlock,
            R.id.actionContinue -> presenter.clickedActionContinue(shippingMethods.orEmpty())
            R.id.btnEmail -> presenter.clickedEmail(v.tag as String)
            R.id.btnPhone,
            R.id.phone -> presenter.clickedPhone(v.tag as String)

            // These ids are read from the binding at run time and are tried only after every R.id
            // constant above has failed to match.
            binding.layoutSheetChildBlock.layoutToolbar3vBlock.close.id -> presenter.clickedCloseBSChild()
            binding.layoutToolbar2vBlock.cancel.id -> presenter.clickedCloseBSList()

            else -> {
                // Office rows have no fixed id; they are recognised by an ItemOffice tag and
                // report its point and agency ids. A click on any other view is ignored.
                if(v.tag is ItemOffice) {
                    val itemOffice = v.tag as ItemOffice
                    presenter.clickedListItem(itemOffice.pointId, itemOffice.agencyId)
                }
            }
        }
    }

    /**
     * Kept in a field so that stopLocation removes the very callback object that startLocation
     * registered.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(location: LocationResult) {

            // A result without a last location shows a toast instead of calling the presenter.
            if (location.lastLocation != null)
                presenter.loadedLocation(location.lastLocation!!.latitude, location.lastLocation!!.longitude)
            else UIModificationUtil.showConfirmationToast(getString(dratalia.ru.auto3n.R.string.string__other_page_fragment_locality__toast), context)
        }
    }

    override fun isTargetFragment(): Boolean =
        true

    /**
     * Only LOCATION_PERMISSION_CODE is handled here. A grant in the first slot calls gpsReady,
     * while a denial or an empty result array sends nothing to the presenter.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

        when(requestCode) {
            LOCATION_PERMISSION_CODE -> { if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) presenter.gpsReady() }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    //for user location
    override fun stopLocation() {
        // Ends the continuous updates started in startLocation; the one-time lastLocation request
        // is not affected.
        locationProvider.removeLocationUpdates(locationCallback)
    }

    /**
     * Reads the cached last location once and also subscribes to repeated updates, so the
     * presenter may get loadedLocation several times. A missing permission (SecurityException) or
     * any other runtime exception is printed and swallowed, leaving the presenter without a
     * location.
     */
    override fun startLocation() {

        try {

            // A null cached location shows a snackbar on the map layout, and a failed task shows a
            // toast with the same text.
            locationProvider.lastLocation.addOnSuccessListener { location ->

                if (location != null) presenter.loadedLocation(location.latitude, location.longitude)
                else SnackBar.show(binding.layoutMap, getString(R.string.string__other_page_fragment_locality__toast))
            }
            .addOnFailureListener { UIModificationUtil.showConfirmationToast(getString(R.string.string__other_page_fragment_locality__toast), context) }
            // Updates are delivered on the main looper, so locationCallback can touch views and
            // the presenter directly.
            locationProvider.requestLocationUpdates(locationRequest, locationCallback,

            Looper.getMainLooper())

        } catch(e: SecurityException) {
            e.printStackTrace()

        } catch(e: RuntimeException) {
            e.printStackTrace()
        }
    }

    /**
     * State changes of both bottom sheets go straight to the presenter, which decides the toolbar
     * and action state that follows.
     */
    override fun onSheetListHid() = presenter.sheetListHid()
    override fun onSheetListExpanded() = presenter.sheetListExpanded()
    override fun onSheetListCollapsed() = presenter.sheetListCollapsed()

    override fun onSheetChildHid() = presenter.sheetChildHid()
    override fun onSheetChildExpanded() = presenter.sheetChildExpanded()
    override fun onSheetChildCollapsed() = presenter.sheetChildCollapsed()

    /**
     * The map is stored before presenter.mapReady is called, because the view calls that may
     * follow (doInitMap, doInitMapListeners, doInitMapCenter) use googleMap.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        this.googleMap.uiSettings.isCompassEnabled = false
        // Caps zoom at 16, the same level that doMoveToLocation animates to.
        this.googleMap.setMaxZoomPreference(16f)

        presenter.mapReady()
    }

    override fun onSetPointsFinished() = presenter.mapContentShown()
    override fun onMarkerClicked(markerId: String) = presenter.clickedMarker(markerId)
    override fun onStateChanged(filterId: Long, isChecked: Boolean) = presenter.clickedFilter(filterId, isChecked)
    /**
     * Passes the current camera zoom along with the cluster, so the presenter can work out the
     * next zoom from it.
     */
    override fun onClusterClicked(position: DoubleArray, mapPoints: List<EMapPoint>) = presenter.clickedCluster(googleMap.cameraPosition.zoom, position, mapPoints)

    override fun doError(message: String) {
        SnackBar.show(binding.layoutMap, message)
    }

    /**
     * Sends two messages to the handler, the shop reset first and the basket reset second; a
     * message queue handles them in that order.
     */
    override fun dropMain() {

        handler.sendMessage(Message().apply { this.what = PageStates.PS_INIT_DEFAULT_SHOP_SCENARIO; })
        handler.sendMessage(Message().apply { this.what = PageStates.PS_INIT_DEFAULT_BASKET_SCENARIO; })
    }

    /**
     * Wraps the office in a ShopForm that opens it as an agency shop with the agency's suggested
     * agent id, then routes that message the same way goToCitySelection does.
     */
    override fun goToShopPage(office: EOffice) {

        val msg = Message()
            msg.what = PageStates.PS_SHOP
            msg.obj =
                ShopForm(
                    ShopForm.ShopState.SHOP_MAIN_AS_AGENCY,
                    ShopDataset(
                        office.agency.suggestedAgentId,
                        office
                    )
                )

        // Routing: under a registration page opened from registration, the message goes to that
        // page's mapHandler, or to a new ChildFragmentHandler on its child manager. Under a
        // registration page otherwise, it goes to the grandparent AuthorizationFragment's
        // rootHandler. Elsewhere, only a RootActivityHandler receives it; any other case sends
        // nothing.
        val fragment = parentFragment

        if(fragment is AuthorizationAccountRegistrationPageFragment) {
            if(isFromRegistration) {
                val handler =
                    fragment.mapHandler ?: ChildFragmentHandler(fragment.childFragmentManager)

                handler.sendMessage(msg)
            }
            else
                if(fragment.parentFragment is AuthorizationFragment) {
                    (fragment.parentFragment as AuthorizationFragment).rootHandler?.sendMessage(msg)
                }
        } else if(handler is RootActivityHandler) {
            handler.sendMessage(msg)
        }


    }

    /**
     * Creates the cluster manager on the ready map and the two sheet holders, and registers this
     * fragment as their sheet, click and filter listener. It must run after onMapReady and before
     * doInitMapListeners, which uses gManager.
     */
    override fun doInitMap() {

        val builder = BuilderMarker()

        gManager = GClusterManager(googleMap, requireContext(), builder)

        sheetListHolder = SheetListHolder(binding.layoutSheetListBlock.layoutSheetList).apply {
            setSheetHandlers(this@GMapFragment)
            setOnClickListener(this@GMapFragment)
            setOnFilterClickListener(this@GMapFragment)
        }

        sheetChildHolder = SheetChildHolder(binding.layoutSheetChildBlock.layoutSheetChild).apply {
            setSheetHandlers(this@GMapFragment)
            setOnClickListener(this@GMapFragment)
        }

        // The binding goes both ways, so both holders must exist before either bind call.
        sheetListHolder.bind(sheetChildHolder)
        sheetChildHolder.bind(sheetListHolder)

        Log.e("OCHEN", sheetChildHolder.toString() + " \n ".toString() + sheetChildHolder)

    }

    /**
     * Padding shifts the point the camera treats as the center and keeps map controls clear of the
     * given insets in pixels.
     */
    override fun doInitMapCenter(left: Int, top: Int, right: Int, bottom: Int) {
        googleMap.setPadding(left, top, right, bottom)
    }

    /**
     * gManager.listener must implement both OnMarkerClickListener and OnCameraIdleListener, or
     * these casts throw ClassCastException.
     */
    override fun doInitMapListeners() {

        gManager.setOnMapListener(this)
        gManager.setOnSetPointsListener(this)

        googleMap.setOnMarkerClickListener(gManager.listener as GoogleMap.OnMarkerClickListener )
        googleMap.setOnCameraIdleListener(gManager.listener as GoogleMap.OnCameraIdleListener)
    }

    override fun doInitNavigationListeners() {
        binding.layoutMapNavigationBlock.toPoint.setOnClickListener { presenter.clickedToOwn() }
            binding.layoutMapNavigationBlock.zoomOut.setOnClickListener { presenter.clickedZoomOut() }
            binding.layoutMapNavigationBlock.toMyLocation.setOnClickListener { presenter.clickedToMyLocation() }
            binding.layoutMapNavigationBlock.zoomIn.setOnClickListener { presenter.clickedZoomIn(googleMap.cameraPosition.zoom) }
    }

    /**
     * Only the own-point button's visibility depends on hasOwn. Both navigation buttons start
     * disabled here and are switched on later through doOwnEnabled and doMyLocationEnabled.
     */
    override fun doInitNavigation(hasOwn: Boolean) {
        if(!hasOwn) binding.layoutMapNavigationBlock.toPoint.visibility = View.GONE
            binding.layoutMapNavigationBlock.toPoint.isEnabled = false
            binding.layoutMapNavigationBlock.toMyLocation.isEnabled = false

    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and needs no call permission; the
     * user still places the call.
     */
    override fun doCall(phone: String) {

        val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:" + phone)

        startActivity(intent)
    }

    override fun doEmail(email: String) {

    }

    override fun doZoomIn() {
        googleMap.animateCamera(CameraUpdateFactory.zoomIn())
    }

    override fun doZoomOut() {
        googleMap.animateCamera(CameraUpdateFactory.zoomOut())
    }

    override fun doFocuseOn(latitude: Double, longitude: Double, zoom: Float) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), zoom))
    }

    override fun doMoveToOwn(pointId: Long, agencyId: Long) {
        gManager.focuseTo(pointId, agencyId)
    }

    override fun doMoveAndSelect(markerId: String, oldMarkerId: String) {
        gManager.selectAfterFocusTo(markerId, oldMarkerId)
    }

    /**
     * myLocation holds latitude at index 0 and longitude at index 1, and must have at least two
     * elements.
     */
    override fun doMoveToLocation(myLocation: DoubleArray) {

        // Removing the previous marker first keeps at most one location marker on the map.
        marker?.remove()

        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(myLocation[0], myLocation[1]), 16f))
        // An anchor of (0.5, 0.5) centers the icon on the coordinate instead of resting its bottom
        // edge there.
        marker = googleMap.addMarker(MarkerOptions().position(LatLng(myLocation[0], myLocation[1])).icon(MapUIUtils(requireContext(), layoutInflater).iconLocation()).anchor(0.5f, 0.5f))!!
    }

    override fun doSelectMarker(markerId: String, oldMarkerId: String) {
        gManager.selectTo(markerId, oldMarkerId)
    }

    override fun doUnSelectMarker(markerId: String) {
        gManager.unSelectTo(markerId)
    }

    /**
     * The sheet list records the toggled filter id, and whatever it returns is what the cluster
     * manager applies to the markers; doDeactivateFilter does the same for switching a filter off.
     */
    override fun doActivateFilter(id: Long) {
        gManager.filterAs(sheetListHolder.filterOnAt(id))
    }

    override fun doDeactivateFilter(id: Long) {
        gManager.filterAs(sheetListHolder.filterOffAt(id))
    }

    override fun doUpdatePreliminary(days: Int, price: Int) {
        sheetChildHolder.updatePreliminary(days, price)
    }

    /**
     * Setting a holder's state drives its BottomSheetBehavior, so this moves the child sheet out
     * of view, which in turn reports back through onSheetChildHid.
     */
    override fun doHideBSChild() {
        sheetChildHolder.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun doCollapseBSList() {
        sheetListHolder.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Each first-toolbar variant sets every child visibility itself, so the result does not depend
     * on the variant shown before. This one shows a close icon; toolbarAsOffices2V is the same
     * layout with a back arrow.
     */
    override fun toolbarAsOffices() {

        binding.layoutToolbar1vBlock.root.visibility = View.VISIBLE
        binding.layoutToolbar2vBlock.root.visibility = View.INVISIBLE
        binding.layoutToolbar1vBlock.back.visibility = View.VISIBLE
        binding.layoutToolbar1vBlock.special.visibility = View.GONE
        binding.layoutToolbar1vBlock.subTitle.visibility = View.GONE
        binding.layoutToolbar1vBlock.title.visibility = View.VISIBLE
        binding.layoutToolbar1vBlock.back.setImageResource(R.drawable.ic_clear_white)

        binding.layoutToolbar1vBlock.title.text = getString(R.string.s_title_service_offices)
    }

    override fun toolbarAsOffices2V() {
        binding.layoutToolbar1vBlock.root.visibility = View.VISIBLE
        binding.layoutToolbar2vBlock.root.visibility = View.INVISIBLE
        binding.layoutToolbar1vBlock.back.visibility = View.VISIBLE
        binding.layoutToolbar1vBlock.special.visibility = View.GONE
        binding.layoutToolbar1vBlock.subTitle.visibility = View.GONE
        binding.layoutToolbar1vBlock.title.visibility = View.VISIBLE
        binding.layoutToolbar1vBlock.back.setImageResource(R.drawable.ic_back_white)

        binding.layoutToolbar1vBlock.title.text = getString(R.string.s_title_service_offices)
    }

    /**
     * Both registration variants show the subtitle and the city button, and the legal-entity
     * variant differs only in its title string.
     */
    override fun toolbarAsRegistration() {
        binding.layoutToolbar1vBlock.root.visibility = View.VISIBLE
        binding.layoutToolbar2vBlock.root.visibility = View.INVISIBLE
        binding.layoutToolbar1vBlock.back.visibility = View.VISIBLE
        binding.layoutToolbar1vBlock.title.visibility = View.VISIBLE
        binding.layoutToolbar1vBlock.special.visibility = View.VISIBLE
        binding.layoutToolbar1vBlock.subTitle.visibility = View.VISIBLE
        binding.layoutToolbar1vBlock.back.setImageResource(R.drawable.ic_clear_white)

        binding.layoutToolbar1vBlock.special.text = getString(R.string.s_city)
        binding.layoutToolbar1vBlock.title.text = getString(R.string.s_title_registration)
        binding.layoutToolbar1vBlock.subTitle.text = getString(R.string.s_subtitle_registration)

    }

    override fun toolbarAsRegistrationLegal() {
        binding.layoutToolbar1vBlock.root.visibility = View.VISIBLE
        binding.layoutToolbar2vBlock.root.visibility = View.INVISIBLE
        binding.layoutToolbar1vBlock.back.visibility = View.VISIBLE
        binding.layoutToolbar1vBlock.title.visibility = View.VISIBLE
        binding.layoutToolbar1vBlock.special.visibility = View.VISIBLE
        binding.layoutToolbar1vBlock.subTitle.visibility = View.VISIBLE
        binding.layoutToolbar1vBlock.back.setImageResource(R.drawable.ic_clear_white)

        binding.layoutToolbar1vBlock.special.text = getString(R.string.s_city)
        binding.layoutToolbar1vBlock.title.text = getString(R.string.s_title_registration_legal)
        binding.layoutToolbar1vBlock.subTitle.text = getString(R.string.s_subtitle_registration)
    }

    override fun toolbarAsPickUpPoints() {
        binding.layoutToolbar1vBlock.root.visibility = View.VISIBLE
        binding.layoutToolbar2vBlock.root.visibility = View.INVISIBLE
        binding.layoutToolbar1vBlock.back.visibility = View.VISIBLE
        binding.layoutToolbar1vBlock.special.visibility = View.GONE
        binding.layoutToolbar1vBlock.title.visibility = View.VISIBLE
        binding.layoutToolbar1vBlock.subTitle.visibility = View.GONE
        binding.layoutToolbar1vBlock.back.setImageResource(R.drawable.ic_back_white)

        binding.layoutToolbar1vBlock.title.text = getString(R.string.s_title_pick_up_points)
    }

    override fun toolbarAsServiceOffice() {
        binding.layoutToolbar1vBlock.root.visibility = View.VISIBLE
        binding.layoutToolbar2vBlock.root.visibility = View.INVISIBLE
        binding.layoutToolbar1vBlock.back.visibility = View.VISIBLE
        binding.layoutToolbar1vBlock.special.visibility = View.GONE
        binding.layoutToolbar1vBlock.title.visibility = View.VISIBLE
        binding.layoutToolbar1vBlock.subTitle.visibility = View.GONE
        binding.layoutToolbar1vBlock.back.setImageResource(R.drawable.ic_back_white)

        binding.layoutToolbar1vBlock.title.text = getString(R.string.s_title_service_office)
    }

    override fun toolbarAsOfficeSelection() {
        binding.layoutToolbar1vBlock.root.visibility = View.VISIBLE
        binding.layoutToolbar2vBlock.root.visibility = View.INVISIBLE
        binding.layoutToolbar1vBlock.back.visibility = View.VISIBLE
        binding.layoutToolbar1vBlock.title.visibility = View.VISIBLE
        binding.layoutToolbar1vBlock.subTitle.visibility = View.GONE
        binding.layoutToolbar1vBlock.special.visibility = View.VISIBLE
        binding.layoutToolbar1vBlock.back.setImageResource(R.drawable.ic_back_white)

        binding.layoutToolbar1vBlock.special.text = getString(R.string.s_city)
        binding.layoutToolbar1vBlock.title.text = getString(R.string.s_title_service_office_selection)
    }

    /**
     * Swaps in the second toolbar, which holds only a title and the cancel button handled in
     * onClick. The first toolbar's children keep their state for when it is shown again.
     */
    override fun toolbarAsOfficesExpanded() {
        binding.layoutToolbar2vBlock.title.text = getString(R.string.s_title_service_offices)
        binding.layoutToolbar2vBlock.root.visibility  = View.VISIBLE
        binding.layoutToolbar1vBlock.root.visibility = View.INVISIBLE
    }

    override fun toolbarAsDeliveryPointsExpanded() {
        binding.layoutToolbar2vBlock.title.text = getString(R.string.s_title_pick_up_points)
        binding.layoutToolbar2vBlock.root.visibility  = View.VISIBLE
        binding.layoutToolbar1vBlock.root.visibility = View.INVISIBLE
    }

    override fun activateActionAsRegistration() {
        binding.actionAsRegistration.visibility = View.VISIBLE
    }

    override fun deactivateActionAsRegistration() {
        binding.actionAsRegistration.visibility = View.INVISIBLE
    }

    override fun changeOwnOffice(offices: List<EOffice>) {
        sheetListHolder.changeOwnOffice(offices)
    }

    override fun refreshCurrentOfficeInfo(office: EOffice, count: Int) {
        // getInt returns 0 for an absent key, so the fallback of 5 is used only when arguments is
        // null. The Boolean tells the holder whether this is the registration map.
        sheetChildHolder.refreshAs(office, GMapType.fromInt(arguments?.getInt(KEY_MAP_TYPE) ?: 5) == GMapType.REGISTRATION, count)
    }

    override fun visualizeMapArea(coordinates: Set<DoubleArray>) = applyBoundsByPoints(coordinates)
    override fun visualizeMapPoints(mapPoints: Set<EMapPoint>) = gManager.update(mapPoints)

    override fun sheetListAsEmpty(city: String, phone: String) {
        // The elvis operator binds tighter than ==, so this compares REGISTRATION.value with the
        // stored type, or with 0 when there are no arguments.
        sheetListHolder.visualizeAsEmpty(city, phone, GMapType.REGISTRATION.value == arguments?.getInt(KEY_MAP_TYPE) ?: 0)
    }

    override fun sheetListAsOffices(offices: List<EOffice>) {
        sheetListHolder.visualizeAsOffices(offices)
    }

    override fun sheetChildAsOffices(offices: List<EOffice>) = sheetChildHolder.visualizeAsOffices(offices)
    override fun sheetChildAsOfficesReg(offices: List<EOffice>) = sheetChildHolder.visualizeAsOfficesReg(offices)
    override fun sheetChildAsOffice(office: EOffice, count: Int) {
        sheetChildHolder.visualizeAsOffice(office, GMapType.fromInt(arguments?.getInt(KEY_MAP_TYPE) ?: 5) == GMapType.REGISTRATION, count)
    }

    override fun sheetChildAsOfficeWithOffices(offices: List<EOffice>) {
        sheetListHolder.updateAsOffices(offices)
    }

    /**
     * Hides the list sheet so only the child sheet with the single office remains on screen.
     */
    override fun sheetChildAsAloneOffice(office: EOffice) {
        sheetListHolder.state = BottomSheetBehavior.STATE_HIDDEN
        sheetChildHolder.visualizeAsAloneOffice(office, GMapType.fromInt(arguments?.getInt(KEY_MAP_TYPE) ?: 5) == GMapType.REGISTRATION)
    }


    override fun hideAction() {
        binding.layoutComponentActionBlock.action.visibility = View.INVISIBLE
    }

    override fun actionAsSelect() {
        binding.layoutComponentActionBlock.action.text = getString(R.string.s_to_select_office)
        binding.layoutComponentActionBlock.action.visibility = View.VISIBLE
    }

    override fun actionAsContinue() {
        binding.layoutComponentActionBlock.action.text = getString(R.string.s_to_continue)
        binding.layoutComponentActionBlock.action.visibility = View.VISIBLE
    }

    override fun actionAsRegistration() {
        // With no arguments, or with KEY_IS_LEGAL_ENTITY set to true, the button gets the fixed
        // legal-entity label; otherwise it gets the regular registration string.
        // doHideActionContinue applies the same choice to actionAsRegistration.
        binding.layoutComponentActionBlock.action.text = if(arguments == null || arguments!!.getBoolean(KEY_IS_LEGAL_ENTITY)) "Подать заявку" else getString(R.string.s_to_register)
        binding.layoutComponentActionBlock.action.visibility = View.VISIBLE
    }

    override fun doHideActionContinue() {
        if(isFromRegistration) {
            binding.actionAsRegistration.text = if(arguments == null || arguments!!.getBoolean(KEY_IS_LEGAL_ENTITY)) "Подать заявку" else getString(R.string.s_to_register)
        }
        binding.actionContinue.visibility = View.INVISIBLE
    }

    override fun doShowActionContinue() {

        binding.actionContinue.visibility = View.VISIBLE
    }

    /**
     * Raises the continue button by the action-bar height through its bottom margin. The parent
     * must be a CoordinatorLayout or the cast throws, and reassigning layoutParams makes the view
     * lay out again.
     */
    override fun makeUpperContinueButton() {
            binding.actionContinue.layoutParams.let {
                (it as CoordinatorLayout.LayoutParams).setMargins(0,0,0, resources.getDimension(R.dimen.dim_action_bar_size).toInt())
                binding.actionContinue.layoutParams = it
            }
    }

    /**
     * Sends the chosen shipping method, wrapped in OrderDataSet, to the order confirmation page
     * through the fragment handler.
     */
    override fun goToOrderConfirmation(item: ItemSMInfo) {

        val msg = Message()
            msg.what = PageStates.PS_PAGE_ORDER_CONFIRMATION
            msg.obj =
                OrderDataSet(item)


        handler.sendMessage(msg)

    }

    /**
     * Acts only on a locked map. Inside RegistrationWebViewActivity it reports a successful city
     * choice and returns to the start activity. Elsewhere it pops three pages, or four when
     * StateUtil.needLongBack is set; that flag is cleared so it applies only once. Without the
     * lock nothing happens.
     */
    override fun tryToGo() {
        if(arguments?.getBoolean(KEY_MAP_LOCKED, false) == true) {

            if(activity is RegistrationWebViewActivity) {
                (activity as RegistrationWebViewActivity).setCitySelection(LoadingStates.STATUS_SUCCESS)
                (activity as RegistrationWebViewActivity).goToStartActivity()
            } else {

                if(StateUtil.needLongBack) {
                    StateUtil.needLongBack = false
                    handler.sendMessage(Message().apply { this.what = PageStates.PS_POP_BACK_STACK; obj = FragmentTransactionFlags.GET_FOUR_PAGES_BACK; })
                } else
                    handler.sendMessage(Message().apply { this.what = PageStates.PS_POP_BACK_STACK; obj = FragmentTransactionFlags.GET_THREE_PAGES_BACK; })

            }
        }
    }

    /**
     * A locked map opened from basket, evaluation or registration pops one entry. Any other locked
     * map pops four pages when needLongBack is set (clearing it), three through a
     * RootActivityHandler, or else the activity back stack. Under a registration page, that page's
     * child handler pops, and the page is told its child transaction ended once at most one child
     * entry remains. Otherwise the pop also restores click events.
     */
    override fun goToBack() {

        if(arguments != null && arguments!!.getBoolean(KEY_MAP_LOCKED, false)) {
            if(isFromBasket || isFromEvaluation || isFromRegistration) {
                handler.sendMessage(Message().apply { this.what = PageStates.PS_POP_BACK_STACK; })
            } else {
                if(StateUtil.needLongBack) {
                    StateUtil.needLongBack = false
                    handler.sendMessage(Message().apply { this.what = PageStates.PS_POP_BACK_STACK; obj = FragmentTransactionFlags.GET_FOUR_PAGES_BACK; })
                } else if(handler is RootActivityHandler) {
                    handler.sendMessage(Message().apply { this.what = PageStates.PS_POP_BACK_STACK; obj = FragmentTransactionFlags.GET_THREE_PAGES_BACK; })
                } else requireActivity().supportFragmentManager.popBackStack()
            }

        } else if(this.parentFragment is AuthorizationAccountRegistrationPageFragment) {

            val fragment = parentFragment as AuthorizationAccountRegistrationPageFragment

            val handler = fragment.mapHandler ?: ChildFragmentHandler(fragment.childFragmentManager)
                handler.sendMessage(Message().apply { this.what = PageStates.PS_POP_BACK_STACK; })

            if(fragment.childFragmentManager.backStackEntryCount <= 1) fragment.onChildFragmentTransaction(false)
        } else {
            handler.sendMessage(Message().apply { this.what = PageStates.PS_POP_BACK_STACK; obj = FragmentTransactionFlags.RESTORE_CLICK_EVENTS; })
        }

        // Every back path above ends here: navigation is shown again if it has been set up, and
        // EventChanged is published on the settlement bus.
        if(isNavigationInitialized()) navigation.visibility = View.VISIBLE
        SettlementSubject.bus.onNext(EventChanged)
    }

    override fun goToUpdate() {
        handler.sendMessage(Message().apply { this.what = PageStates.PS_TASK_UPDATE_ON_SETTLEMENT_CHANGE; })
    }

    /**
     * Only a parent registration page can start user registration; under any other parent this
     * does nothing.
     */
    override fun goToRegistrationNext() {

        val fragment = parentFragment

        if(fragment is AuthorizationAccountRegistrationPageFragment) {
            fragment.startUserRegistration()
        }

    }

    override fun goToCitySelection() {

        // The locality page variant follows the source flags in the order evaluation, basket,
        // registration. With none set it falls back to the slide-from-bottom default; a fragment
        // with both basket and evaluation set gets FROM_EVALUATION.
        val msg = Message().apply {
            this.what = PageStates.PS_PAGE_LOCALITY; obj =
                if(isFromEvaluation) OtherPageLocalityFragment.FragmentTypes.FROM_EVALUATION
                else if(isFromBasket) OtherPageLocalityFragment.FragmentTypes.FROM_BASKET
                else if(isFromRegistration) OtherPageLocalityFragment.FragmentTypes.REGISTRATION
                else OtherPageLocalityFragment.FragmentTypes.DEFAULT_SLIDE_FROM_BOTTOM_SCENARIO; }

           // Routed exactly as in goToShopPage: through the registration page's handlers when
           // under one, else only through a RootActivityHandler.
           val fragment = parentFragment

        if(fragment is AuthorizationAccountRegistrationPageFragment) {
            if(isFromRegistration) {
                val handler = fragment.mapHandler
                    ?: ChildFragmentHandler(fragment.childFragmentManager)

                handler.sendMessage(msg)
            }
            else
                if(fragment.parentFragment is AuthorizationFragment) {
                    (fragment.parentFragment as AuthorizationFragment).rootHandler?.sendMessage(msg)
                }
        } else if(handler is RootActivityHandler) {
            handler.sendMessage(msg)
        }

    }

    override fun doOwnEnabled() {
        binding.layoutMapNavigationBlock.toPoint.isEnabled = true
    }

    override fun doMyLocationEnabled() {
        binding.layoutMapNavigationBlock.toMyLocation.isEnabled = true
    }

    override fun doOwnDisabled() {
        binding.layoutMapNavigationBlock.toPoint.isEnabled = false
    }

    override fun doMyLocationDisabled() {
        binding.layoutMapNavigationBlock.toMyLocation.isEnabled = false
    }

    /**
     * Only checks the fine-location permission and reports the outcome; asking for it is left to
     * doRequestPermission.
     */
    override fun doCheckGPS() {
        if(ActivityCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            presenter.gpsReady()
        } else {
            presenter.gpsFailed()
        }
    }

    override fun doCanUseCoordinates() = presenter.canNotUseCoordinates()

    /**
     * The request uses LOCATION_PERMISSION_CODE, the code that onRequestPermissionsResult matches
     * on.
     */
    override fun doRequestPermission() {
        ActivityCompat.requestPermissions(requireActivity(), arrayOf( android.Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION_CODE)
    }

    override fun doHideAction() {
        binding.layoutComponentActionBlock.action.visibility = View.INVISIBLE
    }

    override fun doShowAction(title: String) {
        binding.layoutComponentActionBlock.action.text = title
        binding.layoutComponentActionBlock.action.visibility = View.VISIBLE
    }

    /**
     * Each time the map is shown, the child sheet is reset to hidden, so only the list sheet can
     * be open at that moment.
     */
    override fun doShowMap() {
        binding.map.visibility = View.VISIBLE
        binding.layoutSheetListBlock.root.visibility = View.VISIBLE
        binding.layoutSheetChildBlock.root.visibility = View.VISIBLE
        sheetChildHolder.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun doHideMap() {
        binding.map.visibility = View.INVISIBLE
        binding.layoutSheetListBlock.root.visibility = View.INVISIBLE
        binding.layoutSheetChildBlock.root.visibility = View.INVISIBLE
    }

    override fun doShowSomethingWrong() {
        binding.layoutSomethingWrongBlock.root.visibility = View.VISIBLE
    }

    override fun doHideSomethingWrong() {
        binding.layoutSomethingWrongBlock.root.visibility = View.INVISIBLE
    }

    override fun doShowProgress() {
        binding.layoutComponentProgressCircleBlock.progress.visibility = View.VISIBLE
    }

    override fun doHideProgress() {
        binding.layoutComponentProgressCircleBlock.progress.visibility = View.INVISIBLE
    }


    /**
     * These are keys of the arguments Bundle, which providePresenter passes whole to the
     * presenter.
     */
    companion object {

        const val KEY_MAP_TYPE = "key_map_type"
        const val KEY_MAP_LOCKED = "key_map_locked"
        const val KEY_IS_LEGAL_ENTITY = "key_is_legal_entity"
        const val KEY_OEM = "key_oem"
        const val KEY_BRAND = "key_brand"
        /**
         * This is the request code shared by doRequestPermission and onRequestPermissionsResult.
         */
        private const val LOCATION_PERMISSION_CODE = 100

        /**
         * Creates the fragment for one dataset: it resets StateUtil.isLegalEntity, picks the date,
         * then builds a new arguments Bundle with the map type and any extra keys and sets the
         * matching private fields.
         */
        @JvmStatic
        fun instance(dataset: GMapDataset) =
            GMapFragment().apply {
                /* место для железного костыля - обнуляем значение поля */
                StateUtil.isLegalEntity = null

                // Only the price-variant and basket datasets carry a date; every other dataset
                // gets Date(0L), the epoch.
                this.date = when(dataset) {
                    is GMapPointPriceVariantsDataset -> { dataset.date }
                    is GMapPointVariantsDataset -> { dataset.date }
                    else -> { Date(0L) }
                }

                // This when is an expression with no else branch, so it must cover every
                // GMapDataset subtype, and a new subtype needs its own branch here. Price variants
                // and basket both map to OFFICE_SELECTION, and the price branch adds oem and
                // brand.
                arguments = when (dataset) {
                    /* для доставки */
                    is GMapPointDeliveryPointsDataset -> {
                        this.shippingMethods = dataset.shippingMethodsSet

                        Bundle().apply {
                            putInt(KEY_MAP_TYPE, GMapType.DELIVERY_POINTS.value)
                        }
                    }
                    /* бла-бла для регистрации */
                    is GMapPointRegistrationDataset -> {
                        // This is the only place the flag gets a value; every other dataset leaves
                        // StateUtil.isLegalEntity null after the reset above.
                        StateUtil.isLegalEntity = dataset.isLegalEntity
                        this.isFromRegistration = dataset.isFromRegistration
                        Bundle().apply {
                            putInt(KEY_MAP_TYPE, GMapType.REGISTRATION.value)
                            putBoolean(KEY_IS_LEGAL_ENTITY, dataset.isLegalEntity)
                        }
                    }
                    /* оценить стоимость */
                    is GMapPointPriceVariantsDataset -> {
                        this.isFromEvaluation = dataset.isFromEvaluation
                        Bundle().apply {
                            putInt(KEY_MAP_TYPE, GMapType.OFFICE_SELECTION.value)
                            putString(KEY_OEM, dataset.oem)
                            putString(KEY_BRAND, dataset.brand)
                        }
                    }
                    /* корзина */
                    is GMapPointVariantsDataset -> {
                        this.isFromBasket = dataset.isFromBasket
                        Bundle().apply {
                            putInt(KEY_MAP_TYPE, GMapType.OFFICE_SELECTION.value)
                        }
                    }
                    is GMapPointVariantsLockedDataset -> {
                           // Only the locked dataset stores KEY_MAP_LOCKED, which
                           // providePresenter, tryToGo and goToBack check.
                           this.keyMapLocked = true
                           Bundle().apply {
                            putInt(KEY_MAP_TYPE, GMapType.OFFICE_SELECTION.value)
                            putBoolean(KEY_MAP_LOCKED, true)
                        }
                    }

                    is GMapPointOfficesDataset -> {
                        this.office = dataset.office
                        Bundle().apply {
                            putInt(KEY_MAP_TYPE, GMapType.OFFICES.value)
                        }
                    }

                    is GMapOfficesDataset -> {
                        Bundle().apply {
                            putInt(KEY_MAP_TYPE, GMapType.OFFICES_V2.value)
                        }
                    }

                    is GMapOfficesLocalityDataset -> {
                        Bundle().apply {
                            putInt(KEY_MAP_TYPE, GMapType.OFFICES_V3.value)
                        }
                    }
                }
            }
    }
}
