/*
 * Routes the product card to its neighbouring pages and dialogs. Each method builds a fragment or
 * dialog, fills its arguments or binds its collaborators, and puts it into the single container
 * through the replace or add helpers inherited from BaseNavigator. Most methods cast the incoming
 * DataSet to the concrete type they expect, so passing the wrong kind fails with a
 * ClassCastException. All transitions share the mutable fragmentManager, which
 * refreshFragmentManager swaps here and in the products navigator at the same time. Screens that
 * hide the card's menu also register a lifecycle callback on that manager, handing it the same
 * ProductCardDialogsCallback.
 */
package dratalia.ru.auto3n.modules.app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Message
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE

import dratalia.ru.auto3n.modules.app.controllers.RootActivity
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.controllers.pages.AnalogIsInCorrectDialogFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationSUKAEntranceFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.DetailsSchemeFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.EvaluationPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageWebViewFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.UsedInfoPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.VinFrameVehicleUnitsListPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.dialogs.ActionBottomSheetDialog
import dratalia.ru.auto3n.modules.app.controllers.pages.product_card_page.ProductCardPresenter
import dratalia.ru.auto3n.modules.app.enums.Action
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.DetailsSchemeInitialDataSet
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.EvaluationInitialDataSet
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.WebViewFragmentInitialDataSet
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.Form
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.ProductInfoDataset
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.MyReviewTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.model.StoryTransferable
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.DialogBuilder
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.myreview.MyReviewFragment
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.story.StoryFragment
import dratalia.ru.auto3n.modules.app.to_delete.Mappers
import dratalia.ru.auto3n.modules.app.utils.StateUtil
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shopProfile.EShopProfile
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItemContextInfo
import dratalia.ru.auto3n.modules.screens.boundary.MainMenu
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.activity_tracking.ActivityTrackingBus
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.FullScreenGalleryNavigator
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.ProductCardNavigator
import dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui.ApplicabilityPage
import dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui.dto.ApplicabilitySchemeDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.GalleryPositionChangeListener
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.GalleryFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.dto.GalleryDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.productCardInfoPage.ProductCardInfoPage
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.ProductCardDialogsCallback
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.InitDataByProduct
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.ProductCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.ProductSchemeDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.PseudoCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.UsedInfoDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.list.ui.ProductsListFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.ProductsFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.PromotionProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.reviews.ui.dto.ReviewsByProductDataSet

/**
 * Only fragmentManager is reassigned after construction. Pages opened from here receive mainMenu,
 * and either this navigator, productsNavigator or a new RelatedProductsListNavigator built from
 * the same manager, container and mappers.
 */
