/*
 * Renders a shop's profile page and turns user taps into presenter calls, acting as the Moxy view
 * of ShopPresenter on top of a map fragment. The presenter is built and tagged from the ShopForm
 * given to instance(), so instance() must run before Moxy asks for the presenter. Taps on the
 * bound widgets pass through onClick to presenter methods. The presenter answers through the show,
 * hide and visualize methods, which set visibility and text through the view binding, and through
 * the goTo methods, which post PageStates messages carrying a new ShopForm to the handler. The
 * binding exists only between onCreateView and onDestroyView, so every view method must run inside
 * that window.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.Html
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

import dratalia.ru.auto3n.modules.app.enums.PageStates
import kotlin.jvm.JvmStatic

import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaShopBinding
import dratalia.ru.auto3n.modules.app.controllers.RootActivity
import dratalia.ru.auto3n.modules.app.controllers.handlers.ChildFragmentHandler
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler
import dratalia.ru.auto3n.modules.app.mvp.bus.AllBus
import dratalia.ru.auto3n.modules.app.mvp.bus.EventAuthFromReview
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopProfile
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.shop.ShopPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.GMapRootFragment
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopAboutDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopBillingsDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopBonusesDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopForm
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopReviewsDataset
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.DialogBuilder
import dratalia.ru.auto3n.modules.screens.boundary.RootNavigator
import dratalia.ru.auto3n.presentation.utils.SnackBar

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

/**
 * Serves as the single click listener for every tappable widget and as the map-ready callback, so
 * both kinds of input end in presenter calls.
 */
class ShopFragment : GMapRootFragment(), ShopView, View.OnClickListener, OnMapReadyCallback {

    companion object {

        /**
         * Создать экземпляр фрагмента профиля
         * @param form форма инициализации
         */
        @JvmStatic
        fun instance(form: ShopForm) : ShopFragment {
            // Only the two main-page states are accepted; any other state, for example SHOP_ABOUT,
            // throws a Throwable when the fragment is created.
            return when(form.state) {
                ShopForm.ShopState.SHOP_MAIN_AS_AGENCY, ShopForm.ShopState.SHOP_MAIN_AS_ID -> ShopFragment().apply { this.form = form }
                else -> throw Throwable("Invalid initialization fragment state.")
            }
        }

    }

    /**
     * Backing field for the view binding: it is set in onCreateView and cleared in onDestroyView,
     * so the fragment does not keep the view tree after the view is destroyed.
     */
    private var _binding: AaShopBinding? = null
    /**
     * Set only by instance(); providePresenter and providePresenterTag both read it, so a fragment
     * created any other way makes them throw UninitializedPropertyAccessException.
     */
    private lateinit var form: ShopForm

    /**
     * Non-null accessor for _binding; it throws a NullPointerException if a view method runs
     * before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Filled by Moxy through the generated binder, using the presenter from providePresenter
     * stored under the tag from providePresenterTag.
     */
    @InjectPresenter
    lateinit var presenter: ShopPresenter

    @ProvidePresenter
    fun providePresenter() : ShopPresenter {
        // Builds the presenter from the form. When the host handler is a RootActivityHandler, its
        // containerId is passed to cacheType; with any other handler, cacheType is not called.
        return Auto3NApplication.dummyShopPresenter(form).also {
            // The handler is copied to a local val so the smart cast after the is check holds when
            // containerId is read.
            val handler = handler
            if(handler is RootActivityHandler) {
                it.cacheType(handler.containerId)
            }
        }
    }

    @ProvidePresenterTag(presenterClass = ShopPresenter::class)
    fun providePresenterTag() : String {
        // The form state value is part of the tag, so SHOP_MAIN_AS_AGENCY and SHOP_MAIN_AS_ID
        // pages get different presenter tags, while two fragments with the same state get the same
        // tag.
        return "scenario_ShopPresenter_${form.state.value}"
    }

    /**
     * {@inheritDoc}
     */
    override fun onMapReady(gMap : GoogleMap) {
        // gMap is assigned before ready() so that anything ready() triggers already finds the map
        // set.
        this.gMap = gMap; presenter.ready()
    }

