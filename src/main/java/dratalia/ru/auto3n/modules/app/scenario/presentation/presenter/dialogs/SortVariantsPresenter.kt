/*
 * Drives a sort-choice dialog. Apply starts disabled until a variant is picked, each pick is shown
 * and enables Apply, and clickedApply passes the last pick to the view.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.dialogs

import dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.story.SortVariantsView
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class SortVariantsPresenter : MvpPresenter<SortVariantsView>() {

    /**
     * NONE means no variant has been picked yet.
     */
    private var selected: SortVariantsView.Type = SortVariantsView.Type.NONE

    //INITIALIZE-----------------------------------------------------------------------------------
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.initializeViews()
        viewState.initializeListeners()
        // On a fresh presenter this is still NONE, so Apply is disabled. The first branch runs
        // only if changedVariant was called before the first attach.
        if (selected != SortVariantsView.Type.NONE) {
            viewState.showSelect(selected)
        } else {
            viewState.disableApply()
        }
    }
    //---------------------------------------------------------------------------------------------
    //CHANGE---------------------------------------------------------------------------------------
    fun changedVariant(type: SortVariantsView.Type) {
        selected = type
        viewState.showSelect(type)
        // Calling this on every pick is what lifts the disable set at first attach.
        viewState.enableApply()
    }
    //---------------------------------------------------------------------------------------------
    //CLICK----------------------------------------------------------------------------------------
    fun clickedCancel() {
        viewState.doCancel()
    }

    fun clickedApply() {
        viewState.doApply(selected)
    }
    //---------------------------------------------------------------------------------------------
}
