/*
 * Runs the promotions screen. It shows the promotions handed in through the form's dataset, or
 * fetches them for the current agent from the web repository when none were given, and fetches
 * again whenever an EventChanged arrives on the shared bus. Both subscriptions work on the io
 * scheduler, report on the main thread, and are disposed before replacement and on destroy.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.marketing

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import dratalia.ru.auto3n.modules.app.mvp.bus.settlement.Event
import dratalia.ru.auto3n.modules.app.mvp.bus.settlement.EventChanged
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.marketing.EMarketingActionDetail
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.marketing.PromotionsView
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.Form
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.PromotionsDataset
import dratalia.ru.auto3n.modules.app.utils.UriBuilderUtil
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class PromotionsPresenter(
    form: Form,
    private val bus: PublishSubject<Event>,
    private val web: WebRepository
) : MvpPresenter<PromotionsView>() {

    /**
     * Requires form.dataset to be a PromotionsDataset; any other type makes this cast throw while
     * the presenter is constructed.
     */
    private var promotions: List<EMarketingActionDetail> =
        (form.dataset as PromotionsDataset).actions

    private var disposable: Disposable? = null
    private var disposableActions: Disposable? = null

    override fun onFirstViewAttach() {
        viewState.initToolbar()

        // An empty starting list is treated as not loaded yet, so the screen fetches instead of
        // showing nothing.
        if (promotions.isNotEmpty()) {
            viewState.update(promotions)
        } else {
            refreshPromotions()
        }

        disposable?.run { if (!isDisposed) dispose() }
        disposable = bus
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it is EventChanged }
            .subscribe({ refreshPromotions() }, { it.printStackTrace() })
    }

    fun clickedToBack() {
        viewState.goToBack()
    }

    fun clickedToPromotion(promotion: EMarketingActionDetail) {
        viewState.goToPromotion(promotion)
    }

    fun clickedToProductsCatalog() {
        viewState.goToProductsCatalog()
    }

    override fun onDestroy() {
        disposable?.run { if (!isDisposed) dispose() }
        disposableActions?.run { if (!isDisposed) dispose() }
        super.onDestroy()
    }

    private fun refreshPromotions() {
        viewState.showProgress()

        val idAgent = UriBuilderUtil.getAgentId()
        // Cancelling the earlier request keeps a slower, stale response from overwriting a newer
        // one.
        disposableActions?.run { if (!isDisposed) dispose() }
        disposableActions = web
            .getMarketingActionsByAgent(idAgent.toInt())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                promotions = it
                // An empty result shows the no-promotions state rather than an empty list.
                if (it.isNotEmpty()) {
                    viewState.update(it)
                } else {
                    viewState.showNoPromotions()
                }
                viewState.hideProgress()
            }, {
                // On failure the previous list stays on screen and only the progress indicator is
                // cleared.
                it.printStackTrace()
                viewState.hideProgress()
            })
    }

}