    /**
     * {@inheritDoc}
     */
    override fun onClick(v : View) {
        // Routes each tap by view id; ids not listed here are ignored.
        when(v.id) {
            R.id.officeSelect -> presenter.clickedOfficeSelect()
            R.id.toAboutShop -> presenter.clickedToAbout()
            // The reviews entry in the pages block and the review counter in the top block both
            // lead to the same presenter call.
            R.id.toShopReviews, R.id.reviewsCount -> presenter.clickedToReviews()
            R.id.toBack -> presenter.clickedToBack()
            R.id.shopWhatsAppNumber -> presenter.clickedWhatsApp()
            // The tag holds the second value of the phone pair set in visualizePhones, not the
            // displayed text.
            R.id.phoneNumber -> presenter.clickedCallPhone(v.tag as String)
            R.id.image -> presenter.clickedPhoto(v.tag as String)
            // toReviews is the top-block button whose label comes from visualizeReviewsAsEmpty or
            // visualizeReviewsAsHas; it calls clickedToShopReviews, which is separate from the
            // toShopReviews entry above.
            R.id.toReviews -> presenter.clickedToShopReviews()
            R.id.toShopBillings -> presenter.clickedToBillings()
            R.id.toShopBonusProgram -> presenter.clickedToBonusProgram()
            // The tag has already been flipped by the toggle's own listener in onViewCreated, so
            // the presenter gets the newly requested state: the false set by visualizeAddress
            // becomes true on the first tap.
            R.id.toMap -> presenter.clickedToMap(v.tag as Boolean)
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun onResume() {
        // Navigation is shown while the page is in front and restored in onPause, so the two calls
        // stay paired across each resume and pause.
        super.onResume(); showNavigation()
    }

    /**
     * {@inheritDoc}
     */
    override fun onPause() {
        super.onPause(); restoreNavigation()
    }

    /**
     * {@inheritDoc}
     */
    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View {
        // onInitialization receives the container before the layout is inflated.
        onInitialization(container)
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        _binding = AaShopBinding.bind(inflater.inflate(R.layout.aa_shop, container, false))
        return binding.root
    }

    /**
     * {@inheritDoc}
     */
    override fun onDestroyView() {
        // After this line, any later view call fails on the binding accessor instead of touching a
        // destroyed view tree.
        super.onDestroyView(); _binding = null
    }

    /**
     * {@inheritDoc}
     */
    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        overrideHandler()
        // The map toggle does not use the shared listener: it flips a Boolean tag and then
        // delegates to onClick. A tag that is not a Boolean is left unchanged, and onClick still
        // casts it, so visualizeAddress must set the tag before the first tap.
        binding.layoutShopMainInformationBlock.layoutShopAddressWithMapBlock.toMap.setOnClickListener {
            if(it.tag is Boolean) (it.tag as Boolean).run { it.tag = !this }
            onClick(it)
        }
        binding.toBack.setOnClickListener(this)
        binding.layoutShopTopBlock.reviewsCount.setOnClickListener(this)
        binding.layoutShopTopBlock.toReviews.setOnClickListener(this)
        binding.layoutShopTopBlock.officeSelect.setOnClickListener(this)
        binding.layoutShopPagesBlock.toAboutShop.setOnClickListener(this)
        binding.layoutShopPagesBlock.toShopReviews.setOnClickListener(this)
        binding.layoutShopPagesBlock.toShopBillings.setOnClickListener(this)
        binding.layoutShopPagesBlock.toShopBonusProgram.setOnClickListener(this)
        binding.layoutShopMainInformationBlock.layoutShopWhatsappBlock.shopWhatsAppNumber.setOnClickListener(this)
        binding.layoutShopPhotosOfShopBlock.shopPhotos.setOnImageClickListener(this)
    }

    /**
     * {@inheritDoc}
     */
    override fun dropMain() {
        // The shop-scenario message is posted before the basket-scenario message, and the
        // handler's queue delivers them in that order.
        handler.sendMessage(Message().apply { what = PageStates.PS_INIT_DEFAULT_SHOP_SCENARIO })
        handler.sendMessage(Message().apply { what = PageStates.PS_INIT_DEFAULT_BASKET_SCENARIO })
    }

    /**
     * {@inheritDoc}
     */
    override fun openWhatsApp(whatsApp: String) {
        // Opens a wa.me link built from the given number with ACTION_VIEW, so any app that handles
        // that link can receive it.
        startActivity(Intent().apply { action = Intent.ACTION_VIEW; data = Uri.parse("https://wa.me/$whatsApp") })
    }

    /**
     * {@inheritDoc}
     */
    override fun openCall(phone : String) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call
        // and needs no call permission.
        startActivity(Intent().apply { action = Intent.ACTION_DIAL; data = Uri.parse("tel:$phone") })
    }

