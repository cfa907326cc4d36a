/*
 * Gives Moxy a new GalleryView state object, which records the presenter's view commands and
 * replays them to attached views.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.dialogs

import dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.gallery.`GalleryView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `GalleryPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `GalleryView$$State`()
    }
}
