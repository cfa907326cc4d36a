/*
 * Defines what a presenter can tell a single shop's profile screen to do. This covers which
 * sections are visible, contact, payment and delivery details, reviews, photos, progress and
 * navigation. Each method has a Moxy state strategy that decides whether the call is stored and
 * replayed to a view that attaches later. Methods without their own annotation use the
 * interface-level strategy and are kept as the latest call of their kind. Navigation, progress and
 * opening actions run once, and dropMain is never stored.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.main

import kotlin.Pair

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopProfile

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * This is the default for every unannotated method below. A new call replaces the stored call of
 * the same method and moves it to the end of the replay queue.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface ShopView : MvpView {

    @StateStrategyType(value = SkipStrategy::class)
    fun dropMain()

    /**
     * The call is queued only until a view receives it and is then dropped. Reattaching does not
     * navigate again, but a call made while no view is attached still runs on the next attach.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun goToBack()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun goToReviews(profile: EShopProfile)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun goToAbout(urls: List<String>, about: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun goToBillings(profile: EShopProfile)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun goToBonusProgram(profile: EShopProfile)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun goToAuthorization()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun goToReviewsAsWriter(profile: EShopProfile)

    fun errorGallery()

    fun showGallery(url: String, urls: List<String>)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showProgress()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun hideProgress()

    /**
     * Each show/hide or Single/Multiple pair is two separate stored commands. After replay, the
     * state comes from whichever of the pair was called last.
     */
    fun showPhonesTitleAsSingle()
    fun showPhonesTitleAsMultiple()

    fun showMap()
    fun hideMap()

    fun showPage()

    fun showNoPage()

    fun hidePaymentByPrePay()
    fun visualizePaymentByPrePay()

    fun visualizeShopName(shopName: String)

    fun visualizeCompanyName(companyName: String)

    fun visualizeReviewsAsEmpty(maxRating: Int)

    fun visualizeReviewsAsHas(count: String, rating: Float, maxRating: Int)

    fun hideShopAs()

    fun visualizeShopAsSelected()

    fun visualizeShopAsUnSelected()

    fun hideEmailBlock()

    fun hidePhoneBlock()

    fun hideAddressBlock()

    fun hideWhatsAppBlock()

    fun hideWorkTimeBlock()

    fun hidePaymentByCard()

    fun hidePaymentByCash()

    fun hideDeliveryBlock()

    fun showDeliveryBlock()

    fun hidePaymentsBlock()

    fun showPaymentsBlock()

    fun hideAbout()

    fun showAbout()

    fun hideReviews()

    fun showReviews()

    fun hideBonuses()

    fun showBonuses()

    fun hidePhotosBlock()

    /**
     * This runs once, so a view that attaches later does not repeat the action.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openWhatsApp(whatsApp: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openCall(phone: String)

    fun hideDeliveryAuto3N()

    fun hideDeliveryCourier()

    fun hideDeliveryPickups()

    fun visualizePaymentByCard()

    fun visualizePaymentByCash()

    fun visualizeDeliveryAuto3N()

    fun visualizeDeliveryCourier()

    fun visualizeEmail(email: String)

    fun visualizeWorkTime(workTime: String)

    fun visualizeWhatsApp(whatsApp: String)

    fun visualizeDeliveryPickups(pickups: String)

    fun visualizeAddress(address: String, latitude: Double, longitude: Double)

    fun visualizeOtherPhones(pairs: List<Pair<String, String>>)

    fun visualizePrimaryPhones(pairs: List<Pair<String, String>>)

    fun visualizePhotos(photos: List<String>)
}