    /**
     * {@inheritDoc}
     */
    override fun goToBack() {
        // Leaves navigation to the handler by posting PS_POP_BACK_STACK instead of changing the
        // back stack here.
        handler.sendMessage(Message().apply { what = PageStates.PS_POP_BACK_STACK })
    }

    /**
     * {@inheritDoc}
     */
    override fun goToAbout(urls : List<String>, about : String) {
        // Each goTo method wraps the target state and its dataset in a new ShopForm sent as the
        // message obj; here the about page receives the photo urls and the about text.
        handler.sendMessage(Message().apply { what = PageStates.PS_SHOP_ABOUT; this.obj = ShopForm(ShopForm.ShopState.SHOP_ABOUT, ShopAboutDataset(urls, about)) })
    }

    /**
     * {@inheritDoc}
     */
    override fun goToReviews(profile : EShopProfile) {
        // Sends the same PS_SHOP_REVIEWS message as goToReviewsAsWriter; only the form state,
        // SHOP_STORY here, tells the two apart.
        handler.sendMessage(Message().apply { what = PageStates.PS_SHOP_REVIEWS; this.obj = ShopForm(ShopForm.ShopState.SHOP_STORY, ShopReviewsDataset(profile)) })
    }


    /**
     * {@inheritDoc}
     */
    override fun goToBillings(profile : EShopProfile) {
        // The billings and bonus pages receive only the profile's agentId, while the reviews pages
        // receive the whole profile.
        handler.sendMessage(Message().apply { what = PageStates.PS_SHOP_BILLINGS; this.obj = ShopForm(ShopForm.ShopState.SHOP_BILLINGS, ShopBillingsDataset(profile.agentId)) })
    }

    /**
     * {@inheritDoc}
     */
    override fun goToBonusProgram(profile : EShopProfile) {
        handler.sendMessage(Message().apply { what = PageStates.PS_SHOP_BONUS_PROGRAM; this.obj = ShopForm(ShopForm.ShopState.SHOP_BONUSES, ShopBonusesDataset(profile.agentId)) })
    }

