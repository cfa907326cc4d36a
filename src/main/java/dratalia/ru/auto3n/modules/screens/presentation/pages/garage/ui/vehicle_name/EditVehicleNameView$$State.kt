/*
 * Stands between EditVehicleNamePresenter and its views. Each view method wraps its arguments in a
 * ViewCommand, records it in viewCommands and forwards the call to every attached view. Commands
 * stay queued according to their strategy and are replayed to views that attach later.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle_name

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `EditVehicleNameView$$State` : MvpViewState<EditVehicleNameView>(), EditVehicleNameView {
    override fun initViews() {
        val PGOCMvpViewCommand = InitViewsCommand()
        // Recording happens before the view check, so the command is kept even with no view
        // attached and reaches the next view that attaches.
        viewCommands.beforeApply(PGOCMvpViewCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.initViews()
        }
        // afterApply lets the strategy act after delivery; under OneExecutionStateStrategy the
        // command is dropped here.
        viewCommands.afterApply(PGOCMvpViewCommand)
    }

    override fun setCurrentName(name: String) {
        val PGOCMvpViewCommand = SetCurrentNameCommand(name)
        viewCommands.beforeApply(PGOCMvpViewCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setCurrentName(name)
        }
        viewCommands.afterApply(PGOCMvpViewCommand)
    }

    override fun showLoading(loading: Boolean) {
        val PGOCMvpViewCommand = ShowLoadingCommand(loading)
        viewCommands.beforeApply(PGOCMvpViewCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showLoading(loading)
        }
        viewCommands.afterApply(PGOCMvpViewCommand)
    }

    override fun onNameUpdated() {
        val PGOCMvpViewCommand = OnNameUpdatedCommand()
        viewCommands.beforeApply(PGOCMvpViewCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.onNameUpdated()
        }
        viewCommands.afterApply(PGOCMvpViewCommand)
    }


    inner class InitViewsCommand :
            ViewCommand<EditVehicleNameView>("initViews", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EditVehicleNameView) {
            view.initViews()
        }
    }


    /**
     * AddToEndSingleStrategy keeps only the latest command of this type, so after names A and then
     * B, a reattached view receives only B.
     */
    inner class SetCurrentNameCommand(@JvmField val name: String) :
            ViewCommand<EditVehicleNameView>("setCurrentName", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EditVehicleNameView) {
            view.setCurrentName(name)
        }
    }

    inner class OnNameUpdatedCommand() :
            ViewCommand<EditVehicleNameView>("onNameUpdated", OneExecutionStateStrategy::class.java) {
        override fun apply(view: EditVehicleNameView) {
            view.onNameUpdated()
        }
    }

    /**
     * Only the last loading flag is replayed, so showLoading(true) followed by showLoading(false)
     * leaves just false for a new view.
     */
    inner class ShowLoadingCommand(@JvmField val loading: Boolean) :
            ViewCommand<EditVehicleNameView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EditVehicleNameView) {
            view.showLoading(loading)
        }
    }


}
