package dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.dialogs

import dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.gallery.GalleryView
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo
import moxy.InjectViewState
import moxy.MvpPresenter

/**
 * Expects a non-empty sources list, since the item at position is read from it.
 */
@InjectViewState
class GalleryPresenter(
        private val mainPath: String,
        private val sources: List<ImageInfo>
) : MvpPresenter<GalleryView>() {

    private var position: Int = positionAt(mainPath, sources)

    //INITIALIZE-----------------------------------------------------------------------------------
    override fun attachView(view: GalleryView?) {
        // This runs on every attach, not only the first. The position is worked out from
        // mainPath once, so a position reached by swiping is kept across attaches.
        super.attachView(view)
        viewState.initializeViews()
        viewState.initializeListeners()
        viewState.updateGallery(sources, sources[position])
        refreshCounter()
    }

    /**
     * Returns 0 when no path matches, so the first item is shown.
     */
    private fun positionAt(mainPath: String, list: List<ImageInfo>): Int {
        for (i in list.indices)
            if (list[i].path == mainPath)
                return i
        return 0
    }
    //---------------------------------------------------------------------------------------------
    //CLICK----------------------------------------------------------------------------------------
    fun clickedBack() {
        viewState.doCancel()
    }

    fun clickedPrevious() {
        viewState.doPrevious()
    }

    fun clickedFollowing() {
        viewState.doFollowing()
    }

    fun clickedTitle(position: Int) {
        // position comes from the view and must be a valid index into sources.
        viewState.doGoReview(sources[position].path ?: "")
    }
    //---------------------------------------------------------------------------------------------
    //CHANGE---------------------------------------------------------------------------------------
    fun changedItem(value: Int) {
        position = value
        refreshCounter()
    }
    //---------------------------------------------------------------------------------------------
    //OTHER----------------------------------------------------------------------------------------
    private fun refreshCounter() {
        // position is 0-based and the counter is 1-based. At position 2 of 5 it shows 3 of 5 with
        // both buttons on. With a single image, both buttons are off.
        if (position + 1 == sources.size) {
            viewState.disableFollowing()
        } else {
            viewState.enableFollowing()
        }
        if (position == 0) {
            viewState.disablePrevious()
        } else {
            viewState.enablePrevious()
        }
        viewState.updateCounter(position + 1, sources.size)
    }
    //---------------------------------------------------------------------------------------------
}
