/*
 * Shows one traffic fine's details as a passive Moxy view. FineInfoPresenter decides what to
 * display and calls the show, hide and init methods here, which only toggle visibility and fill
 * text, with HTML strings going through Html.fromHtml. Clicks all go through one onClick to
 * presenter methods, and navigation leaves as Message codes on the inherited handler. The embedded
 * MapView has each lifecycle call forwarded by hand, and the GoogleMap it yields is stored in
 * onMapReady before the presenter is told it may draw. The form must be set through instance, and
 * setFromIntent called, before the presenter is created, because both feed providePresenter.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fine

import android.graphics.Paint
import android.os.Bundle
import android.os.Message
import android.text.Html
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

import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaFineBinding
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.fine.FineInfoPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesBigMap
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm.FinesState
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.DialogBuilder

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

/**
 * Implements OnMapReadyCallback and View.OnClickListener itself, so onViewCreated passes this to
 * getMapAsync and to each click listener it registers.
 */
class FineInfoFragment : RootFragment(), FineInfoView, OnMapReadyCallback, View.OnClickListener {

    companion object {

        @JvmStatic
        fun instance(form: FinesForm) = when (form.state) {
            FinesState.FINE_INFO,
            FinesState.FINE_INFO_HISTORY,
            FinesState.MAIN_ANON_FINE_INFO -> FineInfoFragment().apply {
                this.form = form
            }
            else -> throw RuntimeException("Invalid initialization fragment state.")
        }
    }

    @InjectPresenter
    lateinit var presenter: FineInfoPresenter

    @ProvidePresenter
    fun providePresenter(): FineInfoPresenter {
        // Called through the generated binder when Moxy needs a new presenter. It reads form and
        // isFromIntent, so setFromIntent must already have been called by then, or the presenter
        // is built with false.
        return Auto3NApplication.dummyFineInfoPresenter(form, isFromIntent)
    }

    @ProvidePresenterTag(presenterClass = FineInfoPresenter::class)
    fun providePresenterTag(): String {
        // Moxy looks presenters up by this tag, so fine screens in different states get different
        // presenters, while two screens in the same state share one tag.
        return "scenario_FineInfoPresenter_${form.state.value}"
    }

    /**
     * lateinit: reading it before instance assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var form: FinesForm

    override fun onClick(v: View) {
        when (v.id) {
            dratalia.ru.auto3n.R.id.toBack -> presenter.clickedToBack()
            // Passes whether the description is currently shown, so the presenter can choose
            // between collapsing and expanding it.
            dratalia.ru.auto3n.R.id.toKoapExtended -> presenter.clickedKoapExtended(binding.itemFineKoapBlock.koapDescription.visibility == View.VISIBLE)
            dratalia.ru.auto3n.R.id.toPayByFine -> presenter.clickedToPayByFine()
            dratalia.ru.auto3n.R.id.toPaymentDocuments -> presenter.clickedToPaymentDocuments()
            dratalia.ru.auto3n.R.id.toCheckPhotos -> presenter.clickedSearchPhotos()
            // The tag is cast to String and handed on as the clicked photo, so whatever sets tags
            // on the image views must store a String there, or the cast throws ClassCastException.
            dratalia.ru.auto3n.R.id.image -> presenter.clickedPhoto(v.tag as String)
            dratalia.ru.auto3n.R.id.mapPreview -> presenter.clickedOnMap()
            dratalia.ru.auto3n.R.id.toMap -> {
                // The view's tag doubles as the toggle state. onViewCreated seeds it with false,
                // so the first click stores and passes true, and the second passes false.
                v.tag = !(v.tag as Boolean)
                presenter.clickedToMap(v.tag as Boolean)
            }
            else -> {
            }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; all access goes through binding.
     */
    private var _binding: AaFineBinding? = null

    /**
     * Assigned in onMapReady. showMap relies on it, so calls to showMap must come after
     * presenter.mapReady.
     */
    private lateinit var googleMap: GoogleMap

    /**
     * When true, the nav is hidden while the screen is started, the back button shows a cancel
     * icon, and the pay button loses its bottom margin.
     */
    private var isFromIntent: Boolean = false

    fun setFromIntent() {
        isFromIntent = true
    }

