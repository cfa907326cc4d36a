/*
 * Declares every call the product card screen's presenter can make on its view: showing and hiding
 * blocks, binding prices, discounts, gallery, attributes and reviews, switching the cart counter
 * mode, and opening other screens. Under Moxy, methods without their own annotation take the
 * interface-level AddToEndSingleStrategy: they are kept as state and replayed, newest call only,
 * to a view that attaches later. Methods marked OneExecutionStateStrategy are delivered once and
 * then dropped. ProductCardView$$State implements this interface, queues each call and forwards it
 * to the attached views.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui

import java.util.Date

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EDiscountInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EMarketingActionInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shopProfile.EShopProfile
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItemContextInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ProductCardPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.ProductCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.additional_actions.AdditionalActionsMode

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Default for every method below without its own annotation. A repeated call replaces the earlier
 * queued call of the same method, so a reattached view receives only the newest arguments.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface ProductCardView : MvpView {

    /**
     * enableActions and disableActions are separate commands, so both can stay queued at once. On
     * replay the one called most recently sits last and decides the final state.
     */
    fun enableActions()
    fun disableActions()

    fun showScheme()
    fun hideScheme()
    fun hideInputKeyboard()
    fun initViews()
    fun setUnavailable()
    fun initAvailabilityInfo(data: EPriceItem)

    /**
     * Data-binding calls such as this one are replayed state, so a recreated view is refilled with
     * the last list, product and data set it was given.
     */
    fun initAttributes(list: List<EAttribute>)
    fun updateActionsBlock(product: EProduct, dataSet: ProductCardDataSet)
    fun updateActionBlockReviews(reviewsCount: Int)
    fun hideGallery()
    fun initGallery(images: List<String>)
    fun showProductName(name: String, brand: String, oem: String)

    fun showShare()
    fun hideShare()
    fun visualizePrices(simple: Boolean, priceItem: EPriceItem)
    fun visualizeDiscountAsContract(discountInfo: EDiscountInfo)
    fun visualizeDiscountAsSelfOrder(discountInfo: EDiscountInfo)
    fun visualizePromotions(marketingActionInfo: EMarketingActionInfo)

    fun commentsCountAsWritable()
    fun commentsCountAsCount(count: Int)
    fun setScore(score: Double)
    fun setInCartQuantity(quantity: Int)
    fun disableCountUpBtn(disable: Boolean)
    fun setUsedLimitAmount(amount: Int)
    fun setToBasketCounterLoading(loading: Boolean)
    fun showBottomEvaluationBlock()
    fun showTopEvaluationBlock()

    /**
     * Each counter mode is its own method, so up to six mode commands can be queued together. The
     * mode set last is at the end of the queue and wins on replay.
     */
    fun setCounterModeAdd()
    fun setCounterModeCounter()
    fun setCounterModeReplace()
    fun setCounterModeReturn()
    fun setCounterModeLook()
    fun setCounterModeNone()
    fun updateAdditionalPricingBlock(dataSet: ProductCardDataSet, priceItem: EPriceItem)

    /**
     * Run-once, so the full-screen gallery is not reopened when a view reattaches. Callers may
     * omit productLink and get the default declared here.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFullScreenGalleryPage(
        position: Int,
        images: List<String>,
        productLink: String = "",
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openLoyaltyInfo()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openSelfOrderInfo()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openAskQuestionDialog(product: EProduct, amount: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openWrongAnalogReporting(product: EProduct)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToAuthorization()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToReviews(product: EProduct)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToEvaluation(product: EProduct, amount: Int, gcsCategoryId: Long?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToCreateReview(product: EProduct)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToPromotionProducts(
        productTypeId: Long,
        applicabilityGroup: Long,
        marketingAction: EMarketingActionInfo
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToReplaceItemInBasket(product: EProduct, amount: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToScheme(contextInfo: ECartItemContextInfo)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openDisableDeliveryDialog(shopProfile: EShopProfile)

    /**
     * goBack runs once, like the navigation above, so it is not applied again to a
     * view attached later.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goBack()

    /**
     * This annotation repeats the interface default, so removing it would not change how mode
     * changes are queued.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setAdditionalActionsMode(mode: AdditionalActionsMode)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun usedInfoBtnClick(product: EProduct, date: Date)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun shareProduct(url: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessageWrongAnalogWithError(error: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onItemReplaced()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showOverMaxQuantityMessage()

    /**
     * Inherits the replayed default, so a recreated view gets back the last related products list.
     */
    fun showRelatedProducts(products: List<EProduct>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToRelatedProductPricing(product: EProduct)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToRelatedList(list: List<EProduct>)

    /**
     * The show call takes the type and the hide call takes none. As separate commands both can
     * stay queued, and the later call ends up applied last on replay.
     */
    fun showApplicabilityButton(type: ProductCardPresenter.ApplicabilityType)
    fun hideApplicabilityButton()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToApplicability(dataSet: DataSet)

    fun showDescriptionButton()
    fun hideDescriptionButton()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToDescriptionInfo(dataSet: DataSet)

    fun showUsageButton()
    fun hideUsageButton()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToUsageInfo(dataSet: DataSet)

    /**
     * Progress and content toggles are replayed state. After reattaching, the view shows whichever
     * call of each pair was made most recently.
     */
    fun showProgress()
    fun hideProgress()
    fun showContent()
    fun hideContent()

}
