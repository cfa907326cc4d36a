/*
 * Loads an agent's bonus terms from WebRepository and shows up to three rows: discount by items,
 * bonuses for registration and discount for self-ordering. prepare runs on the first attach and on
 * retry. It resets the screen, cancels any earlier load, shows progress, then fetches on the async
 * scheduler and renders on the main one. The rules and back clicks only forward navigation.
 * onDestroy cancels the pending load.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.shop

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopBonuses
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.bonuses.ShopBonusesView

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class ShopBonusesPresenter constructor(private val agentId: Long,
                                       private val main: Scheduler,
                                       private val async: Scheduler,
                                       private val web: WebRepository)
    : MvpPresenter<ShopBonusesView>() {

    /**
     * Holds the current load so that prepare can cancel it and onDestroy can dispose it. It is
     * null before the first load.
     */
    private var dispBonuses: Disposable? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        prepare()
    }

    fun clickedToBack()  { viewState.goToBack() }

    fun clickedToRules() { viewState.goToRules() }

    fun clickedToAgain() { prepare() }

    /**
     * Disposing before super ends the request, so no result reaches the view state after the
     * presenter is destroyed.
     */
    override fun onDestroy() {
        dispBonuses?.dispose()
        super.onDestroy()
    }

    /**
     * Resets the screen before a load by hiding the error state and the container. The
     * subscription itself is cancelled in prepare.
     */
    private fun dispose() {
        viewState.hideErrorSW()
        viewState.hideContainer()
    }

    private fun prepare() {
        dispose()

        // Cancelling the previous load keeps a slower earlier response from rendering after a
        // retry.
        if (dispBonuses != null && !dispBonuses!!.isDisposed)
            dispBonuses!!.dispose()

        viewState.showProgress()

        dispBonuses = web.getShopBonuses(agentId)
                .subscribeOn(async)
                .observeOn(main)
                .subscribeBy(onError = {
                    it.printStackTrace()
                    viewState.showErrorSW()
                    viewState.hideProgress()
                }, onNext = { bonuses ->
                    tryDiscountByItems(bonuses)
                    tryBonusesByRegistration(bonuses)
                    tryDiscountBySelfOrdering(bonuses)

                    viewState.showContainer()
                    viewState.hideProgress()
                })
    }

    private fun tryDiscountByItems(bonuses: EShopBonuses) {
        if (bonuses.hasDiscountByItems())
            // The view receives the text already formatted by formattedDiscountItemsAll, not a raw
            // number.
            viewState.visualizePercentByItems(bonuses.formattedDiscountItemsAll())
        else
            viewState.hidePercentByItems()
    }

    private fun tryBonusesByRegistration(bonuses: EShopBonuses) {
        if (bonuses.hasBonusesByRegistration())
            viewState.visualizeBonusesByRegistration(bonuses.bonusesByRegistration)
        else
            viewState.hideBonusesByRegistration()
    }

    private fun tryDiscountBySelfOrdering(bonuses: EShopBonuses) {
        if (bonuses.hasDiscountBySelfOrdering())
            viewState.visualizeDiscountBySelfOrdering(bonuses.percentDiscountBySelfOrdering)
        else
            viewState.hideDiscountBySelfOrdering()
    }

}
