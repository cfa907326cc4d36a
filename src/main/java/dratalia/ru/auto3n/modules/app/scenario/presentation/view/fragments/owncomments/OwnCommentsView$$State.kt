/*
 * Stands in for OwnCommentsView between the presenter and any attached views. Each method wraps
 * the call in a command, records it in the command queue, and forwards the call to every attached
 * view. Every command uses SingleStateStrategy, whose beforeApply clears the queue and keeps only
 * the new command, so a view that attaches later is replayed just the latest call. For example,
 * showProgress followed by update(list) leaves only UpdateCommand, so a recreated fragment
 * receives update(list) but not showProgress.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.owncomments

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.SingleStateStrategy

class `OwnCommentsView$$State` : MvpViewState<OwnCommentsView>(), OwnCommentsView {

    override fun showProgress() {
        val command = ShowProgressCommand()
        // The command is recorded before the view check, so a call made while no view is attached
        // is still kept for replay.
        viewCommands.beforeApply(command)

        if(this.hasNotView()) {
            return
        }

        views.forEach {
            it.showProgress()
        }

        // Lets the strategy act after delivery; SingleStateStrategy changes nothing at this step.
        viewCommands.afterApply(command)
    }

    /**
     * When the queue is applied to a view, for example on attach, this replays showProgress on it.
     */
    inner class ShowProgressCommand : ViewCommand<OwnCommentsView>("showProgress", SingleStateStrategy::class.java) {
        override fun apply(view: OwnCommentsView?) {
            view!!.showProgress()
        }
    }



    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)

        if(this.hasNotView()) {
            return
        }

        views.forEach {
            it.hideProgress()
        }

        viewCommands.afterApply(command)
    }

    inner class HideProgressCommand : ViewCommand<OwnCommentsView>("hideProgress", SingleStateStrategy::class.java) {
        override fun apply(view: OwnCommentsView?) {
            view!!.hideProgress()
        }
    }



    override fun initializeViews() {
        val command = InitializeViewsCommand()
        viewCommands.beforeApply(command)

        if(this.hasNotView()) {
            return
        }

        views.forEach {
            it.initializeViews()
        }

        viewCommands.afterApply(command)
    }

    inner class InitializeViewsCommand : ViewCommand<OwnCommentsView>("initializeViews", SingleStateStrategy::class.java) {
        override fun apply(view: OwnCommentsView?) {
            view!!.initializeViews()
        }
    }



    override fun initializeListeners() {
        val command = InitializeListenersCommand()
        viewCommands.beforeApply(command)

        if(this.hasNotView()) {
            return
        }

        views.forEach {
            it.initializeListeners()
        }

        viewCommands.afterApply(command)
    }

    inner class InitializeListenersCommand : ViewCommand<OwnCommentsView>("initializeListeners", SingleStateStrategy::class.java) {
        override fun apply(view: OwnCommentsView?) {
            view!!.initializeListeners()
        }
    }



    override fun update(comments: List<CommentEntity>) {
        // The command keeps the same list reference it was given, not a copy, so a replay passes
        // that same object.
        val command = UpdateCommand(comments)
        viewCommands.beforeApply(command)

        if(this.hasNotView()) {
            return
        }

        views.forEach {
            it.update(comments)
        }

        viewCommands.afterApply(command)
    }

    inner class UpdateCommand(val comments: List<CommentEntity>) : ViewCommand<OwnCommentsView>("update", SingleStateStrategy::class.java) {
        override fun apply(view: OwnCommentsView?) {
            view!!.update(comments)
        }
    }



    override fun doAsEmpty() {
        // Clearing the queue here also drops any earlier UpdateCommand, so a view that attaches
        // again gets only the empty state.
        val command = DoAsEmptyCommand()
        viewCommands.beforeApply(command)

        if(this.hasNotView()) {
            return
        }

        views.forEach {
            it.doAsEmpty()
        }

        viewCommands.afterApply(command)
    }

    inner class DoAsEmptyCommand : ViewCommand<OwnCommentsView>("doAsEmpty", SingleStateStrategy::class.java) {
        override fun apply(view: OwnCommentsView?) {
            view!!.doAsEmpty()
        }
    }


}
