/*
 * Drives a product card screen: it loads a product and its prices, picks the price item to show,
 * and pushes the name, gallery, prices, attributes, reviews, basket quantity and applicability
 * state to the view. bindData, bindReviewsBus and bindActivityTrackingBus must run before the view
 * first attaches, because onFirstViewAttach reads initialDataSet and reviewsBus and later steps
 * send to the tracking bus. On attach a StateDataHandler is built with refresh as its reload
 * function, and refresh starts the product, shop profile, related products and original
 * applicability loads. Loaded products go through handleProduct into cachedProductData, while
 * basket bus events keep cachedBasketData in step and drive the counter. Two BehaviorSubjects are
 * zipped so the applicability button is decided only once both the original parts list and the
 * catalog brands list have arrived.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.profile.RegistrationInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EPartReference
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.CatalogsMapItemType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.GCSConstantsHelper
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EVehicleBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shopProfile.EShopProfile
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItem
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItemContextInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem
import dratalia.ru.auto3n.modules.domain.exceptions.ItemNotFoundException
import dratalia.ru.auto3n.modules.domain.managers.CartManager
import dratalia.ru.auto3n.modules.domain.ucase.applicability.ApplicabilityBrandsListCase
import dratalia.ru.auto3n.modules.domain.ucase.applicability.dto.ProductApplicabilityData
import dratalia.ru.auto3n.modules.domain.ucase.feedback.SendWrongCrossCase
import dratalia.ru.auto3n.modules.domain.ucase.feedback.dtos.SendWrongCrossData
import dratalia.ru.auto3n.modules.domain.ucase.marketing.MarketingActionDetailsCase
import dratalia.ru.auto3n.modules.domain.ucase.marketing.dto.MarketingActionDetailsData
import dratalia.ru.auto3n.modules.domain.ucase.product_card.ProductInfoCase
import dratalia.ru.auto3n.modules.domain.ucase.product_card.RelatedProductsCase
import dratalia.ru.auto3n.modules.domain.ucase.product_card.dtos.ProductCardDataByBrand
import dratalia.ru.auto3n.modules.domain.ucase.product_card.dtos.ProductCardDataByProduct
import dratalia.ru.auto3n.modules.domain.ucase.product_card.dtos.ProductInfoData
import dratalia.ru.auto3n.modules.domain.ucase.product_card.dtos.ProductInfoDataResult
import dratalia.ru.auto3n.modules.domain.ucase.product_card.dtos.RelatedProductsData
import dratalia.ru.auto3n.modules.domain.ucase.shopProfile.GetShopProfileCase
import dratalia.ru.auto3n.modules.domain.ucase.shopProfile.dtos.GetShopProfileData
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.add.AddToShopBasketCase
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.add.dtos.AddToBasketData
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.delete.DeleteFromBasketCase
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.delete.dtos.DeleteFromBasketData
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.get.GetBasketItemInfoCase
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.replace.ReplaceBasketItemCase
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.replace.dtos.ReplaceBasketItemData
import dratalia.ru.auto3n.modules.domain.ucase.userData.UserDataCase
import dratalia.ru.auto3n.modules.screens.UIMessageObject
import dratalia.ru.auto3n.modules.screens.UIMessageObjectWithData
import dratalia.ru.auto3n.modules.screens.UIMessages
import dratalia.ru.auto3n.modules.screens.UIReturnToCartEventData
import dratalia.ru.auto3n.modules.screens.data.models.catalog.PartReference
import dratalia.ru.auto3n.modules.screens.data.models.product_card.Product
import dratalia.ru.auto3n.modules.screens.data.models.product_card.ProductAttribute
import dratalia.ru.auto3n.modules.screens.data.models.product_card.VehicleBrand
import dratalia.ru.auto3n.modules.screens.data.models.promotions.MarketingActionDetail
import dratalia.ru.auto3n.modules.screens.data.models.shopProfile.ShopProfile
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.CartItem
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.Detail
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.DetailOffer
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.PriceItem
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.activity_tracking.ActivityTrackingBus
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.catalogs.CacheCatalogsEvent
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.catalogs.CatalogsBus
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.user.UserChangedEvent
import dratalia.ru.auto3n.modules.screens.presentation.base.presenter.BasePresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui.dto.ApplicabilityInitialData
import dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui.dto.CatalogsApplicabilityData
import dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui.dto.OriginalApplicabilityData
import dratalia.ru.auto3n.modules.screens.presentation.pages.basket.bus.BasketEvent
import dratalia.ru.auto3n.modules.screens.presentation.pages.productCardInfoPage.dto.ProductCardInfoDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.ProductCardView
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.ChangerCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.InitDataByBrand
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.InitDataById
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.InitDataByProduct
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.ProductCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.RealCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.handlers.StateDataHandler
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.additional_actions.AdditionalActionsMode
import dratalia.ru.auto3n.modules.screens.presentation.pages.reviews.bus.ReviewsBus
import dratalia.ru.auto3n.modules.screens.presentation.pages.reviews.bus.ReviewsEvent
import dratalia.ru.auto3n.modules.screens.presentation.pages.reviews.bus.ReviewsRefreshEvent
import dratalia.ru.auto3n.modules.web_service.model.dto.feedback.request.WrongCrossFeedbackDTO

import moxy.InjectViewState

import org.greenrobot.eventbus.EventBus

/**
 * Moxy generates a view-state proxy for this presenter, so calls on viewState go through it rather
 * than straight to the attached view; the use cases come in through the constructor.
 */
