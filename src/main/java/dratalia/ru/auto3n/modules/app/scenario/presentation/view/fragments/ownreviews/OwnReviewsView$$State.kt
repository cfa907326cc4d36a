/*
 * Sits between the presenter and any attached OwnReviewsView. Each call becomes a command that is
 * recorded in the queue and then forwarded to every attached view, or only recorded if none is
 * attached. Because every command uses SingleStateStrategy, recording one clears the queue, so
 * only the latest call survives for replay. For example, update(list) followed by hideProgress
 * leaves just HideProgressCommand, so a re-attached fragment is told to hide progress but is not
 * given the list.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.ownreviews

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.SingleStateStrategy

class `OwnReviewsView$$State` : MvpViewState<OwnReviewsView>(), OwnReviewsView {

    override fun showProgress() {
        val command = ShowProgressCommand()
        // The command is recorded first, so a call made while no view is attached is kept and
        // replayed on attach.
        viewCommands.beforeApply(command)

        if(this.hasNotView()) {
            return
        }

        views.forEach {
            it.showProgress()
        }

        // SingleStateStrategy does nothing after delivery, so this call leaves the queue as
        // beforeApply left it.
        viewCommands.afterApply(command)
    }

    /**
     * Calls showProgress on a view when the queue is replayed to it.
     */
    inner class ShowProgressCommand : ViewCommand<OwnReviewsView>("showProgress", SingleStateStrategy::class.java) {
        override fun apply(view: OwnReviewsView?) {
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

    inner class HideProgressCommand : ViewCommand<OwnReviewsView>("hideProgress", SingleStateStrategy::class.java) {
        override fun apply(view: OwnReviewsView?) {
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

    inner class InitializeViewsCommand : ViewCommand<OwnReviewsView>("initializeViews", SingleStateStrategy::class.java) {
        override fun apply(view: OwnReviewsView?) {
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

    inner class InitializeListenersCommand : ViewCommand<OwnReviewsView>("initializeListeners", SingleStateStrategy::class.java) {
        override fun apply(view: OwnReviewsView?) {
            view!!.initializeListeners()
        }
    }



    override fun update(reviews: List<ReviewEntity>) {
        // The queued command keeps a reference to the same reviews list, not a copy.
        val command = UpdateCommand(reviews)
        viewCommands.beforeApply(command)

        if(this.hasNotView()) {
            return
        }

        views.forEach {
            it.update(reviews)
        }

        viewCommands.afterApply(command)
    }

    inner class UpdateCommand(val reviews: List<ReviewEntity>) : ViewCommand<OwnReviewsView>("update", SingleStateStrategy::class.java) {
        override fun apply(view: OwnReviewsView?) {
            view!!.update(reviews)
        }
    }



    override fun doAsEmpty() {
        // Clearing the queue here drops any stored UpdateCommand, so a view that attaches again
        // sees only the empty state.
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

    inner class DoAsEmptyCommand : ViewCommand<OwnReviewsView>("doAsEmpty", SingleStateStrategy::class.java) {
        override fun apply(view: OwnReviewsView?) {
            view!!.doAsEmpty()
        }
    }


}
