/*
 * Shows the used-item info screen for the OEMItem carried by a Form, and reflects add-to-cart
 * progress that arrives as EventBus UI messages. On first attach the content is hidden and then
 * immediately shown with the progress hidden. After that, the presenter registers on the default
 * EventBus. Registration follows the view's lifecycle: destroyView unregisters, and attachView
 * registers again when needed, so messages reach the view state only while a view is attached.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.products.used_info

import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.Form
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.ProductInfoDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.usedInfo.UsedInfoView
import dratalia.ru.auto3n.modules.screens.UIMessageObject
import dratalia.ru.auto3n.modules.screens.UIMessages

import moxy.InjectViewState
import moxy.MvpPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@InjectViewState
class UsedInfoPresenter constructor(form: Form,
                                    private val main: Scheduler,
                                    private val async: Scheduler,
                                    private val web: WebRepository) : MvpPresenter<UsedInfoView>() {

    private var mOEMItem: OEMItem
    private var scenarioType: Int = -1

    init {
        // The dataset must be a ProductInfoDataset; any other type makes this cast throw.
        mOEMItem = (form.dataset as ProductInfoDataset).oemItem
    }

    fun cacheType(type: Int) {
        this.scenarioType = type
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Content starts hidden; prepareInfo below switches it back on in the same pass.
        viewState.showContent(false)
        prepareInfo(mOEMItem)

        // Registered after the view state has been set up, so an incoming message lands on a
        // screen that already shows content.
        EventBus.getDefault().register(this)
    }

    override fun destroyView(view: UsedInfoView?) {
        // Unregisters before the superclass detaches the view, so no message handler runs while
        // the view is being torn down.
        EventBus.getDefault().unregister(this)
        super.destroyView(view)
    }

    override fun attachView(view: UsedInfoView?) {
        super.attachView(view)
        // The check is needed because onFirstViewAttach may already have registered. EventBus
        // rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun prepareInfo(mOEMItem: OEMItem) {
        viewState.showContent(true)
        viewState.hideProgress()
        viewState.update()
    }

    private fun addToCart() {

        viewState.showContent(true)
        viewState.hideProgress()
        viewState.update()
    }


    fun clickedToBack() {
        viewState.goToBack()
    }


    /**
     * ThreadMode.MAIN makes EventBus deliver on the Android main thread, so the view state can be
     * touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeUIMessages(message: UIMessageObject) {
        // Each of the four cart keys maps to exactly one view command. Every other key is ignored.
        when (message.messageKey) {
            UIMessages.START_LOADING_ADDING_TO_CART ->
                viewState.showAddToCartProgress()

            UIMessages.STOP_LOADING_ADDING_TO_CART ->
                viewState.hideAddToCartProgress()

            UIMessages.SHOW_ERORR_ADDING_TO_CART ->
                viewState.showAddToCartError()

            UIMessages.ADDING_TO_CART_COMPLETE ->
                viewState.addToCartComplete()

            else -> {}
        }
    }
}
