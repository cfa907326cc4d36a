/*
 * Supplies the view state for FullScreenImageCarouselPresenter: each getViewState call returns a
 * new FullScreenImageCarouselView$$State, which the presenter's view commands pass through.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.products

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.fullScreenCarousel.`FullScreenImageCarouselView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `FullScreenImageCarouselPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `FullScreenImageCarouselView$$State`()

}
