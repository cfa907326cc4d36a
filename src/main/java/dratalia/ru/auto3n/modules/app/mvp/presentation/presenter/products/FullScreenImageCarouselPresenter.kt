/*
 * Presents a full-screen carousel of image strings taken from a Form's dataset. The constructor
 * reads the images once. When the first view attaches, the presenter sets up the toolbar and then
 * pushes the whole array to the view through the view state. The back click only forwards
 * navigation to the view.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.products

import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.Form
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.ImageCarouselDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.fullScreenCarousel.FullScreenImageCarouselView

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class FullScreenImageCarouselPresenter constructor(form: Form,
                                                   private val main: Scheduler,
                                                   private val async: Scheduler) : MvpPresenter<FullScreenImageCarouselView>() {
    private var images: Array<String>
    /**
     * Stays -1 until cacheType stores a value.
     */
    private var scenarioType: Int = -1

    init {
        // The dataset must be an ImageCarouselDataset; any other type makes this cast throw, so
        // the presenter cannot be built.
        images = (form.dataset as ImageCarouselDataset).images
    }

    fun cacheType(type: Int) {
        this.scenarioType = type
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.initToolbar()
        prepareInfo(images)
    }

    private fun prepareInfo(images: Array<String>) {
        viewState.update(images)
    }

    fun clickedToBack() {
        viewState.goToBack()
    }

}