    override fun removeMargin() {
        // Only the bottom margin is zeroed. The params are assigned back to layoutParams so the
        // container applies the change.
        val params = binding.container.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = 0
        binding.container.layoutParams = params
    }

    override fun onMapReady(gMap: GoogleMap) {
        googleMap = gMap
        // The preview can't be panned or zoomed; taps are handled by the listeners that showMap
        // sets.
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isZoomGesturesEnabled = false
        googleMap.uiSettings.isZoomControlsEnabled = false
        googleMap.uiSettings.isScrollGesturesEnabled = false
        // googleMap is assigned just before this, so the presenter may start calling showMap from
        // here on.
        presenter.mapReady()
    }

    override fun onResume() {
        super.onResume()
        // hideNav runs in onStart and onResume, and showNav in onPause, onStop and onDestroy, so
        // the nav stays hidden only while this screen is in the foreground.
        if (isFromIntent)
            hideNav()
        // MapView needs each host lifecycle call forwarded to it; without these calls the map
        // doesn't render or release its resources.
        binding.itemFinePlaceBlock.mapPreview.onResume()
    }

    override fun onStart() {
        super.onStart()
        if (isFromIntent)
            hideNav()
        binding.itemFinePlaceBlock.mapPreview.onStart()
    }

    override fun onPause() {
        // Pause and stop reach the map before super. Start and resume reach it after super.
        binding.itemFinePlaceBlock.mapPreview.onPause()
        if (isFromIntent)
            showNav()
        super.onPause()
    }

    override fun onStop() {
        binding.itemFinePlaceBlock.mapPreview.onStop()
        if (isFromIntent)
            showNav()
        super.onStop()
    }

    override fun onDestroy() {
        if (isFromIntent)
            showNav()
        super.onDestroy()
    }