    /**
     * {@inheritDoc}
     */
    override fun goToAuthorization() {
        // Switches the root activity to the CABINET branch first; the cast throws
        // ClassCastException if the host activity is not a RootActivity.
        with(activity as RootActivity) {
            this.switchTo(RootNavigator.Branch.CABINET)
        }
        // Under a ChildFragmentHandler, a snackbar tells the user that registration is needed;
        // under any other handler, EventAuthFromReview(1) is published on AllBus instead.
        if(handler is ChildFragmentHandler) {
            SnackBar.show(binding.root, "Для написания отзыва необходимо завершить регистрацию")
        } else {
            AllBus.bus.onNext(EventAuthFromReview(1))
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun goToReviewsAsWriter(profile : EShopProfile) {
        handler.sendMessage(Message().apply { what = PageStates.PS_SHOP_REVIEWS; this.obj = ShopForm(ShopForm.ShopState.SHOP_STORY_AS_WRITER, ShopReviewsDataset(profile)) })
    }

    /**
     * {@inheritDoc}
     */
    override fun errorGallery() {
        SnackBar.show(binding.root, "Не удалось открыть фотографию в галерее")
    }

    /**
     * {@inheritDoc}
     */
    override fun showPhonesTitleAsSingle() {
        // The presenter chooses between the singular and plural phones title by calling this
        // method or showPhonesTitleAsMultiple.
        binding.layoutShopMainInformationBlock.layoutShopPhonesBlock.phonesTitle.text = getString(R.string.s_shop_text_26)
    }

    /**
     * {@inheritDoc}
     */
    override fun showPhonesTitleAsMultiple() {
        binding.layoutShopMainInformationBlock.layoutShopPhonesBlock.phonesTitle.text = getString(R.string.s_shop_text_04)
    }

    /**
     * {@inheritDoc}
     */
    override fun showGallery(url : String, urls : List<String>) {
        DialogBuilder.buildGallery(this, DialogBuilder.GALLERY_AS_SIMPLE, url, urls)
    }

    /**
     * {@inheritDoc}
     */
    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    /**
     * {@inheritDoc}
     */
    override fun hideProgress() {
        // INVISIBLE rather than GONE keeps the progress view's space, so the layout does not shift
        // when progress toggles.
        binding.progress.visibility = View.INVISIBLE
    }

    /**
     * {@inheritDoc}
     */
    override fun showMap() {
        // Only the label and the container change here; the toggle's tag is flipped by its click
        // listener, not by this method.
        binding.layoutShopMainInformationBlock.layoutShopAddressWithMapBlock.toMap.text = getString(R.string.s_button_text10)
        binding.layoutShopMainInformationBlock.layoutShopAddressWithMapBlock.mapContainer.visibility = View.VISIBLE
    }

    /**
     * {@inheritDoc}
     */
    override fun hideMap() {
        binding.layoutShopMainInformationBlock.layoutShopAddressWithMapBlock.toMap.text = getString(R.string.s_button_text9)
        binding.layoutShopMainInformationBlock.layoutShopAddressWithMapBlock.mapContainer.visibility = View.GONE
    }

    /**
     * {@inheritDoc}
     */
    override fun showPage() {
        // showPage and showNoPage are exact opposites; INVISIBLE keeps both views laid out, so
        // switching between them does not reflow the page.
        binding.noPage.root.visibility = View.INVISIBLE
        binding.container.visibility = View.VISIBLE
    }

    /**
     * {@inheritDoc}
     */
    override fun showNoPage() {
        binding.noPage.root.visibility = View.VISIBLE
        binding.container.visibility = View.INVISIBLE
    }

    /**
     * {@inheritDoc}
     */
    override fun hideAbout() {
        // The page entries use GONE, so the pages list closes up around a hidden entry and gets it
        // back when the matching show method runs.
        binding.layoutShopPagesBlock.toAboutShop.visibility = View.GONE
    }

    /**
     * {@inheritDoc}
     */
    override fun showAbout() {
        binding.layoutShopPagesBlock.toAboutShop.visibility = View.VISIBLE
    }

    /**
     * {@inheritDoc}
     */
    override fun hideReviews() {
        binding.layoutShopPagesBlock.toShopReviews.visibility = View.GONE
    }

    /**
     * {@inheritDoc}
     */
    override fun showReviews() {
        binding.layoutShopPagesBlock.toShopReviews.visibility = View.VISIBLE
    }

    /**
     * {@inheritDoc}
     */
    override fun hideBonuses() {
        binding.layoutShopPagesBlock.toShopBonusProgram.visibility = View.GONE
    }

    /**
     * {@inheritDoc}
     */
    override fun showBonuses() {
        binding.layoutShopPagesBlock.toShopBonusProgram.visibility = View.VISIBLE
    }

    /**
     * {@inheritDoc}
     */
    override fun hidePaymentByPrePay() {
        binding.layoutShopPaymentVariantsBlock.shopPaymentByPrePay.visibility = View.GONE
    }

    /**
     * {@inheritDoc}
     */
    override fun visualizePaymentByPrePay() {
        binding.layoutShopPaymentVariantsBlock.shopPaymentByPrePay.visibility = View.VISIBLE
    }

    /**
     * {@inheritDoc}
     */
    override fun hideDeliveryBlock() {
        // The title and its block are hidden together so no heading is left without content; the
        // payments and photos blocks follow the same pairing.
        binding.shopDeliveryBlock.visibility = View.GONE
        binding.shopDeliveryTitleBlock.visibility = View.GONE
    }

    /**
     * {@inheritDoc}
     */
    override fun showDeliveryBlock() {
        binding.shopDeliveryBlock.visibility = View.VISIBLE
        binding.shopDeliveryTitleBlock.visibility = View.VISIBLE
    }

    /**
     * {@inheritDoc}
     */
    override fun hidePaymentsBlock() {
        binding.shopPaymentVariantsBlock.visibility = View.GONE
        binding.shopPaymentVariantsTitleBlock.visibility = View.GONE
    }

    /**
     * {@inheritDoc}
     */
    override fun showPaymentsBlock() {
        binding.shopPaymentVariantsBlock.visibility = View.VISIBLE
        binding.shopPaymentVariantsTitleBlock.visibility = View.VISIBLE
    }

    /**
     * {@inheritDoc}
     */
    override fun visualizeShopName(shopName : String) {
        binding.layoutShopTopBlock.shopName.text = shopName
    }

    /**
     * {@inheritDoc}
     */
    override fun visualizeCompanyName(companyName : String) {
        binding.layoutShopTopBlock.companyName.text = companyName
    }

    /**
     * {@inheritDoc}
     */
    override fun visualizeWorkTime(workTime : String) {
        // fromHtml renders any markup in the text; the block is then made visible, which reverses
        // hideWorkTimeBlock.
        binding.layoutShopMainInformationBlock.layoutShopWorkTimeBlock.shopWorkTime.text = Html.fromHtml(workTime)
        binding.layoutShopMainInformationBlock.layoutShopWorkTimeBlock.shopWorkTimeBlock.visibility = View.VISIBLE
    }

    /**
     * {@inheritDoc}
     */
    override fun visualizeReviewsAsEmpty(maxRating : Int) {
        // With no reviews, the bar shows maxRating empty stars (for example 5 stars at 0), the
        // counter is removed and the button gets the s_button_text12 label.
        binding.layoutShopTopBlock.reviewsRating.apply { numStars = maxRating; rating = 0f }
        binding.layoutShopTopBlock.reviewsCount.visibility = View.GONE
        binding.layoutShopTopBlock.toReviews.text = getString(R.string.s_button_text12)
    }

    /**
     * {@inheritDoc}
     */
    override fun visualizeReviewsAsHas(count : String, rating : Float, maxRating : Int) {
        // this.rating is needed because the parameter rating shadows the RatingBar property inside
        // apply; for example, rating 4.5 with maxRating 5 shows 4.5 of 5 stars.
        binding.layoutShopTopBlock.reviewsRating.apply { numStars = maxRating; this.rating = rating }
        binding.layoutShopTopBlock.reviewsCount.text = count
        binding.layoutShopTopBlock.reviewsCount.visibility = View.VISIBLE
        binding.layoutShopTopBlock.toReviews.text = getString(R.string.s_button_text7)
    }

    /**
     * {@inheritDoc}
     */
    override fun hideShopAs() {
        // Hides all three office views. The two visualizeShopAs methods below show officeBlock in
        // both cases and differ only in which of officeOwn and officeSelect is visible.
        binding.layoutShopTopBlock.officeOwn.visibility = View.GONE
        binding.layoutShopTopBlock.officeBlock.visibility = View.GONE
        binding.layoutShopTopBlock.officeSelect.visibility = View.GONE
    }

    /**
     * {@inheritDoc}
     */
    override fun visualizeShopAsSelected() {
        binding.layoutShopTopBlock.apply {
            officeOwn.visibility = View.VISIBLE
            officeSelect.visibility = View.GONE
            officeBlock.visibility = View.VISIBLE
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun visualizeShopAsUnSelected() {
        binding.layoutShopTopBlock.apply {
            officeOwn.visibility = View.GONE
            officeBlock.visibility = View.VISIBLE
            officeSelect.visibility = View.VISIBLE
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun hideEmailBlock() {
        binding.layoutShopMainInformationBlock.layoutShopEmailBlock.shopEmailBlock.visibility = View.GONE
    }

    /**
     * {@inheritDoc}
     */
    override fun hidePhoneBlock() {
        binding.layoutShopMainInformationBlock.layoutShopPhonesBlock.shopPhoneBlock.visibility = View.GONE
    }

    /**
     * {@inheritDoc}
     */
    override fun hideAddressBlock() {
        binding.layoutShopMainInformationBlock.layoutShopAddressWithMapBlock.shopAddressBlock.visibility = View.GONE
    }

    /**
     * {@inheritDoc}
     */
    override fun hideWhatsAppBlock() {
        binding.layoutShopMainInformationBlock.layoutShopWhatsappBlock.shopWhatsAppBlock.visibility = View.GONE
    }

    /**
     * {@inheritDoc}
     */
    override fun hideWorkTimeBlock() {
        binding.layoutShopMainInformationBlock.layoutShopWorkTimeBlock.shopWorkTimeBlock.visibility = View.GONE
    }

    /**
     * {@inheritDoc}
     */
    override fun hideDeliveryAuto3N() {
        binding.layoutShopDeliveryBlock.shopDeliveryAsAuto3N.visibility = View.GONE
    }

    /**
     * {@inheritDoc}
     */
    override fun hideDeliveryCourier() {
        binding.layoutShopDeliveryBlock.shopDeliveryAsCourier.visibility = View.GONE
    }

    /**
     * {@inheritDoc}
     */
    override fun hideDeliveryPickups() {
        binding.layoutShopDeliveryBlock.shopDeliveryAsOthers.visibility = View.GONE
    }

    /**
     * {@inheritDoc}
     */
    override fun hidePaymentByCard() {
        binding.layoutShopPaymentVariantsBlock.shopPaymentByCard.visibility = View.GONE
    }

    /**
     * {@inheritDoc}
     */
    override fun hidePaymentByCash() {
        binding.layoutShopPaymentVariantsBlock.shopPaymentByCash.visibility = View.GONE
    }

    /**
     * {@inheritDoc}
     */
    override fun hidePhotosBlock() {
        binding.shopPhotosOfShopBlock.visibility = View.GONE
        binding.shopPhotosOfShopTitleBlock.visibility = View.GONE
    }

    /**
     * {@inheritDoc}
     */
    override fun visualizeOtherPhones(pairs : List<Pair<String, String>>) {
        // Both phone groups render into the same list; the additional phones follow the primary ones.
        visualizePhones(pairs)
    }

    /**
     * {@inheritDoc}
     */
    override fun visualizePrimaryPhones(pairs : List<Pair<String, String>>) {
        // The presenter shows the primary phones first, so the list is cleared here: repeated calls
        // do not stack duplicate rows.
        binding.layoutShopMainInformationBlock.layoutShopPhonesBlock.shopPhonesList.removeAllViews()
        visualizePhones(pairs)
    }

    /**
     * @param pairs телефоны
     */
    private fun visualizePhones(pairs : List<Pair<String, String>>) {
        pairs.forEach { phone ->
            val view = LayoutInflater.from(context).inflate(R.layout.aa_item_phone_line, binding.layoutShopMainInformationBlock.layoutShopPhonesBlock.shopPhonesList, false)
            // Each pair supplies the shown text (first) and the tag later sent to clickedCallPhone
            // (second); for example, the pair (a, b) shows a, and a tap calls clickedCallPhone(b).
            view.findViewById<TextView>(R.id.phoneNumber).let {
                it.text = phone.first
                it.tag = phone.second
                it.setOnClickListener(this)
            }
            binding.layoutShopMainInformationBlock.layoutShopPhonesBlock.shopPhonesList.addView(view)
        }
        binding.layoutShopMainInformationBlock.layoutShopPhonesBlock.shopPhonesList.invalidate()
    }

    /**
     * {@inheritDoc}
     */
    override fun visualizeEmail(email: String) {
        // Email and WhatsApp follow the work-time pattern: the text is rendered from HTML and the
        // block is made visible, which reverses the matching hide method.
        binding.layoutShopMainInformationBlock.layoutShopEmailBlock.shopEmail.text = Html.fromHtml(email)
        binding.layoutShopMainInformationBlock.layoutShopEmailBlock.shopEmailBlock.visibility = View.VISIBLE
    }

    /**
     * {@inheritDoc}
     */
    override fun visualizeWhatsApp(whatsApp: String) {
        binding.layoutShopMainInformationBlock.layoutShopWhatsappBlock.shopWhatsAppNumber.text = Html.fromHtml(whatsApp)
        binding.layoutShopMainInformationBlock.layoutShopWhatsappBlock.shopWhatsAppBlock.visibility = View.VISIBLE
    }

    /**
     * {@inheritDoc}
     */
    override fun visualizeAddress(address: String, latitude: Double, longitude: Double) {
        binding.layoutShopMainInformationBlock.layoutShopAddressWithMapBlock.shopAddress.text = Html.fromHtml(address)
        // Resets the map toggle to collapsed: the tag becomes false and the label is the same
        // s_button_text9 that hideMap sets, matching the container hidden at the end.
        binding.layoutShopMainInformationBlock.layoutShopAddressWithMapBlock.toMap.tag = false
        binding.layoutShopMainInformationBlock.layoutShopAddressWithMapBlock.toMap.text = getString(R.string.s_button_text9)
        // The marker and the bounds at zoom 14 are applied only when both coordinates are nonzero;
        // for example, (55.7, 0.0) skips both, and the map gets no marker.
        if(latitude != 0.0 && longitude != 0.0) {
            applyMarker(doubleArrayOf(latitude, longitude))
            applyBounds(14f, doubleArrayOf(latitude, longitude))
        }
        // The map always starts collapsed here, whether or not a marker was placed; showMap opens
        // it later.
        binding.layoutShopMainInformationBlock.layoutShopAddressWithMapBlock.mapContainer.visibility = View.GONE
    }

    /**
     * {@inheritDoc}
     */
    override fun visualizePaymentByCard() {
        binding.layoutShopPaymentVariantsBlock.shopPaymentByCard.visibility = View.VISIBLE
    }

    /**
     * {@inheritDoc}
     */
    override fun visualizePaymentByCash() {
        binding.layoutShopPaymentVariantsBlock.shopPaymentByCash.visibility = View.VISIBLE
    }

    /**
     * {@inheritDoc}
     */
    override fun visualizePhotos(photos: List<String>) {
        // The photo view, its outer block and its title are all made visible, which reverses
        // hidePhotosBlock; that method hides only the outer block and the title.
        binding.layoutShopPhotosOfShopBlock.shopPhotos.setSourcesUrls(photos)
        binding.layoutShopPhotosOfShopBlock.shopPhotos.visibility = View.VISIBLE
        binding.shopPhotosOfShopBlock.visibility = View.VISIBLE
        binding.shopPhotosOfShopTitleBlock.visibility = View.VISIBLE
    }

    /**
     * {@inheritDoc}
     */
    override fun visualizeDeliveryAuto3N() {
        binding.layoutShopDeliveryBlock.shopDeliveryAsAuto3N.visibility = View.VISIBLE
    }

    /**
     * {@inheritDoc}
     */
    override fun visualizeDeliveryCourier() {
        binding.layoutShopDeliveryBlock.shopDeliveryAsCourier.visibility = View.VISIBLE
    }

    /**
     * {@inheritDoc}
     */
    override fun visualizeDeliveryPickups(pickups: String) {
        // The pickups text gets a fixed prefix; for example, pickups "X" is shown as "Доставка X",
        // and the view is made visible in the same step.
        binding.layoutShopDeliveryBlock.shopDeliveryAsOthers.apply { text = SpannedString("Доставка $pickups"); visibility = View.VISIBLE }
    }

}
