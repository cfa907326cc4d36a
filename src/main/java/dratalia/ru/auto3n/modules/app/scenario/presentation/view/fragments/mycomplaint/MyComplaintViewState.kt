/*
 * Stands between the presenter and any attached MyComplaintView. Each interface method wraps its
 * call in a command and lets the command's strategy update the kept queue. It then forwards the
 * call to each attached view and lets the strategy finish. Moxy replays the kept queue to a view
 * that attaches later by calling each command's apply. Every command except DoBackCommand uses
 * SingleStateStrategy, so the queue holds at most one of those at a time.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.mycomplaint

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SingleStateStrategy
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.mycomplaint.MyComplaintView.Type

class `MyComplaintView$$State` : MvpViewState<MyComplaintView>(), MyComplaintView {
    /**
     * apply is the replay path, used for a view that attaches after the call; the direct call in
     * showProgress serves views already attached.
     */
    inner class ShowProgressCommand : ViewCommand<MyComplaintView>("showProgress", SingleStateStrategy::class.java) {
        override fun apply(mvpView: MyComplaintView)
        {
            mvpView.showProgress()
        }
    }

    override fun showProgress()
    {
        val command = ShowProgressCommand()
        // With SingleStateStrategy this empties the queue and keeps only this command; for
        // example, showProgress followed by hideProgress leaves just HideProgressCommand to
        // replay.
        viewCommands.beforeApply(command)

        // With no view attached the call stops here, and the command stays queued so the next view
        // gets it on attach.
        if (hasNotView()) return

        // Every attached view gets the same call with the same arguments.
        for (view in views)
        {
            view.showProgress()
        }

        // SingleStateStrategy does nothing after apply, so the command stays queued for views that
        // attach later.
        viewCommands.afterApply(command)
    }
    inner class HideProgressCommand : ViewCommand<MyComplaintView>("hideProgress", SingleStateStrategy::class.java) {
        override fun apply(mvpView: MyComplaintView)
        {
            mvpView.hideProgress()
        }
    }

    override fun hideProgress()
    {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
        {
            view.hideProgress()
        }

        viewCommands.afterApply(command)
    }
    inner class InitializeViewsCommand : ViewCommand<MyComplaintView>("initializeViews", SingleStateStrategy::class.java) {
        override fun apply(mvpView: MyComplaintView)
        {
            mvpView.initializeViews()
        }
    }

    /**
     * Kept like any other SingleStateStrategy command, so a reattached view re-runs
     * initializeViews only if it was the last command sent.
     */
    override fun initializeViews()
    {
        val command = InitializeViewsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
        {
            view.initializeViews()
        }

        viewCommands.afterApply(command)
    }
    inner class InitializeListenersCommand : ViewCommand<MyComplaintView>("initializeListeners", SingleStateStrategy::class.java) {
        override fun apply(mvpView: MyComplaintView)
        {
            mvpView.initializeListeners()
        }
    }

    /**
     * The same rule holds here: listeners are set again on replay only when nothing was sent after
     * this call.
     */
    override fun initializeListeners()
    {
        val command = InitializeListenersCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
        {
            view.initializeListeners()
        }

        viewCommands.afterApply(command)
    }
    inner class HideKeyboardCommand : ViewCommand<MyComplaintView>("hideKeyboard", SingleStateStrategy::class.java) {
        override fun apply(mvpView: MyComplaintView)
        {
            mvpView.hideKeyboard()
        }
    }

    override fun hideKeyboard()
    {
        val command = HideKeyboardCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
        {
            view.hideKeyboard()
        }

        viewCommands.afterApply(command)
    }
    /**
     * Carries the message so a replay shows the same text; any later command clears it from the
     * queue, so for example showError followed by selectVariant does not replay the error.
     */
    inner class ShowErrorCommand(val message: String) : ViewCommand<MyComplaintView>("showError", SingleStateStrategy::class.java) {
        override fun apply(mvpView: MyComplaintView)
        {
            mvpView.showError(message)
        }
    }

    override fun showError(message: String)
    {
        val command = ShowErrorCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
        {
            view.showError(message)
        }

        viewCommands.afterApply(command)
    }
    inner class ShowErrorEmptyCommand(val message: String) : ViewCommand<MyComplaintView>("showErrorEmpty", SingleStateStrategy::class.java) {
        override fun apply(mvpView: MyComplaintView)
        {
            mvpView.showErrorEmpty(message)
        }
    }

    override fun showErrorEmpty(message: String)
    {
        val command = ShowErrorEmptyCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
        {
            view.showErrorEmpty(message)
        }

        viewCommands.afterApply(command)
    }
    inner class HideErrorEmptyCommand : ViewCommand<MyComplaintView>("hideErrorEmpty", SingleStateStrategy::class.java) {
        override fun apply(mvpView: MyComplaintView)
        {
            mvpView.hideErrorEmpty()
        }
    }

    override fun hideErrorEmpty()
    {
        val command = HideErrorEmptyCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
        {
            view.hideErrorEmpty()
        }

        viewCommands.afterApply(command)
    }
    /**
     * Holds the chosen Type so a reattached view is redrawn with the same box checked, provided no
     * other command followed.
     */
    inner class SelectVariantCommand(val variant: Type) : ViewCommand<MyComplaintView>("selectVariant", SingleStateStrategy::class.java) {
        override fun apply(mvpView: MyComplaintView)
        {
            mvpView.selectVariant(variant)
        }
    }

    override fun selectVariant(variant: Type)
    {
        val command = SelectVariantCommand(variant)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
        {
            view.selectVariant(variant)
        }

        viewCommands.afterApply(command)
    }
    /**
     * The only command here with OneExecutionStateStrategy.
     */
    inner class DoBackCommand : ViewCommand<MyComplaintView>("doBack", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MyComplaintView)
        {
            mvpView.doBack()
        }
    }

    override fun doBack()
    {
        val command = DoBackCommand()
        // OneExecutionStateStrategy appends the command here without clearing the others.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
        {
            view.doBack()
        }

        // Removes DoBackCommand from the queue once the attached views have run it, so it runs a
        // single time; if no view was attached, the early return left it queued for the next view.
        viewCommands.afterApply(command)
    }
}