@InjectViewState
class ProductCardPresenter(
    private var ucProductInfo: ProductInfoCase,
    private var ucAddToShopBasket: AddToShopBasketCase,
    private var ucGetShopBasket: GetBasketItemInfoCase,
    private var ucUserDataCase: UserDataCase,
    private var ucFeedabckCase: SendWrongCrossCase,
    private var ucReplaceInShopCart: ReplaceBasketItemCase,
    private var ucDeleteFromShopBasket: DeleteFromBasketCase,
    private var ucShopProfile: GetShopProfileCase,
    private val getRelatedProductsCase: RelatedProductsCase,
    private val applicabilityBrandsCase: ApplicabilityBrandsListCase,
    private val ucMarketingInfo : MarketingActionDetailsCase
) : BasePresenter<ProductCardView>() {

    /**
     * Names the source the applicability button opens; when both lists are non-empty the zipper
     * picks ORIGINALS.
     */
    enum class ApplicabilityType {
        ORIGINALS, BY_CATALOGS
    }

    /**
     * Written only by a successful getRelated; relatedProductClicked and showAllRelatedClick read
     * it, so they rely on that load having completed.
     */
    private lateinit var cachedRelatedProducts: List<EProduct>

    /**
     * Set through bindActivityTrackingBus; handleProduct sends promoted products to it and
     * clickedPromotionInfo sends marketing action details.
     */
    private lateinit var activityTrackingBus: ActivityTrackingBus

    /**
     * The product on screen, set in handleProduct to either the loaded product or fakeProduct;
     * most click handlers check isInitialized before using it.
     */
    private lateinit var cachedProductData: EProduct

    /**
     * The cart line whose offerId and priceListId match the current price item, or
     * CartItem.empty() when none does; written by the basket bus subscription and by
     * refreshedIntoBasket.
     */
    private lateinit var cachedBasketData: ECartItem

    /**
     * Built in onFirstViewAttach with refresh as its callback; it also draws prices through
     * visualizePrices.
     */
    private lateinit var stateDataHandler: StateDataHandler

    private lateinit var reviewsBus: ReviewsBus

    /**
     * Holds ShopProfile.empty() until loadShopProfile succeeds; openDisableDeliveryDialog passes
     * whatever value it holds at that moment.
     */
    private var shopProfile: EShopProfile = ShopProfile.empty()

    /**
     * Placeholder holding only oem, brand and a matching Detail, built in prepareFakeData and
     * shown when the loaded product comes back empty.
     */
    var fakeProduct = Product.empty()

    /**
     * Screen input; its data kind (by brand, by product or by id) and its fromCart, expired,
     * fromCartHistory and originalPriceItem values steer most branches below.
     */
    private lateinit var initialDataSet: ProductCardDataSet

    /**
     * Kept so checkProductInBasket can drop the previous basket subscription before making a new
     * one.
     */
    private var disposableBasketBus: Disposable? = null

    private var disposableReviewsBus: Disposable? = null

    /**
     * Both subjects are created in initApplicabilityZipper from init, so they exist before any
     * load can emit into them.
     */
    private lateinit var originalApplicabilitySubject: BehaviorSubject<List<EPartReference>>

    private lateinit var catalogsApplicabilitySubject: BehaviorSubject<List<EVehicleBrand>>

    /**
     * This and the next two fields are filled by prepareAttributes from catalog cache ids; they
     * are left out of the attribute list and back the description and usage buttons.
     */
    private var descritionAttribute: ProductAttribute? = null

    private var howToUseAttribute: ProductAttribute? = null

    private var auto3nDescritionAttribute: ProductAttribute? = null

    init {
        // Runs before any binding, so the zip subscription is already in place when refresh or the
        // error listener emits.
        initApplicabilityZipper()
    }

    //region BINDING
    fun bindData(initialDataSet: ProductCardDataSet) {
        // Must be called before onFirstViewAttach, which reads this lateinit field.
        this.initialDataSet = initialDataSet
    }

    fun bindReviewsBus(reviewsBus: ReviewsBus) {
        this.reviewsBus = reviewsBus
    }

    fun bindActivityTrackingBus(trackingBus: ActivityTrackingBus) {
        this.activityTrackingBus = trackingBus
    }
    //endregion

    //region Lifecycle
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // When the catalogs bus has emitted nothing yet, a cache refresh is requested so
        // prepareAttributes can later find the attribute ids; without a cache the attribute list
        // comes out empty.
        if(catalogsBus.subject.value == null) {
            catalogsBus.sendCommand(CatalogsBus.Command.REFRESH_CACHE)
        }


        // Progress stays visible and content hidden until onFinishListener, or the error listener,
        // changes them.
        viewState.showProgress()
        viewState.hideContent()

        // The agent id falls back to 0 when there is no user event, office or agency.
        stateDataHandler = StateDataHandler.init(initialDataSet.data, ::refresh)
            .also {
                val agencyId = (userBus.subject.value as UserChangedEvent?)?.data?.office?.agency?.agentId ?: 0
                it.bindAgentId(agencyId)
            }

        viewState.initViews()

        // Hands the initial data set to the handler; refresh is the function it was given for
        // loading.
        stateDataHandler.step(viewState, initialDataSet)

        // Reviews bus events are filtered by onFirstViewAttachListener, which re-runs the step
        // only for the product on screen.
        disposableReviewsBus = reviewsBus.subject.subscribe(onFirstViewAttachListener, {
            it.printStackTrace()
        })

        // Subscribes to the basket bus now; onProductLoadedListener subscribes again once the
        // price item is known.
        checkProductInBasket()
    }

    private fun checkProductInBasket() {
        // Disposes the earlier subscription so repeated calls never leave more than one basket
        // listener behind.
        disposableBasketBus?.dispose()
        disposableBasketBus = basketBus.subject.subscribe({
            val list = it.list
            // CartManager receives the full cart list on every emission, before matching takes
            // place.
            CartManager.updateCartWithItems(list)

            val priceItem = getActualPriceItem()

            // A cart line matches only when both offerId and priceListId equal those of the price
            // item; the same offerId under another priceListId does not count.
            if (priceItem.isNotEmpty()) {
                val productInBasket = list.firstOrNull { item ->
                    item.priceItem.detailOffer.offerId == priceItem.detailOffer.offerId
                            && item.priceItem.detailOffer.priceListId == priceItem.detailOffer.priceListId
                }

                cachedBasketData = productInBasket ?: CartItem.empty()
            } else {
                cachedBasketData = CartItem.empty()
            }

            // Pushes the match, or the empty item, to the view even when nothing matched, so the
            // counter resets to that state.
            refreshedIntoBasket(cachedBasketData)
        }, {
            it.printStackTrace()
        })
    }

    override fun onDestroy() {
        // The reviews subscription is disposed only when still active; then the base presenter's
        // teardown runs.
        disposableBasketBus?.dispose()
        disposableReviewsBus?.let {
            if(!it.isDisposed) {
                it.dispose()
            }
        }

        super.onDestroy()
    }

    /**
     * Reacts only to ReviewsRefreshEvent with non-empty brand and oem, and only when both equal
     * the cached product's brand and detail oem, re-stepping the handler to reload the card.
     */
    private val onFirstViewAttachListener: (ReviewsEvent) -> Unit = {
        if (it is ReviewsRefreshEvent) {
            if (it.brand != "" && it.oem != "") {
                if (cachedProductData.detail.isNotEmpty()
                    && it.brand == cachedProductData.brand
                    && it.oem == cachedProductData.detail.oem
                ) {
                    stateDataHandler.step(viewState, initialDataSet)
                }
            }
        }
    }

    //region Load shop profile
    private fun loadShopProfile() {
        // The case is disposed and refreshed before reuse, the same pattern as for the product and
        // marketing cases.
        ucShopProfile.dispose()
        ucShopProfile.refresh()

        // Without a user event no request is made and shopProfile keeps its previous value.
        val data = userBus.subject.value as UserChangedEvent?

        data?.let {

            // The agent id falls back to 0 when office or agency is missing.
            val agentId = it.data.office?.agency?.agentId ?: 0

            ucShopProfile.setData(GetShopProfileData(agentId))

            ucShopProfile.execute({
                shopProfile = it.shopProfile
            }, {
                it.printStackTrace()
            })
        }
    }

    //region REFRESH
    fun refresh(data: ProductInfoData) {
        // Actions stay disabled until onFinishListener enables them again.
        viewState.disableActions()

        loadShopProfile()


        // Any running product load is dropped before the new one starts.
        ucProductInfo.dispose()
        ucProductInfo.refresh()

        // The fake product is prepared before execute, so it is ready when onProductLoadedListener
        // needs a fallback.
        prepareFakeData(data)

        ucProductInfo.setData(data)
        ucProductInfo.execute(onProductLoadedListener, onProductLoadErrorListener, onFinishListener)

        // Related products and original applicability load only for by-brand and by-product
        // inputs; any other input emits an empty originals list so the zip still gets its first
        // value.
        when (initialDataSet.data) {
            is InitDataByBrand -> {
                val initData = initialDataSet.data as InitDataByBrand

                getRelatedProductsCase.setData(RelatedProductsData(initData.brand, initData.oem))

                getRelated()
                getOriginalApplicability(initData.oem)
            }
            is InitDataByProduct -> {
                val initData = initialDataSet.data as InitDataByProduct

                getRelatedProductsCase.setData(RelatedProductsData(initData.product.brand, initData.product.oem))

                getRelated()
                getOriginalApplicability(initData.product.oem)
            }
            else -> originalApplicabilitySubject.onNext(listOf())
        }
    }

    /**
     * Builds the fallback product from brand and oem for the two request kinds that carry them;
     * any other kind leaves the previous fakeProduct untouched.
     */
    private fun prepareFakeData(data: ProductInfoData) {
        when (data) {
            is ProductCardDataByBrand -> {
                val brand = data.brand
                val oem = data.oem

                val detail = Detail(oem, brand)

                fakeProduct = Product(
                    oem,
                    brand,
                    detail
                )
            }
            is ProductCardDataByProduct -> {
                val brand = data.product.brand
                val oem = data.product.oem

                val detail = Detail(oem, brand)

                fakeProduct = Product(
                    oem,
                    brand,
                    detail
                )
            }
            else -> {}
        }
    }

    /**
     * An empty catalogs list is still emitted on failure, so the zip gets its second value and the
     * applicability button can be resolved. The progress is hidden and the failure is shown; share
     * is hidden, as there is no loaded product to share.
     */
    private val onProductLoadErrorListener: (Throwable) -> Unit = {
        it.printStackTrace()
        catalogsApplicabilitySubject.onNext(listOf())
        viewState.hideProgress()
        viewState.hideShare()
        viewState.showMessageWrongAnalogWithError(true)
    }

    /**
     * Uses the loaded product when it is non-empty, else the fake one, then fills reviews and
     * picks between lookup mode and basket mode.
     */
    private val onProductLoadedListener: (ProductInfoDataResult) -> Unit = {
        val productResponse = it.data

        if ((productResponse as Product).isNotEmpty()) {
            handleProduct(it.data)
        } else {
            handleProduct(fakeProduct)
        }

        handleReviews()

        if ((!initialDataSet.fromCart || initialDataSet.expired)
            && (cachedProductData.prices.isEmpty() || cachedProductData.isExpired)
        ) {
            viewState.updateAdditionalPricingBlock(
                initialDataSet,
                PriceItem.empty()
            )

            viewState.updateActionsBlock(getActualProduct(), initialDataSet)
            viewState.setCounterModeLook()
            handleShare(it.data)
        } else {
            // Resubscribes now that cachedProductData is set, so the basket match uses the loaded
            // price item.
            checkProductInBasket()

            handleBasket()

            viewState.updateAdditionalPricingBlock(
                initialDataSet,
                getActualPriceItem()
            )
            viewState.updateActionsBlock(getActualProduct(), initialDataSet)

            // A card opened from cart history puts the counter in return mode.
            if (initialDataSet.fromCartHistory) {
                viewState.setCounterModeReturn()
            }

            handleShare(it.data)
        }
    }

    /**
     * Passed as the finishing callback of the product load; it enables actions, hides progress and
     * shows content.
     */
    private val onFinishListener = {
        viewState.enableActions()
        viewState.hideProgress()
        viewState.showContent()
    }

    //region GET RELATED
    private fun getRelated() {
        // The list is cached even when empty, but the view only gets it when it has entries.
        getRelatedProductsCase.execute({
            cachedRelatedProducts = it

            if (it.isNotEmpty()) {
                viewState.showRelatedProducts(it)
            }
        }, {
            it.printStackTrace()
        })


    }

    //region APPLICABILITY
    private fun initApplicabilityZipper() {
        // Observable.zip pairs emissions in order, so the n-th originals list is judged together
        // with the n-th catalogs list. Originals win when non-empty, else catalogs, else the
        // button is hidden; for example an empty originals list paired with one brand shows
        // BY_CATALOGS.
        originalApplicabilitySubject = BehaviorSubject.create()
        catalogsApplicabilitySubject = BehaviorSubject.create()

        Observable.zip(
            originalApplicabilitySubject,
            catalogsApplicabilitySubject,
            { t1, t2 ->

                if (t1.isNotEmpty()) {
                    viewState.showApplicabilityButton(ApplicabilityType.ORIGINALS)
                } else if (t2.isNotEmpty()) {
                    viewState.showApplicabilityButton(ApplicabilityType.BY_CATALOGS)
                } else {
                    viewState.hideApplicabilityButton()
                }
            }
        ).subscribe()
    }

    /**
     * On failure an empty list is still emitted so the zip can complete its pair.
     */
    private fun getOriginalApplicability(oem: String) {
        applicabilityBrandsCase.setData(ProductApplicabilityData(oem))

        applicabilityBrandsCase.execute({
            originalApplicabilitySubject.onNext(it)
        }, {
            it.printStackTrace()
            originalApplicabilitySubject.onNext(listOf())
        })
    }
    //endregion

    fun clickedDescription() {}

    //region SUPERATTRIBUTES
    fun descriptionClicked() {
        // Uses the attribute cached by the last prepareAttributes call; nothing happens when none
        // was found.
        val descriptionAttribute = getDescriptionAttribute(cachedProductData.attributes)

        descriptionAttribute?.let {
            viewState.goToDescriptionInfo(
                ProductCardInfoDataSet(
                    it.attributeName,
                    it.value
                )
            )
        }
    }

    fun usageInfoClicked() {
        val usageInfoAttribute = getUsageAttribute(cachedProductData.attributes)

        usageInfoAttribute?.let {
            viewState.goToUsageInfo(
                ProductCardInfoDataSet(
                    it.attributeName,
                    it.value
                )
            )
        }
    }

    /**
     * The oem comes from the by-product data, then the by-brand data, then the cached product,
     * else an empty string; the name uses the same order without the by-brand step.
     */
    fun applicabilityClicked(type: ApplicabilityType) {

        val oem =
            if (initialDataSet.data is InitDataByProduct) (initialDataSet.data as InitDataByProduct).product.oem
            else if (initialDataSet.data is InitDataByBrand) (initialDataSet.data as InitDataByBrand).oem
            else if (::cachedProductData.isInitialized) cachedProductData.oem
            else ""

        val name =
            if (initialDataSet.data is InitDataByProduct) (initialDataSet.data as InitDataByProduct).product.name
            else if (::cachedProductData.isInitialized) cachedProductData.name
            else ""

        // The current subject value is cast to the model list type the applicability screen
        // expects.
        val dataSet: ApplicabilityInitialData = when (type) {
            ApplicabilityType.ORIGINALS -> {

                OriginalApplicabilityData(
                    name,
                    oem,
                    originalApplicabilitySubject.value as List<PartReference>
                )
            }
            ApplicabilityType.BY_CATALOGS -> {

                CatalogsApplicabilityData(
                    name,
                    oem,
                    catalogsApplicabilitySubject.value as List<VehicleBrand>
                )
            }
        }

        viewState.goToApplicability(dataSet)
    }
    //endregion

    //region HANDLE PRODUCT
    private fun handleShare(product: EProduct) {
        // Share is offered only when the product has a page URL.
        if(product.productPageUrl.isNotEmpty()) {
            viewState.showShare()
        } else {
            viewState.hideShare()
        }
    }

    /**
     * Caches the product and fills name, gallery, prices, discounts and attributes; the catalogs
     * subject is skipped when the product is the very instance passed in InitDataByProduct,
     * compared by reference.
     */
    private fun handleProduct(product: EProduct) {
        val needUpdateApplicability =
            if (initialDataSet.data is InitDataByProduct) (initialDataSet.data as InitDataByProduct).product === product
            else false

        // Cached first, because getActualImages and getActualProduct read cachedProductData.
        cachedProductData = product
        viewState.initGallery(getActualImages() + getActualProduct().videos)

        //region COMPOSE NAME
        var brand = product.brand

        // The oem falls back from the product's oem to its detail oem, then to the init data;
        // InitDataById yields an empty string.
        val oem = if (product.oem.isEmpty()) product.detail.oem
        else product.oem

        val oemUpdated =
            if (oem.isEmpty()) {
                when (initialDataSet.data) {
                    is InitDataByBrand -> {
                        (initialDataSet.data as InitDataByBrand).oem
                    }
                    is InitDataById -> {
                        ""
                    }
                    is InitDataByProduct -> {
                        (initialDataSet.data as InitDataByProduct).product.detail.oem
                    }
                }
            } else {
                oem
            }

        // the short "brand oem" name is shown alone, without separate brand and oem
        var shownOem = oemUpdated

        // Name priority is the price item's detail name, then the product name, then the short
        // form when not expired, else the original price item's name. For brand "X" and oem "12"
        // with no names, the view gets "X 12" with brand and oem empty.
        val name =
            if (getActualPriceItem().detailOffer.isNotEmpty() && getActualPriceItem().detailOffer.detail.name.isNotEmpty()) {
                getActualPriceItem().detailOffer.detail.name
            } else if (product.isNotEmpty() && product.name.isNotEmpty()) {
                product.name
            } else {
                if (!initialDataSet.expired) {
                    val shortName = brand + " " + oemUpdated
                    brand = ""
                    shownOem = ""
                    shortName
                }
                else initialDataSet.originalPriceItem.detailOffer.detail.name
            }

        viewState.showProductName(name, brand, shownOem)
        //endregion

        if (getActualPriceItem().isEmpty() && product.prices.isEmpty()) {
            if (initialDataSet.data !is InitDataByProduct
                || (initialDataSet.data as InitDataByProduct).product !== product
            ) {
                viewState.setUnavailable()

                viewState.setAdditionalActionsMode(AdditionalActionsMode.ASK)
                viewState.updateAdditionalPricingBlock(
                    initialDataSet,
                    PriceItem.empty()
                )

                viewState.initAttributes(
                    prepareAttributes(product.attributes)
                )

                updateSuperAttributeUI(product)
            }
        } else {

            val item = getActualPriceItem()

            if (item.used) {
                // For used items the available amount is rounded down to a multiple of
                // minOrderAmount; 7 available with a minimum of 3 gives 7 - 7 % 3 = 6.
                val availableAmount = if (item.minOrderAmount > 1)
                    item.availableAmount - item.availableAmount % item.minOrderAmount
                else item.availableAmount


                viewState.setUsedLimitAmount(availableAmount.toInt())
            }

            viewState.initAvailabilityInfo(item)

            stateDataHandler.visualizePrices(viewState, initialDataSet, item)


            // A marketing action takes precedence; a self-order discount shows only when present
            // with a sum above 0.0; otherwise the contract discount is shown.
            if (item.marketingActionInfo.isNotEmpty()) {
                viewState.visualizePromotions(item.marketingActionInfo)
            } else if (item.discountInfo.hasSelfOrder() && item.discountInfo.selfOrderDiscountSum > 0.0) {
                viewState.visualizeDiscountAsSelfOrder(item.discountInfo)
            } else {
                viewState.visualizeDiscountAsContract(item.discountInfo)
            }


            viewState.initAttributes(
                prepareAttributes(product.attributes)
            )

            // Only products with marketing action info are reported to the tracking bus.
            if(item.marketingActionInfo.isNotEmpty()) {
               activityTrackingBus.sendCommand(getActualProduct())
            }

            // Reapplies basket state if a basket event already arrived before the product loaded.
            if (::cachedBasketData.isInitialized) {
                refreshedIntoBasket(cachedBasketData)
            }

            updateSuperAttributeUI(product)
        }

        if (!needUpdateApplicability) {


            // Emits the product's vehicle brands as the zip's second value.
            catalogsApplicabilitySubject.onNext(product.vehicleBrands)
        }
    }

    /**
     * Buttons are only shown here, never hidden, so they stay visible from an earlier product.
     */
    private fun updateSuperAttributeUI(product: EProduct) {
        if(getDescriptionAttribute(product.attributes) != null) {
            viewState.showDescriptionButton()
        }

        if(getUsageAttribute(product.attributes) != null) {
            viewState.showUsageButton()
        }
    }

    /**
     * Returns the field filled by prepareAttributes, not a fresh search of the list passed in.
     */
    private fun getDescriptionAttribute(allAttributes: List<EAttribute>): EAttribute? {
        return descritionAttribute
    }

    private fun getUsageAttribute(allAttributes: List<EAttribute>): EAttribute? {
        return howToUseAttribute
    }

    /**
     * Returns an empty list when the catalogs cache is absent or its map is empty, and then leaves
     * the three cached attribute fields as they were.
     */
    private fun prepareAttributes(allAttributes: List<EAttribute>): List<EAttribute> {
        val data: CacheCatalogsEvent? = catalogsBus.subject.value as? CacheCatalogsEvent
        when {
            data == null -> {
                return listOf()
            }
            data.cache.map.isEmpty() -> {
                return listOf()
            }
            else -> {
                val cacheHowToUse = GCSConstantsHelper.getItemForType(
                    CatalogsMapItemType.ATTRIBUTE_HOW_TO_USE,
                    data.cache.map
                )

                val cacheDescription = GCSConstantsHelper.getItemForType(
                    CatalogsMapItemType.ATTRIBUTE_DESCRIPTION,
                    data.cache.map
                )

                val cacheDescriptionAuto3n = GCSConstantsHelper.getItemForType(
                    CatalogsMapItemType.ATTRIBUTE_DESCRIPTION_MANUFACTURER,
                    data.cache.map
                )

                // Each field is replaced only when its catalog item exists; it becomes null when
                // no attribute carries that id.
                cacheHowToUse?.let {
                    howToUseAttribute = allAttributes.firstOrNull { attr ->
                        attr.attributeId == it.id
                    } as ProductAttribute?
                }

                cacheDescription?.let {
                    descritionAttribute = allAttributes.firstOrNull { attr ->
                        attr.attributeId == it.id
                    } as ProductAttribute?
                }

                cacheDescriptionAuto3n?.let {
                    auto3nDescritionAttribute = allAttributes.firstOrNull { attr ->
                        attr.attributeId == it.id
                    } as ProductAttribute?
                }

                val prepared = arrayListOf<EAttribute>()
                var params = ProductAttribute.empty()

                // An attribute whose name contains the given text is moved to the front (the last
                // such one wins) and the three special attributes are dropped, keeping order; [A,
                // P, Desc, B] becomes [P, A, B].
                allAttributes.forEach {
                    if (it.attributeName.contains("Программа")) {
                        params = it as ProductAttribute
                        return@forEach
                    }
                    if (howToUseAttribute != null && it.attributeId == howToUseAttribute!!.attributeId) {
                        return@forEach
                    }
                    if (descritionAttribute != null && it.attributeId == descritionAttribute!!.attributeId) {
                        return@forEach
                    }
                    if(auto3nDescritionAttribute != null && it.attributeId == auto3nDescritionAttribute!!.attributeId) {
                        return@forEach
                    }
                    prepared.add(it)
                }

                if (params.isNotEmpty()) {
                    prepared.add(0, params)
                }

                return prepared
            }
        }
    }

    //region HANDLE REVIEWS
    private fun handleReviews() {
        // Review count and rating are read from cachedProductData and drive the count label, the
        // writable prompt and the score.
        if (::cachedProductData.isInitialized || !fakeProduct.isEmpty()) {
            viewState.updateActionBlockReviews(cachedProductData.reviewCount)

            if (cachedProductData.reviewCount > 0) {
                viewState.commentsCountAsCount(cachedProductData.reviewCount)
            } else {
                viewState.commentsCountAsWritable()
            }

            viewState.setScore(cachedProductData.rating)
        }
    }

    //region HANDLE BASKET
    private fun handleBasket() {
        // Loading ends in both cases; look mode is set only when no price item with an offer
        // exists.
        if (::cachedProductData.isInitialized && !cachedProductData.isExpired) {

            if(getActualPriceItem().isNotEmpty() && getActualPriceItem().detailOffer.isNotEmpty()) {
                viewState.setToBasketCounterLoading(false)
                return
            }

            viewState.setToBasketCounterLoading(false)
            viewState.setCounterModeLook()
        }
    }

    /**
     * Stores the item and updates the counter; it stops early when the product is missing or
     * expired and the init product is expired too.
     */
    private fun refreshedIntoBasket(item: ECartItem) {

        viewState.setToBasketCounterLoading(false)
        cachedBasketData = item

        if ((!::cachedProductData.isInitialized || cachedProductData.isExpired) && checkIfInitDataProductExpired()) {
            return
        }

        var priceItem = getActualPriceItem()

        // An empty cart line with a price means not in cart: a changer card just ends loading,
        // others show quantity 0; an amount of 2.0 shows 2, and with no price the counter goes to
        // look mode.
        if (item.isEmpty() && priceItem.isNotEmpty()) {

            if (initialDataSet is ChangerCardDataSet) {
                viewState.setToBasketCounterLoading(false)
            } else {
                viewState.setInCartQuantity(0)
            }
        } else if (priceItem.isNotEmpty()) {
            viewState.setInCartQuantity(item.amount.toInt())
            viewState.hideInputKeyboard()
        } else {
            viewState.setCounterModeLook()
        }

        // The scheme control follows the cart line's context info.
        if (item.cartItemContextInfo.hasScheme()) {
            viewState.showScheme()
        } else {
            viewState.hideScheme()
        }
    }

    /**
     * Only a RealCardDataSet built from a product reports that product's expired flag; every other
     * case gives false.
     */
    private fun checkIfInitDataProductExpired(): Boolean = when (initialDataSet) {
        is RealCardDataSet -> {
            if (initialDataSet.data is InitDataByProduct) {
                val product = initialDataSet.data as InitDataByProduct

                product.product.isExpired
            } else {
                false
            }
        }
        else -> {
            false
        }
    }

    /**
     * Shows loading, then deletes the price item for a count of 0 or sets the count otherwise;
     * results go to the basket bus tagged with this class's simple name.
     */
    fun refreshProductInBasketQuantity(count: Int) {
        viewState.setToBasketCounterLoading(true)

        val item = getActualPriceItem()

        if (count == 0) {
            CartManager.deletePriceItemFromCart(item, { items ->
                basketBus.sendEvent(BasketEvent(items).apply {
                    from = ProductCardPresenter::class.simpleName ?: ""
                })
            }, { error ->
                viewState.setToBasketCounterLoading(false)
            })
        } else {
            val data = userBus.subject.value as UserChangedEvent?

            data?.let {
                val agencyId = it.data.office?.agency?.agentId ?: 0

                CartManager.addPriceItemToCart(
                    item, getContextInfo(),
                    agencyId, count, { shopCartItems ->
                        basketBus.sendEvent(BasketEvent(shopCartItems).apply {
                            from = ProductCardPresenter::class.simpleName ?: ""
                        })
                    }, { error: Throwable? ->
                        if (error is ItemNotFoundException) {
                            refreshedIntoBasket(CartItem.empty())
                        } else {
                            viewState.setToBasketCounterLoading(false)
                        }
                    }
                )
            }
        }
    }

    /**
     * Adds one unit of the actual price item through the add case, posting start, complete and
     * error messages on the global EventBus.
     */
    fun addToBasket() {
        EventBus.getDefault().post(UIMessageObject(UIMessages.START_LOADING_ADDING_TO_CART))

        viewState.setToBasketCounterLoading(true)

        val item = getActualPriceItem()

        val data = userBus.subject.value as UserChangedEvent?

        data?.let {
            val agencyId = it.data.office?.agency?.agentId ?: 0

            ucAddToShopBasket.setData(
                AddToBasketData(
                    item.detailOffer,
                    getContextInfo(),
                    1,
                    it.data.user?.addressInfo?.settlementId?.run {
                        // A settlement id of 0 or below is sent as an empty string; 42 becomes
                        // "42".
                        return@run if(this <= 0L) "" else this.toString()
                    } ?: "",
                    null,
                    it.data.user?.addressInfo?.settlement ?: "",
                    agencyId,
                    true,
                    it.data.user?.addressInfo?.country ?: ""
                )
            )
            ucAddToShopBasket.execute({
                EventBus.getDefault().post(UIMessageObject(UIMessages.ADDING_TO_CART_COMPLETE))

                // In return-to-cart mode the offer and price list ids are posted, the flag is
                // cleared and the screen closes before the basket event is sent.
                if (isReturnItemToHistoty) {
                    EventBus.getDefault().post(
                        UIMessageObjectWithData(
                            UIMessages.RETURN_TO_CART_COMPLETE,
                            UIReturnToCartEventData(
                                item.detailOffer.offerId,
                                item.detailOffer.priceListId
                            )
                        )
                    )

                    isReturnItemToHistoty = false

                    viewState.goBack()
                }


                basketBus.sendEvent(BasketEvent(it.list).apply {
                    from = ProductCardPresenter::class.simpleName ?: ""
                })
            }, { error: Throwable ->
                EventBus.getDefault().post(UIMessageObject(UIMessages.SHOW_ERORR_ADDING_TO_CART))
                if (error is ItemNotFoundException) {
                    refreshedIntoBasket(CartItem.empty())
                } else {
                    viewState.setToBasketCounterLoading(false)
                }
            })
        }

    }

    /**
     * Takes the init product's context when it has a scheme, else the cached basket line's
     * context, then sets gcsCategory on that same object, using -1 when no category id is given.
     */
    private fun getContextInfo(): ECartItemContextInfo {
        val contextInfo = if (initialDataSet.data is InitDataByProduct) {
            val initData = initialDataSet.data as InitDataByProduct

            if(initData.contextInfo.hasScheme()) {
                initData.contextInfo
            } else {
                cachedBasketData.cartItemContextInfo
            }
        } else {
            cachedBasketData.cartItemContextInfo
        }

        contextInfo.gcsCategory = initialDataSet.gcsCategoryId ?: -1L

        return contextInfo
    }

    /**
     * Set by returnItemToBasket and cleared in addToBasket's success handler.
     */
    var isReturnItemToHistoty = false

    fun returnItemToBasket() {

        isReturnItemToHistoty = true

        addToBasket()
    }

    /**
     * Casts initialDataSet to ChangerCardDataSet, so it is meant for changer cards. One replace
     * call adds the actual price item with the init amount and deletes the old offer described by
     * what.
     */
    fun replaceItemInBasket() {
        val initDataSet = initialDataSet as ChangerCardDataSet

        val data = userBus.subject.value as UserChangedEvent?

        data?.let {
            val agencyId = it.data.office?.agency?.agentId ?: 0

            viewState.setToBasketCounterLoading(true)

            val addData = AddToBasketData(
                getActualPriceItem().detailOffer,
                if (::cachedBasketData.isInitialized) cachedBasketData.cartItemContextInfo else null,
                initialDataSet.data.amount,
                it.data.user?.addressInfo?.settlementId?.toString() ?: "",
                null,
                it.data.user?.addressInfo?.settlement ?: "",
                agencyId,
                true,
                it.data.user?.addressInfo?.country ?: ""
            )

            val detailOffer = DetailOffer(
                Detail(
                    initDataSet.what.oem,
                    initDataSet.what.brand
                ),
                initDataSet.what.offerId,
                initDataSet.what.priceListId,
                false
            )

            val deleteData =
                DeleteFromBasketData(
                    detailOffer, agencyId
                )


            ucReplaceInShopCart.setData(ReplaceBasketItemData(addData, deleteData))

            // onItemReplaced is passed as the finishing callback; errors are handled as in
            // addToBasket.
            ucReplaceInShopCart.execute({ }, { error ->
                if (error is ItemNotFoundException) {
                    refreshedIntoBasket(CartItem.empty())
                } else {
                    viewState.setToBasketCounterLoading(false)
                }
            }, {
                viewState.onItemReplaced()
            })
        }
    }

    /**
     * For a fromCart and expired card it takes the first loaded price or empty; otherwise a set
     * originalPriceItem wins, else the first loaded price, else empty. For example no original
     * item and prices [p1, p2] give p1.
     */
    fun getActualPriceItem(): EPriceItem {
        val item =
            if (initialDataSet.fromCart && initialDataSet.expired && cachedProductData.prices.isNotEmpty()) {
                cachedProductData.prices.first()
            } else if (initialDataSet.fromCart && initialDataSet.expired && cachedProductData.prices.isEmpty()) {
                return PriceItem.empty()
            } else if (!::cachedProductData.isInitialized && initialDataSet.originalPriceItem == PriceItem.empty()) {
                return PriceItem.empty()
            } else if (initialDataSet.originalPriceItem == PriceItem.empty() && ::cachedProductData.isInitialized && cachedProductData.prices.isEmpty()) {
                return PriceItem.empty()
            } else if (initialDataSet.originalPriceItem == PriceItem.empty()) {
                cachedProductData.prices.first()
            } else {
                initialDataSet.originalPriceItem
            }

        return item
    }

    /**
     * A used item with used-info images shows only the first of them; otherwise the product images
     * are used.
     */
    fun getActualImages(): List<String> {
        val item = getActualPriceItem()

        if (item.used) {
            if (item.usedInfoImages.isNotEmpty()) {
                return listOf(item.usedInfoImages.first())
            }
        }

        return getActualProduct().images
    }

    /**
     * Returns Product.copy() of the cached product with prices set to just the actual price item,
     * or none when it is empty.
     */
    fun getActualProduct(): EProduct {
        val item = getActualPriceItem()

        val clonedProduct = (cachedProductData as Product).copy()

        if (item.isNotEmpty()) {
            clonedProduct.setPrices(listOf(item))
        } else {
            clonedProduct.setPrices(listOf())
        }

        return clonedProduct
    }


    //region INFOS

    fun clickedPromotionInfo() {
        // Needs a cached product with a promotion and a user; loads the action details, tracks
        // them with missing dates as Date(0), then opens the promotion product list.
        if (::cachedProductData.isInitialized && cachedProductData.hasPromotion()) {
            val promotion = cachedProductData.promotion!!

            val data = userBus.subject.value as UserChangedEvent?
            data?.let {
                val agencyId = it.data.office?.agency?.agentId ?: 0

                viewState.showProgress()

                ucMarketingInfo.dispose()
                ucMarketingInfo.refresh()

                ucMarketingInfo.setData(MarketingActionDetailsData(agencyId, promotion.marketingActionId))
                ucMarketingInfo.execute({
                    val marketingInfo = it.marketingActionDetails

                    activityTrackingBus.sendCommand(MarketingActionDetail(
                        forAllBrands = marketingInfo.isForAllBrands,
                        id = marketingInfo.id,
                        name = marketingInfo.name,
                        activeTo = marketingInfo.activeTo ?: java.util.Date(0),
                        articleId = marketingInfo.articleId,
                        activeFrom = marketingInfo.activeFrom ?: java.util.Date(0),
                        articleUrl = marketingInfo.articleUrl,
                        brands = marketingInfo.brands
                    ))

                    viewState.hideProgress()

                    val productTypeId = cachedProductData.productTypeId
                    viewState.goToPromotionProducts(productTypeId, 0, cachedProductData.promotion!!)
                }, {
                    it.printStackTrace()
                    viewState.hideProgress()
                })
            }
        }

    }

    fun clickedSelfOrderInfo() {
        viewState.openSelfOrderInfo()
    }

    fun clickedLoyaltyPolicyInfo() {
        viewState.openLoyaltyInfo()
    }

    //region ASK
    fun clickedAsk() {
        // The amount is the cart amount when above 0.0, truncated so 2.7 gives 2, else the init
        // data amount.
        if (::cachedProductData.isInitialized) {

            val lastAmount = getActualProduct()
            val actualAmount = if (::cachedBasketData.isInitialized && cachedBasketData.amount > 0.0)
                cachedBasketData.amount.toInt() else initialDataSet.data.amount
            viewState.openAskQuestionDialog(lastAmount, actualAmount)
        }
    }

    fun openDisableDeliveryDialog() {
        // Passes the profile as held now, which is the empty profile if loading has not finished.
        viewState.openDisableDeliveryDialog(shopProfile)
    }

    //endregion

    //region EVALUATE
    fun goToEvaluation() {
        // Same amount rule as clickedAsk, with the GCS category id passed on too.
        if (::cachedProductData.isInitialized) {

            val lastAmount = getActualProduct()
            val actualAmount = if (::cachedBasketData.isInitialized && cachedBasketData.amount > 0.0)
                cachedBasketData.amount.toInt() else initialDataSet.data.amount
            viewState.goToEvaluation(lastAmount, actualAmount, initialDataSet.gcsCategoryId)
        }
    }
    //endregion

    //region REVIEWS
    fun clickedCreateReview() {

        // Needs a user event; a non-empty token with a loaded product opens the review form,
        // otherwise authorization opens.
        val data = userBus.subject.value as UserChangedEvent?
        data?.let {
            if (it.data.token.isNotEmpty() && ::cachedProductData.isInitialized) {
                viewState.goToCreateReview(cachedProductData)
            } else {
                viewState.goToAuthorization()
            }
        }
    }

    fun clickedShowReviews() {
        if (::cachedProductData.isInitialized) {
            viewState.goToReviews(cachedProductData)
        }
    }
    //endregion

    //region CHANGER
    fun clickedWrongAnalog() {
        if (::cachedProductData.isInitialized) {
            viewState.openWrongAnalogReporting(getActualProduct())
        }
    }

    /**
     * Uses the cart amount when the line is non-empty and above 0.0, else 1.
     */
    fun clickedReplace() {
        if (::cachedBasketData.isInitialized) {
            val lastAmount = getActualProduct()
            val actualAmount = if (cachedBasketData.isNotEmpty() && cachedBasketData.amount > 0.0)
                cachedBasketData.amount.toInt() else 1
            viewState.goToReplaceItemInBasket(lastAmount, actualAmount)
        }
    }

    fun galleryImageClicked(position: Int) {
        // Builds the same images-plus-videos list as initGallery so the clicked position lines up.
        val images = getActualImages() + getActualProduct().videos
        viewState.showFullScreenGalleryPage(position, images, cachedProductData.productPageUrl)
    }

    fun clickedScheme() {
        viewState.goToScheme(getContextInfo())
    }


    // USER ACTIONS
    fun relatedProductClicked(position: Int) {
        // Indexes the cached related list with the clicked position.
        viewState.goToRelatedProductPricing(
            cachedRelatedProducts[position]
        )
    }

    fun showAllRelatedClick() {
        viewState.goToRelatedList(cachedRelatedProducts)
    }

    fun shareClicked() {
        viewState.shareProduct(cachedProductData.productPageUrl)
    }


    //Работа с пользователем
    fun isAuth() = userBus.subject.value?.data?.token?.run {
        return@run this.isNotEmpty()
    } ?: false

    /**
     * Loads user data, then sends wrong-analog feedback; the init data must be InitDataByProduct,
     * and its requested oem is sent with spaces removed, so "AB 12" becomes "AB12".
     */
    fun reportWrongAnalog(mesasge: String) {
        ucUserDataCase.execute({
            val user = it.data

            val dataByProduct =
                initialDataSet.data as InitDataByProduct

            // Phone and email use their principal or an empty string; the price list id comes from
            // the product's first price.
            val wrongCrossFeedbackDTO = WrongCrossFeedbackDTO(
                oemRequested = dataByProduct.originalOem.replace(" ", ""),
                brandRequested = dataByProduct.originalBrand,
                phone = RegistrationInfo.getPhone(user)?.principal ?: "",
                oem = cachedProductData.oem,
                name = user.name.name ?: "",
                priceListId = cachedProductData.prices.first().detailOffer.priceListId,
                message = mesasge,
                brand = cachedProductData.brand,
                email = RegistrationInfo.getEmail(user)?.principal ?: ""
            )

            ucFeedabckCase.setData(SendWrongCrossData(wrongCrossFeedbackDTO))
            ucFeedabckCase.execute({ }, {
                it.printStackTrace()
            })
        })


    }

    fun usedInfoBtnClick() {
        // A missing delivery date is passed as Date(0).
        viewState.usedInfoBtnClick(getActualProduct(), getActualPriceItem().deliveryDate ?: java.util.Date(0))
    }
}