    /**
     * Throws NullPointerException if used outside the view's lifetime, for example from a
     * presenter callback that arrives after onDestroyView.
     */
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching, because the fragment manager attaches the returned root;
        // onInitialization then receives the parent container.
        _binding = AaFineBinding.bind(inflater.inflate(dratalia.ru.auto3n.R.layout.aa_fine, container, false))
        onInitialization(container)
        return binding.root
    }

    override fun onDestroyView() {
        // The map is destroyed before _binding is cleared, because binding throws once it is null.
        binding.itemFinePlaceBlock.mapPreview.onDestroy()
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map view's onCreate must come before getMapAsync. MapsInitializer is run on the
        // application context before the map is requested.
        binding.itemFinePlaceBlock.mapPreview.onCreate(savedInstanceState)
        MapsInitializer.initialize(requireActivity().applicationContext)
        binding.itemFinePlaceBlock.mapPreview.getMapAsync(this)
        binding.toBack.setOnClickListener(this)
        binding.toPayByFine.setOnClickListener(this)
        binding.itemFinePhotoBlock.toCheckPhotos.setOnClickListener(this)
        binding.itemFineKoapBlock.toKoapExtended.setOnClickListener(this)
        binding.toPaymentDocuments.setOnClickListener(this)
        binding.itemFinePhotoBlock.photos.setOnImageClickListener(this)
        binding.itemFinePlaceBlock.toMap.setOnClickListener(this)
        binding.itemFinePlaceBlock.mapPreview.setOnClickListener(this)
        // Seeds the Boolean that onClick flips for toMap; without it, the cast there would throw
        // on the first click.
        binding.itemFinePlaceBlock.toMap.tag = false
    }

    override fun showMapError() {
        // With no map, the toggle is hidden and the noMap notice is shown instead.
        binding.itemFinePlaceBlock.toMap.visibility = View.GONE
        binding.itemFinePlaceBlock.noMap.visibility = View.VISIBLE
    }

    override fun showMap(latitude: Double, longitude: Double) {
        binding.itemFinePlaceBlock.noMap.visibility = View.GONE
        // Sets the toggle's label for the open state; hideMap sets the label for the closed state.
        binding.itemFinePlaceBlock.toMap.text = SpannedString("СВЕРНУТЬ")
        binding.itemFinePlaceBlock.toMap.visibility = View.VISIBLE
        val lng = LatLng(latitude, longitude)
        // Moves the camera at once, without animation, to the point at zoom level 16.
        googleMap.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder()
                    .target(lng)
                    .zoom(16F)
                    .build()
            )
        )
        // Each call adds one marker at the point.
        val options = MarkerOptions().position(lng)
        googleMap.addMarker(options)
        googleMap.setOnMapClickListener {
            presenter.clickedOnMap()
        }
        googleMap.setOnMarkerClickListener {
            presenter.clickedOnMap()
            // Returning false lets the map run its default marker behaviour after the presenter
            // has been notified.
            false
        }
        // The preview is made visible only after the camera and marker are in place.
        binding.itemFinePlaceBlock.mapPreview.visibility = View.VISIBLE
    }

    override fun hideMap() {
        binding.itemFinePlaceBlock.noMap.visibility = View.GONE
        binding.itemFinePlaceBlock.toMap.text = SpannedString("НА КАРТЕ")
        // toMap's visibility is left untouched, so the button stays available to reopen the map.
        binding.itemFinePlaceBlock.mapPreview.visibility = View.GONE
    }

    override fun showMapProgress() {
        binding.itemFinePlaceBlock.progressMap.visibility = View.VISIBLE
    }

    override fun hideMapProgress() {
        binding.itemFinePlaceBlock.progressMap.visibility = View.GONE
    }

    override fun showGallery(main: String, list: List<String>) {
        // Passes main and list to DialogBuilder's simple gallery; this fragment keeps no reference
        // to the dialog.
        DialogBuilder.buildGallery(this, DialogBuilder.GALLERY_AS_SIMPLE, main, list)
    }

    override fun showPhotosProgress() {
        binding.itemFinePhotoBlock.progressPhoto.visibility = View.VISIBLE
        binding.itemFinePhotoBlock.progressPhotoText.visibility = View.VISIBLE
        binding.itemFinePhotoBlock.toCheckPhotos.visibility = View.GONE
    }

    override fun hidePhotosProgress() {
        // INVISIBLE rather than GONE keeps the spinner's space, so the block doesn't shift when
        // loading ends.
        binding.itemFinePhotoBlock.progressPhoto.visibility = View.INVISIBLE
        binding.itemFinePhotoBlock.progressPhotoText.visibility = View.GONE
        binding.itemFinePhotoBlock.toCheckPhotos.visibility = View.VISIBLE
    }

    override fun hidePhotos() {
        binding.itemFinePhotoBlock.root.visibility = View.GONE
    }

    /**
     * showNoPhotos, showBasePhotos and showPhotos each set toCheckPhotos, progressPhotoText,
     * photos and noPhotos and show photoBlock, so whichever runs last decides the photo block's
     * state.
     */
    override fun showNoPhotos() {
        binding.itemFinePhotoBlock.toCheckPhotos.visibility = View.GONE
        binding.itemFinePhotoBlock.progressPhotoText.visibility = View.GONE
        binding.itemFinePhotoBlock.photos.visibility = View.GONE
        binding.itemFinePhotoBlock.noPhotos.visibility = View.VISIBLE
        binding.photoBlock.visibility = View.VISIBLE
    }

    override fun showBasePhotos() {
        binding.itemFinePhotoBlock.toCheckPhotos.visibility = View.VISIBLE
        binding.itemFinePhotoBlock.progressPhotoText.visibility = View.GONE
        binding.itemFinePhotoBlock.photos.visibility = View.GONE
        binding.itemFinePhotoBlock.noPhotos.visibility = View.GONE
        binding.photoBlock.visibility = View.VISIBLE
    }

    override fun showPhotos(photos: List<String>) {
        binding.itemFinePhotoBlock.toCheckPhotos.visibility = View.GONE
        binding.itemFinePhotoBlock.progressPhotoText.visibility = View.GONE
        // The sources are set before the view is made visible.
        binding.itemFinePhotoBlock.photos.setSourcesUrls(photos)
        binding.itemFinePhotoBlock.photos.visibility = View.VISIBLE
        binding.itemFinePhotoBlock.noPhotos.visibility = View.GONE
        binding.photoBlock.visibility = View.VISIBLE
    }

    override fun viewAsAnonymous() {
        // INVISIBLE keeps both buttons' space, so the layout doesn't change height.
        binding.toPayByFine.visibility = View.INVISIBLE
        binding.toPaymentDocuments.visibility = View.INVISIBLE
    }

    override fun viewAsAuthorized(needPay: Boolean) {
        // From an intent, the pay button's bottom margin is zeroed, as removeMargin does for the
        // container.
        if (isFromIntent)
            binding.toPayByFine.let {
                val params = it.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = 0
                it.layoutParams = params
            }
        if (needPay)
            binding.toPayByFine.visibility = View.VISIBLE
        else
            binding.toPayByFine.visibility = View.INVISIBLE
        // The documents button is always hidden here. viewAsAuthorizedDocuments is the variant
        // that can show it, and it hides the pay button in turn.
        binding.toPaymentDocuments.visibility = View.INVISIBLE
    }

    override fun viewAsAuthorizedDocuments(documents: Boolean) {
        binding.toPayByFine.visibility = View.INVISIBLE
        if (documents)
            binding.toPaymentDocuments.visibility = View.VISIBLE
        else
            binding.toPaymentDocuments.visibility = View.INVISIBLE
    }

    override fun initTitle(title: String) {
        binding.title.text = title
        if (isFromIntent)
            // From an intent, the back button shows a cancel icon, otherwise a back arrow; either
            // way its click goes to clickedToBack.
            binding.toBack.setImageResource(dratalia.ru.auto3n.R.drawable.ic_cancel)
        else
            binding.toBack.setImageResource(dratalia.ru.auto3n.R.drawable.ic_back_dark)
    }

    override fun initOffenseDate(has: Boolean, date: String) {
        // has also drives placeBlock as a whole, so a fine without a date hides the entire place
        // section, not just the date row.
        if (has) {
            binding.placeBlock.visibility = View.VISIBLE
            binding.itemFinePlaceBlock.date.text = Html.fromHtml(date)
            binding.itemFinePlaceBlock.date.visibility = View.VISIBLE
            binding.itemFinePlaceBlock.dateBlock.visibility = View.VISIBLE
        } else {
            binding.placeBlock.visibility = View.GONE
            binding.itemFinePlaceBlock.date.visibility = View.GONE
            binding.itemFinePlaceBlock.dateBlock.visibility = View.GONE
        }
    }

    override fun initAmount(amountToPay: String) {
        binding.itemFineInfoBlock.price.text = Html.fromHtml(amountToPay)
    }

    override fun initAmountAsPartial(amountTopay: String) {
        // Only this method changes the price colour; initAmount leaves whatever colour is already
        // set.
        binding.itemFineInfoBlock.price.setTextColor(
            resources.getColor(
                dratalia.ru.auto3n.R.color.c_text_04
            )
        )
        binding.itemFineInfoBlock.price.text = Html.fromHtml(amountTopay)
    }

    override fun initKoapDescription(description: String) {
        binding.itemFineKoapBlock.koapDescription.text = Html.fromHtml(description)
    }

    override fun hideDiscount() {
        binding.itemFineInfoBlock.basePrice.visibility = View.GONE
        binding.itemFineInfoBlock.discountMessage.visibility = View.GONE
    }

    override fun showDiscount(amount: String, has: Boolean, discountMessage: String) {
        // ORs in the strike-through flag so the view's other paint flags stay set; a repeated call
        // leaves the flags unchanged.
        binding.itemFineInfoBlock.basePrice.paintFlags =
            binding.itemFineInfoBlock.basePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.itemFineInfoBlock.basePrice.text = Html.fromHtml(amount)
        binding.itemFineInfoBlock.basePrice.visibility = View.VISIBLE
        // The base price is shown struck through in every case; has controls only the discount
        // message.
        if (has) {
            binding.itemFineInfoBlock.discountMessage.text = Html.fromHtml(discountMessage)
            binding.itemFineInfoBlock.discountMessage.visibility = View.VISIBLE
        } else {
            binding.itemFineInfoBlock.discountMessage.visibility = View.GONE
        }
    }

    override fun hideStatus() {
        binding.itemFineInfoBlock.statusBlock.visibility = View.GONE
    }

    override fun showStatusAsBad(status: String) {
        // Each status method sets all three icons, one VISIBLE and two INVISIBLE, so the icon slot
        // keeps its size whichever status is shown.
        binding.itemFineInfoBlock.statusName.text = Html.fromHtml(status)
        binding.itemFineInfoBlock.badStatusIcon.visibility = View.VISIBLE
        binding.itemFineInfoBlock.goodStatusIcon.visibility = View.INVISIBLE
        binding.itemFineInfoBlock.blockedStatusIcon.visibility = View.INVISIBLE
    }

    override fun showStatusAsGood(status: String) {
        binding.itemFineInfoBlock.statusName.text = Html.fromHtml(status)
        binding.itemFineInfoBlock.goodStatusIcon.visibility = View.VISIBLE
        binding.itemFineInfoBlock.badStatusIcon.visibility = View.INVISIBLE
        binding.itemFineInfoBlock.blockedStatusIcon.visibility = View.INVISIBLE
    }

    override fun showStatusAsBlocked(status: String) {
        binding.itemFineInfoBlock.statusName.text = Html.fromHtml(status)
        binding.itemFineInfoBlock.blockedStatusIcon.visibility = View.VISIBLE
        binding.itemFineInfoBlock.badStatusIcon.visibility = View.INVISIBLE
        binding.itemFineInfoBlock.goodStatusIcon.visibility = View.INVISIBLE
    }

    override fun hideKoap() {
        // Hides the whole KoAP section, including the description and its toggle button.
        binding.koapBlock.visibility = View.GONE
    }

    override fun showKoap(koap: String) {
        binding.itemFineKoapBlock.koap.text = Html.fromHtml(koap)
        binding.koapBlock.visibility = View.VISIBLE
    }

    override fun hideKoapDescription() {
        binding.itemFineKoapBlock.koapDescription.visibility = View.GONE
    }

    override fun showKoapDescription() {
        binding.itemFineKoapBlock.koapDescription.visibility = View.VISIBLE
    }

    override fun hideKoapButton() {
        binding.itemFineKoapBlock.toKoapExtended.visibility = View.GONE
    }

    override fun showKoapButtonAsClosed() {
        // The label here and the one in showKoapButtonAsOpened are what the user sees as the
        // toggle's closed and open states.
        binding.itemFineKoapBlock.toKoapExtended.text = "Содержание"
        binding.itemFineKoapBlock.toKoapExtended.visibility = View.VISIBLE
    }

    override fun showKoapButtonAsOpened() {
        binding.itemFineKoapBlock.toKoapExtended.text = "Свернуть"
        binding.itemFineKoapBlock.toKoapExtended.visibility = View.VISIBLE
    }

    override fun hideOffensePlace() {
        // Hides the divider inside the place block as well, but leaves the date rows and the map
        // preview as they are.
        binding.itemFinePlaceBlock.dividerUnderPlaceBlock.visibility = View.GONE
        binding.itemFinePlaceBlock.addressBlock.visibility = View.GONE
        binding.itemFinePlaceBlock.toMap.visibility = View.GONE
    }

    override fun showOffensePlace(place: String) {
        // Shows the map toggle together with the address; the map itself stays hidden until
        // showMap runs.
        binding.itemFinePlaceBlock.address.text = Html.fromHtml(place)
        binding.itemFinePlaceBlock.addressBlock.visibility = View.VISIBLE
        binding.itemFinePlaceBlock.toMap.visibility = View.VISIBLE
    }

    override fun hideFineDescription() {
        binding.itemFineInfoBlock.description.visibility = View.GONE
    }

    override fun showFineDescription(description: String) {
        // Plain text, unlike the other fields, which go through Html.fromHtml.
        binding.itemFineInfoBlock.description.text = description
        binding.itemFineInfoBlock.description.visibility = View.VISIBLE
    }

    override fun hideReceiptBlock() {
        // Each details row works the same way: a hide method removes the row's whole block, and a
        // show method fills the value through Html.fromHtml and then shows the block.
        binding.itemFineDetailsBlock.billNumberBlock.visibility = View.GONE
    }

    override fun showReceiptBlock(receiptNumber: String) {
        binding.itemFineDetailsBlock.billNumber.text = Html.fromHtml(receiptNumber)
        binding.itemFineDetailsBlock.billNumberBlock.visibility = View.VISIBLE
    }

    override fun hideReceiptDateBlock() {
        binding.itemFineDetailsBlock.billDateBlock.visibility = View.GONE
    }

    override fun showReceiptDateBlock(receiptDate: String) {
        binding.itemFineDetailsBlock.billDate.text = Html.fromHtml(receiptDate)
        binding.itemFineDetailsBlock.billDateBlock.visibility = View.VISIBLE
    }

    override fun hideInnBlock() {
        binding.itemFineDetailsBlock.innBlock.visibility = View.GONE
    }

    override fun showInnBlock(inn: String) {
        binding.itemFineDetailsBlock.inn.text = Html.fromHtml(inn)
        binding.itemFineDetailsBlock.innBlock.visibility = View.VISIBLE
    }

    override fun hideOktmoBlock() {
        binding.itemFineDetailsBlock.oktmoBlock.visibility = View.GONE
    }

    override fun showOktmoBlock(oktmo: String) {
        binding.itemFineDetailsBlock.oktmo.text = Html.fromHtml(oktmo)
        binding.itemFineDetailsBlock.oktmoBlock.visibility = View.VISIBLE
    }

    override fun hideSubdivisionBlock() {
        binding.itemFineDetailsBlock.unitNameBlock.visibility = View.GONE
    }

    override fun showSubdivisionBlock(subdivision: String) {
        binding.itemFineDetailsBlock.unitName.text = Html.fromHtml(subdivision)
        binding.itemFineDetailsBlock.unitNameBlock.visibility = View.VISIBLE
    }

    override fun hideSubdivisionPhoneBlock() {
        binding.itemFineDetailsBlock.phoneBlock.visibility = View.GONE
    }

    override fun showSubdivisionPhoneBlock(phone: String) {
        binding.itemFineDetailsBlock.phone.text = Html.fromHtml(phone)
        binding.itemFineDetailsBlock.phoneBlock.visibility = View.VISIBLE
    }

    // Navigation is requested from the root handler by message code
    override fun goToBack() {
        // A fresh Message is built on each call and sent with only the what code, without any obj
        // payload.
        val message = Message()
        message.what = PageStates.PS_POP_BACK_STACK
        handler.sendMessage(message)
    }

    override fun goToBigMap(location: Pair<Double, Double>, address: String) {
        val message = Message()
        message.what = PageStates.PS_GO_TO_BIG_MAP
        // The location pair and address are wrapped in a new form with the FINE_BIG_MAP state,
        // which becomes the payload for this code.
        message.obj = FinesForm(FinesState.FINE_BIG_MAP, FinesBigMap(location, address))
        handler.sendMessage(message)
    }

    override fun goToPayByFine(form: FinesForm) {
        val message = Message()
        message.what = PageStates.PS_FINE_PAYMENT_PREPARATION
        // Passes the form from the presenter through unchanged as the message payload.
        message.obj = form
        handler.sendMessage(message)
    }

    override fun goToPaymentDocuments(form: FinesForm) {
        val message = Message()
        message.what = PageStates.PS_FINES_PAYMENT_DOCUMENTS
        message.obj = form
        handler.sendMessage(message)
    }

    override fun hideDividerUnderInfoBlock() {
        // Divider methods touch only the divider view; the blocks around it are shown and hidden
        // by their own methods.
        binding.dividerUnderInfoBlock.visibility = View.GONE
    }

    override fun showDividerUnderInfoBlock() {
        binding.dividerUnderInfoBlock.visibility = View.VISIBLE
    }

    override fun hideDividerUnderPlaceBlock() {
        // This is the divider in the root layout; hideOffensePlace hides a different view of the
        // same name inside the place block.
        binding.dividerUnderPlaceBlock.visibility = View.GONE
    }

    override fun showDividerUnderPlaceBlock() {
        binding.dividerUnderPlaceBlock.visibility = View.VISIBLE
    }

    override fun hideDividerUnderKoapBlock() {
        binding.dividerUnderKoapBlock.visibility = View.GONE
    }

    override fun showDividerUnderKoapBlock() {
        binding.dividerUnderKoapBlock.visibility = View.VISIBLE
    }
}
