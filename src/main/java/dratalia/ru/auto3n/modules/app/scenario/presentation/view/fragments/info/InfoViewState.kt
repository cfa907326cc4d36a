/*
 * Stands between InfoPresenter and the attached views. Each call builds a command, lets its
 * strategy update the saved queue, forwards it to every attached view, then lets the strategy
 * finish. Moxy replays the saved commands when a view attaches.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.info

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SingleStateStrategy

class `InfoView$$State` : MvpViewState<InfoView>(), InfoView {

    override fun initializeViews() {
        val command = InitializeViewsCommand()
        viewCommands.beforeApply(command)
        // With no view attached, the command stays queued as the strategy left it, waiting for
        // replay.
        if (hasNotView()) return
        for (view in views!!) {
            view.initializeViews()
        }
        viewCommands.afterApply(command)
    }
    inner class InitializeViewsCommand : ViewCommand<InfoView>("initializeViews", SingleStateStrategy::class.java) {
        override fun apply(view: InfoView) {
            view.initializeViews()
        }
    }


    override fun initializeListeners() {
        val command = InitializeListenersCommand()
        // SingleStateStrategy clears the queue before adding this command, so after
        // initializeViews and then initializeListeners, only initializeListeners stays saved.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views!!) {
            view.initializeListeners()
        }
        viewCommands.afterApply(command)
    }
    inner class InitializeListenersCommand : ViewCommand<InfoView>("initializeListeners", SingleStateStrategy::class.java) {
        override fun apply(view: InfoView) {
            view.initializeListeners()
        }
    }


    override fun doClose() {
        val command = DoCloseCommand()
        // OneExecutionStateStrategy removes the command in afterApply, so a delivered close is not
        // replayed to a new view.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views!!) {
            view.doClose()
        }
        viewCommands.afterApply(command)
    }
    inner class DoCloseCommand : ViewCommand<InfoView>("doClose", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InfoView) {
            view.doClose()
        }
    }

}