class ProductCardNavigatorImpl(private var fragmentManager: FragmentManager, private val containerId: Int,
                               private val mappers: NavigationMappers, private val productsNavigator: ProductsNavigatorImpl,
                               private val mainMenu: MainMenu, private val trackingBus: ActivityTrackingBus) :
        BaseNavigator(), ProductCardNavigator, FullScreenGalleryNavigator {

    override fun goTo(id: Int) {

    }

    override fun goTo(id: Int, dataSet: DataSet) {

    }

    /**
     * Only id 0 has an effect, and it unwinds to the basket through dropToBasket. Any other id
     * does nothing.
     */
    override fun dropTo(id: Int) {
        if (id == 0) {
            dropToBasket()
        }
    }

    /**
     * Handles only the two scheme data sets. Any other DataSet type falls through the when and
     * causes no transition.
     */
    override fun goTo(dataSet: DataSet) {
        when (dataSet) {
            is ProductSchemeDataSet -> {
                // The builder chain fills the shared DetailsSchemeInitialDataSet instance and
                // yields a setter. contextData is cast to ECartItemContextInfo to derive the
                // vehicle unit, so any other context type throws here.
                val setter = DetailsSchemeInitialDataSet
                        .getInstance()
                        .setData()
                        .setVin(dataSet.contextData.vin)
                        .setFrame(dataSet.contextData.frame)
                        .setVehicleUnit(NavigationMappers.mapContextItemToVehicleUnit(dataSet.contextData as ECartItemContextInfo))
                        .sync
                val page = DetailsSchemeFragment()
                // The setter is turned into the fragment's arguments Bundle before the
                // transaction, so the scheme page reads VIN, frame and unit from its arguments.
                page.arguments = DetailsSchemeInitialDataSet.getInstance().getBundle(setter)
                replaceFragmentWithAnimation(page, fragmentManager, containerId)
            }
            is ApplicabilitySchemeDataSet -> {
                // Vehicle unit and catalog id are handed over through setters on the fragment
                // instance, not through its arguments Bundle.
                val vinFrameVehicleUnitsListPageFragment =
                        VinFrameVehicleUnitsListPageFragment()
                vinFrameVehicleUnitsListPageFragment.setVehicleUnit(dataSet.vehicleUnit)
                vinFrameVehicleUnitsListPageFragment.setCatalogIdFromapplicability(dataSet.catalogId)
                replaceFragmentWithAnimation(vinFrameVehicleUnitsListPageFragment, fragmentManager, containerId)
            }
        }
    }

    override fun back() {
        // Pops only the topmost back stack transaction; the pop runs asynchronously on the
        // manager.
        fragmentManager.popBackStack()
    }

    override fun drop() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on this manager's back stack.
        fragmentManager.popBackStack(null, POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Keeps this navigator and the products navigator on the same manager, so pages bound to
     * either one transact on the current host.
     */
    override fun refreshFragmentManager(fm: FragmentManager) {
        fragmentManager = fm
        productsNavigator.refreshFragmentManager(fm)
    }

    /**
     * Adds the info page on top of the card with an upward animation instead of replacing the
     * card. The DataSet passed in decides what the page shows.
     */
    override fun goToDescriptionInfo(dataSet: DataSet) {
        val fragment = ProductCardInfoPage.instance(dataSet)
        fragment.bindMainMenu(mainMenu)
        fragment.bindNavigator(this)
        addFragmentWithUpAnimation(fragment, fragmentManager, containerId)
    }

    /**
     * Same construction as goToDescriptionInfo; only the DataSet supplied by the caller differs.
     */
    override fun goToUsageInfo(dataSet: DataSet) {
        val fragment = ProductCardInfoPage.instance(dataSet)
        fragment.bindMainMenu(mainMenu)
        fragment.bindNavigator(this)
        addFragmentWithUpAnimation(fragment, fragmentManager, containerId)
    }

    override fun goToAnotherOffers(dataSet: DataSet) {
        // A PseudoCardDataSet is first turned into a fake product card so the same OEM mapper can
        // produce the search item.
        val item = if (dataSet is PseudoCardDataSet) {
            NavigationMappers.mapOEMItem(NavigationMappers.mapInitialDataSetToFakeProductCard(dataSet))
        } else {
            NavigationMappers.mapOEMItem(dataSet as ProductCardDataSet)
        }
        val fragment = EvaluationPageFragment()
        fragment.isGoToProductCard = false
        (dataSet as ProductCardDataSet).gcsCategoryId?.let {
            fragment.setGcsCategoryId(it.toLong())
        }
        // NEW_SEARCH and the mapped item travel to the evaluation page inside its arguments
        // Bundle.
        val initialDataSet = EvaluationInitialDataSet(item, EvaluationPageFragment.FragmentTypes.NEW_SEARCH)
        fragment.arguments = initialDataSet.bundle
        replaceFragmentWithAnimation(fragment, fragmentManager, containerId)
    }

    override fun goToCreateReview(dataSet: DataSet) {
        val msg = Message()
        // Message codes: create a review, or authorize first to write one
        if (UsersManager.getInstance().focusedUser.userToken != null) {
            msg.what = PageStates.PS_CREATE_MY_REVIEW
            dataSet as ReviewsByProductDataSet
            msg.obj = MyReviewTransferable(dataSet.oem, dataSet.brand, dataSet.name, dataSet.productId, dataSet.detailId)
        } else {
            msg.what = PageStates.PS_PAGE_AUTHORIZATION_CHILD
            msg.obj = AuthorizationSUKAEntranceFragment.Type.AS_AUTH_REVIEWS
            // Without a token, the authorization request goes to the root handler, and the return
            // skips the review screen, so this navigator makes no fragment transaction.
            RootActivityHandler.getInstance(null).sendMessage(msg)
            return
        }
        replaceFragmentWithAnimation(MyReviewFragment.instance(msg.obj as MyReviewTransferable),
                fragmentManager, containerId)
    }

    /**
     * Opens the evaluation page in GET_REPLACEMENT_TO_BASKET mode for the current card's OEM item.
     * dataSet must be a ProductCardDataSet.
     */
    override fun goToReplaceInBasket(dataSet: DataSet) {
        val evaluationPageFragment = EvaluationPageFragment()
        evaluationPageFragment.isGoToProductCard = false
        val initDataSet = EvaluationInitialDataSet(NavigationMappers.mapOEMItem(dataSet as ProductCardDataSet),
                EvaluationPageFragment.FragmentTypes.GET_REPLACEMENT_TO_BASKET)
        evaluationPageFragment.arguments = initDataSet.bundle
        // The vehicle bookmark is taken from the initial data set and also set directly on the
        // fragment, in addition to the Bundle.
        evaluationPageFragment.setVehicleBookmark(initDataSet.vehicleBookmark)
        replaceFragmentWithAnimation(evaluationPageFragment, fragmentManager, containerId)
    }

    override fun goToReviews(dataSet: DataSet) {
        dataSet as ReviewsByProductDataSet
        // The reviews story is built from the same ReviewsByProductDataSet fields as a new review,
        // with the fragment type left UNDEFINED.
        val transferable = StoryTransferable(dataSet.oem,
                dataSet.name, dataSet.brand, true, dataSet.productId,
                dataSet.detailId, ProductCardPresenter.FragmentTypes.UNDEFINED)
        replaceFragmentWithAnimation(StoryFragment.instance(transferable), fragmentManager, containerId)
    }

    override fun goToPromotionProducts(dataSet: DataSet) {
        dataSet as PromotionProductsDataSet
        val page = ProductsFragment.instance(dataSet)
        // The promotion list is bound to productsNavigator, not to this navigator, so transitions
        // it starts go through the products navigation.
        page.bindNavigator(productsNavigator)
        page.bindMainMenu(mainMenu)
        replaceFragmentWithAnimation(page, fragmentManager, containerId)
    }

    /**
     * Each chosen action casts activity to RootActivity, so hosting this dialog in another
     * Activity fails only when the user taps an action.
     */
    override fun openAskQuestionDialog(dataSet: DataSet, activity: Activity) {
        ActionBottomSheetDialog(activity)
                .setType(ActionBottomSheetDialog.Type.FEEDBACK)
                .setActionCallback { action ->
                    when (action) {
                        Action.REQUEST_CALL -> (activity as RootActivity).goToFeedBack(false)
                        Action.WRITE_LETTER -> (activity as RootActivity).goToFeedBack(true)
                        Action.CALL -> (activity as RootActivity).makeCall()
                        else -> Unit
                    }
                }
                .setActions(getAvailableActions(activity))
                .show()
    }

    /**
     * CALL is offered only when some app can handle ACTION_DIAL. For example, a device with no
     * dialer gets just REQUEST_CALL and WRITE_LETTER.
     */
    private fun getAvailableActions(context: Context): Array<Action> {
        val callIntent = Intent(Intent.ACTION_DIAL)
        return if (isImplicitIntentCallable(callIntent, context))
            arrayOf(Action.CALL, Action.REQUEST_CALL, Action.WRITE_LETTER) ; else arrayOf(Action.REQUEST_CALL, Action.WRITE_LETTER)
    }

    /**
     * Resolves the intent against installed activities with MATCH_DEFAULT_ONLY and returns true
     * when at least one matches, without launching anything.
     */
    fun isImplicitIntentCallable(intent: Intent, context: Context): Boolean {
        val activities = context.packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY)
        return activities.size > 0
    }

    /**
     * Hides the card's menu before showing the dialog. The dialog callback shows the menu again
     * and reports the last argument, which must be a String.
     */
    override fun openWrongAnalogDialog(dataSet: DataSet, context: Context, callBack: ProductCardDialogsCallback) {
        dataSet as ProductCardDataSet
        callBack.hideMenu()
        val analogFragment = AnalogIsInCorrectDialogFragment()
        analogFragment.setCallback { notification, args ->
            callBack.showMenu()
            callBack.reportWrongAnalog(args.last() as String)
        }
        // Only product-based initial data carries the brand and OEM the dialog needs, so any other
        // data type stops here with an exception.
        if (dataSet.data !is InitDataByProduct) throw RuntimeException("Нужно передавать только ProductCardInitData для перехода на неверный аналог.")
        val initDataProduct = dataSet.data as InitDataByProduct
        analogFragment.setSrcValues(initDataProduct.product.brand, initDataProduct.product.detail.oem)
        analogFragment.setProduct(NavigationMappers.mapOEMItem(dataSet))
        // The class name is used as the dialog's tag in the fragment manager.
        analogFragment.show(fragmentManager, AnalogIsInCorrectDialogFragment::class.java.name)
        // Passing false observes only fragments directly in this manager, not nested child
        // fragments. The callback receives the same callBack that hid the menu.
        fragmentManager.registerFragmentLifecycleCallbacks(WrongAnalogLifecycleCallback(callBack), false)
    }

    override fun openUsedInfoScreen(dataSet: DataSet, context: Context, callBack: ProductCardDialogsCallback) {
        dataSet as UsedInfoDataSet
        // With at least one price, the mapped item's title is replaced by the first offer's detail
        // name. With an empty price list, the mapper's title is kept.
        val item = Mappers.mapEProductToOEMItem(dataSet.product)
        if (!dataSet.product.prices.isEmpty()) {
            item.product.title = dataSet.product.prices.first().detailOffer.detail.name
        }
        // Wraps the item and its delivery date into the PRODUCT_INFO form that the used-info page
        // is created from.
        val productInfo = ProductInfoDataset(item, Delivery(dataSet.deliveryDate), null, false)
        callBack.hideMenu()
        val form = Form(Form.State.PRODUCT_INFO, productInfo)
        val page = UsedInfoPageFragment.instance(form)
        page.setControllerCallback(callBack)
        // The page shares the basket bus held in StateUtil, so basket changes made there go
        // through the same bus the rest of the app uses.
        page.bindBasketBus(StateUtil.basketPreparedContent.basketBus)
        addFragmentWithUpAnimation(page, fragmentManager, containerId)
        fragmentManager.registerFragmentLifecycleCallbacks(UsedInfoLifecycleCallback(callBack), false)
    }


    override fun dropToBasket() {
        // Pops everything down to and including the first back stack entry, so at least one entry
        // must exist. On an empty stack, getBackStackEntryAt(0) throws.
        fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).id, POP_BACK_STACK_INCLUSIVE)
    }

    override fun openDeliveryDateDialog(context: Context, callBack: ProductCardDialogsCallback) {
        DialogBuilder.buildDeliveryDateDialog(context, callBack)
    }

    override fun openDisableDeliveryDialog(context: Context, callBack: ProductCardDialogsCallback, shopProfile: EShopProfile) {
        // Only the shop profile's name is passed on to the disabled-transportation dialog.
        DialogBuilder.buildTransportationDisabledDialog(context, callBack, shopProfile.name)
    }

    override fun openReturnPolicyDialog(context: Context, callBack: ProductCardDialogsCallback) {
        // The lambda runs when the dialog asks for the full policy. It adds a web page of type
        // RETURN_POLICY with back_press_mode set, but hides no menu and registers no lifecycle
        // callback.
        DialogBuilder.buildReturnPolicyDialog(context) {
            val f = OtherPageWebViewFragment()
            val bundle = Bundle()
            bundle.putInt("FRAGMENT_TYPE", OtherPageWebViewFragment.FragmentType.RETURN_POLICY.toInt())
            bundle.putBoolean("back_press_mode", true)
            f.arguments = bundle
            addFragmentWithUpAnimation(f, fragmentManager, containerId)
        }
    }

    override fun goToApplicability(dataSet: DataSet) {
        // Binds this navigator, so navigation that the applicability page requests through its
        // bound navigator is handled by this class.
        val page = ApplicabilityPage.instance(dataSet)
        page.bindNavigator(this)
        page.bindMainMenu(mainMenu)
        replaceFragmentWithAnimation(page, fragmentManager, containerId)
    }

    override fun openFullScreenGallery(dataSet: GalleryDataSet, positionChangeListener: GalleryPositionChangeListener,
                                       sharedElement: View) {
        val page = GalleryFragment.instance(dataSet)
        page.bindMainMenu(mainMenu)
        page.bindPositionListener(positionChangeListener)
        // The gallery is added rather than replaced, zooming from sharedElement, so the card
        // remains underneath it.
        addGalleryFragmentWithZoom(page, sharedElement, fragmentManager, containerId)
    }

    /**
     * Works like goToAnotherOffers but starts from an EProduct, and sets no category id.
     */
    override fun openRelatedProductPricing(product: EProduct) {
        val oemItem = NavigationMappers.mapOEMItem(product)
        val fragment = EvaluationPageFragment()
        fragment.isGoToProductCard = false
        val initialDataSet = EvaluationInitialDataSet(oemItem, EvaluationPageFragment.FragmentTypes.NEW_SEARCH)
        fragment.arguments = initialDataSet.bundle
        replaceFragmentWithAnimation(fragment, fragmentManager, containerId)
    }

    override fun goToRelatedProductsList(list: List<EProduct>) {
        val fragment = ProductsListFragment.instance(ProductsListFragment.PageMode.RELATIVE, list)
        fragment.bindMainMenu(mainMenu)
        // The related list gets its own navigator, built from the fragmentManager current at this
        // call. A later refreshFragmentManager here does not update that navigator.
        fragment.bindNavigator(RelatedProductsListNavigator(fragmentManager, containerId,  mappers,
                mainMenu, this))
        fragment.bindUserBus(UsersManager.getInstance().getUserDataBus())
        fragment.bindBasketBus(StateUtil.basketPreparedContent.basketBus)
        // User data, the basket bus and a RelatedProductDeviceManager are bound before the
        // transaction, so the list has its collaborators when it is attached.
        fragment.bindDeviceManager(RelatedProductDeviceManager())
        replaceFragmentWithAnimation(fragment, fragmentManager, containerId)
    }

    /**
     * Uses the same web page and Bundle keys as the return policy, with type SELF_ORDER. It hides
     * the menu first and registers a callback holding the same callback.
     */
    override fun openSelfOrderInfo(callback: ProductCardDialogsCallback) {
        callback.hideMenu()
        val f = OtherPageWebViewFragment()
        val bundle = Bundle()
        bundle.putInt("FRAGMENT_TYPE", OtherPageWebViewFragment.FragmentType.SELF_ORDER.toInt())
        bundle.putBoolean("back_press_mode", true)
        f.arguments = bundle
        addFragmentWithUpAnimation(f, fragmentManager, containerId)
        fragmentManager.registerFragmentLifecycleCallbacks(SelfOrderInfoLifecycleCallback(callback), false)
    }

    override fun openLoyaltyInfo(callback: ProductCardDialogsCallback) {
        callback.hideMenu()
        // The initial data set is used only to get the fragment type. The Bundle is still filled
        // by hand with the same keys as the other web pages.
        val initialDataSet = WebViewFragmentInitialDataSet(OtherPageWebViewFragment.FragmentType.LOYALTY_POLICY)
        val f = OtherPageWebViewFragment()
        val bundle = Bundle()
        bundle.putInt("FRAGMENT_TYPE", initialDataSet.fragmentType.toInt())
        bundle.putBoolean("back_press_mode", true)
        f.arguments = bundle
        addFragmentWithUpAnimation(f, fragmentManager, containerId)
        // Like openSelfOrderInfo, a lifecycle callback receives the callback that hid the menu.
        fragmentManager.registerFragmentLifecycleCallbacks(LoyaltyInfoLifecycleCallback(callback), false)
    }
}
