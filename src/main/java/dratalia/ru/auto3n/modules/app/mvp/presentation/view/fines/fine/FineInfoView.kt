/*
 * Declares the screen contract a presenter drives to render one fine's details: photos, map, the
 * KOAP block, receipt and payee fields, status, discount, amount and navigation. Moxy reads the
 * strategy annotations. The interface-level AddToEndSingleStrategy keeps the latest call of each
 * command type so it can be replayed to a view that attaches later. Methods marked
 * OneExecutionStateStrategy (gallery, map showing and map progress, and all navigation) are
 * delivered once and then forgotten.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fine

import kotlin.Pair

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Default strategy for every method not annotated otherwise. A view that attaches or re-attaches
 * receives the last call of each such method again, in queue order.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface FineInfoView : MvpView {

    fun removeMargin()

    /**
     * Marked one-shot so that a re-attached view does not receive this call a second time.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showGallery(main: String, list: List<String>)

    fun showMapError()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMap(latitude: Double, longitude: Double)

    fun hideMap()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMapProgress()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideMapProgress()

    fun showPhotosProgress()

    fun hidePhotosProgress()

    fun hidePhotos()

    fun showNoPhotos()

    fun showBasePhotos()

    fun showPhotos(photos: List<String>)

    fun hideDividerUnderInfoBlock()

    fun showDividerUnderInfoBlock()

    fun hideDividerUnderPlaceBlock()

    fun showDividerUnderPlaceBlock()

    fun hideDividerUnderKoapBlock()

    fun showDividerUnderKoapBlock()

    /**
     * Navigation calls are one-shot: each is applied once and then dropped, so a restored view
     * never receives the same navigation call twice.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToBack()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToBigMap(location: Pair<Double, Double>, address: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToPayByFine(form: FinesForm)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToPaymentDocuments(form: FinesForm)

    fun viewAsAnonymous()

    /**
     * needPay, and the documents flag below, are stored with their command, so the last value
     * passed is the one a re-attached view gets.
     */
    fun viewAsAuthorized(needPay: Boolean)

    fun viewAsAuthorizedDocuments(documents: Boolean)

    fun initTitle(title: String)

    fun initOffenseDate(has: Boolean, date: String)

    fun initAmount(amountToPay: String)

    fun initAmountAsPartial(amountTopay: String)

    fun initKoapDescription(description: String)

    fun hideKoap()

    fun showKoap(koap: String)

    fun hideKoapDescription()

    fun showKoapDescription()

    fun hideKoapButton()

    fun showKoapButtonAsClosed()

    fun showKoapButtonAsOpened()

    fun hideReceiptBlock()

    fun showReceiptBlock(receiptNumber: String)

    fun hideReceiptDateBlock()

    fun showReceiptDateBlock(receiptDate: String)

    fun hideInnBlock()

    fun showInnBlock(inn: String)

    fun hideOktmoBlock()

    fun showOktmoBlock(oktmo: String)

    fun hideSubdivisionBlock()

    fun showSubdivisionBlock(subdivision: String)

    fun hideSubdivisionPhoneBlock()

    fun showSubdivisionPhoneBlock(phone: String)

    fun hideOffensePlace()

    fun showOffensePlace(place: String)

    fun hideDiscount()

    fun showDiscount(amount: String, has: Boolean, discountMessage: String)

    fun hideStatus()

    fun showStatusAsBad(status: String)

    fun showStatusAsGood(status: String)

    fun showStatusAsBlocked(status: String)

    fun hideFineDescription()

    fun showFineDescription(description: String)
}
