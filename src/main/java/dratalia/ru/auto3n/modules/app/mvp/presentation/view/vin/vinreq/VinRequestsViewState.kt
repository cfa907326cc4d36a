/*
 * Stands between the presenter and any attached VinRequestsView, recording each call as a command
 * so that a view attaching later gets the screen state again. Every method follows the same steps:
 * build a command, let its strategy place it in viewCommands, return if no view is attached,
 * otherwise call the method on each attached view and let the strategy clean up. The queued
 * commands are what a newly attached view is replayed with. The direct calls in the loop serve the
 * views that are already attached.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinreq

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.vin.EVinRequest

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `VinRequestsView$$State` : MvpViewState<VinRequestsView>(), VinRequestsView {

  inner class GoToBackCommand : ViewCommand<VinRequestsView>("goToBack", OneExecutionStateStrategy::class.java) {
    override fun apply(view: VinRequestsView) {
      view.goToBack()
    }
  }

  override fun goToBack() {
    GoToBackCommand().let {
      // Under OneExecutionStateStrategy this queues the command, and afterApply removes it only
      // once it has run on the attached views. Returning early when no view is attached leaves it
      // queued, so it runs once on the next attach.
      viewCommands.beforeApply(it)
      if (hasNotView()) return
      for (view in views)
        view.goToBack()
      viewCommands.afterApply(it)
    }
  }

  inner class GoToCreateCommand : ViewCommand<VinRequestsView>("goToCreate", OneExecutionStateStrategy::class.java) {
    override fun apply(view: VinRequestsView) {
      view.goToCreate()
    }
  }

  override fun goToCreate() {
    GoToCreateCommand().let {
      viewCommands.beforeApply(it)
      if (hasNotView()) return
      for (view in views)
        view.goToCreate()
      viewCommands.afterApply(it)
    }
  }

  /**
   * Holds the id so a queued command can be replayed with the same argument.
   */
  inner class GoToVoteCommand(val id: Long) : ViewCommand<VinRequestsView>("goToVote", OneExecutionStateStrategy::class.java) {
    override fun apply(view: VinRequestsView) {
      view.goToVote(id)
    }
  }

  override fun goToVote(id: Long) {
    GoToVoteCommand(id).let {
      viewCommands.beforeApply(it)
      if (hasNotView()) return
      for (view in views)
        view.goToVote(id)
      viewCommands.afterApply(it)
    }
  }

  inner class GoToVoteFromLinkCommand(val id: Long) : ViewCommand<VinRequestsView>("goToVoteFromLink", OneExecutionStateStrategy::class.java) {
    override fun apply(view: VinRequestsView) {
      view.goToVoteFromLink(id)
    }
  }

  override fun goToVoteFromLink(id: Long) {
    GoToVoteFromLinkCommand(id).let {
      viewCommands.beforeApply(it)
      if (hasNotView()) return
      for (view in views)
        view.goToVoteFromLink(id)
      viewCommands.afterApply(it)
    }
  }

  inner class GoToCommentsCommand(val id: Long, val votes: Float, val votesComment: String, val votesDate: String, val canVote: Boolean, val status: String, val statusDate: String, val description: String, val canWrite: Boolean)
    : ViewCommand<VinRequestsView>("goToComments", OneExecutionStateStrategy::class.java) {
    override fun apply(view: VinRequestsView) {
      view.goToComments(id, votes, votesComment, votesDate, canVote, status, statusDate, description, canWrite)
    }
  }

  /**
   * Follows the same steps as goToBack; all nine arguments are captured in the command for a
   * deferred run.
   */
  override fun goToComments(id: Long, votes: Float, votesComment: String, votesDate: String, canVote: Boolean, status: String, statusDate: String, description: String, canWrite: Boolean) {
    GoToCommentsCommand(id, votes, votesComment, votesDate, canVote, status, statusDate, description, canWrite).let {
      viewCommands.beforeApply(it)
      if (hasNotView()) return
      for (view in views)
        view.goToComments(id, votes, votesComment, votesDate, canVote, status, statusDate, description, canWrite)
      viewCommands.afterApply(it)
    }
  }

  inner class GoToVinCardCommand : ViewCommand<VinRequestsView>("goToVinCard", OneExecutionStateStrategy::class.java) {
    override fun apply(view: VinRequestsView) {
      view.goToVinCard()
    }
  }

  override fun goToVinCard() {
    GoToVinCardCommand().let {
      viewCommands.beforeApply(it)
      if (hasNotView()) return
      for (view in views)
        view.goToVinCard()
      viewCommands.afterApply(it)
    }
  }


  /**
   * Update view data
   */
  inner class UpdateCommand(val list: List<EVinRequest>) : ViewCommand<VinRequestsView>("update", AddToEndSingleStrategy::class.java) {
    override fun apply(view: VinRequestsView) {
      view.update(list)
    }
  }

  /**
   * AddToEndSingleStrategy removes any earlier UpdateCommand and appends this one, so only the
   * latest list is kept. afterApply leaves it queued for replay on every later attach.
   */
  override fun update(list: List<EVinRequest>) {
    UpdateCommand(list).let {
      viewCommands.beforeApply(it)
      if (hasNotView()) return
      for (view in views)
        view.update(list)
      viewCommands.afterApply(it)
    }
  }

  /**
   * Update item
   */
  inner class UpdateItemCommand(val index: Int) : ViewCommand<VinRequestsView>("updateItem", AddToEndSingleStrategy::class.java) {
    override fun apply(view: VinRequestsView) {
      view.updateItem(index)
    }
  }

  /**
   * Only the latest index survives in the queue. After update(a), updateItem(3), updateItem(5),
   * the queue holds update(a) then updateItem(5). A reattached view therefore gets the list before
   * the item refresh, which the fragment needs because its updateItem does nothing without an
   * adapter.
   */
  override fun updateItem(index: Int) {
    UpdateItemCommand(index).let {
      viewCommands.beforeApply(it)
      if (hasNotView()) return
      for (view in views)
        view.updateItem(index)
      viewCommands.afterApply(it)
    }
  }

  inner class ShowGalleryCommand(val main: String, val images: List<String>) : ViewCommand<VinRequestsView>("showGallery", OneExecutionStateStrategy::class.java) {
    override fun apply(view: VinRequestsView) {
      view.showGallery(main, images)
    }
  }

  override fun showGallery(main: String, images: List<String>) {
    ShowGalleryCommand(main, images).let {
      viewCommands.beforeApply(it)
      if (hasNotView()) return
      for (view in views)
        view.showGallery(main, images)
      viewCommands.afterApply(it)
    }
  }

  /**
   * Show loading
   */
  inner class ShowProgressCommand : ViewCommand<VinRequestsView>("showProgress", AddToEndSingleStrategy::class.java){
    override fun apply(view: VinRequestsView) {
      view.showProgress()
    }
  }

  /**
   * Show and hide are separate commands, and each keeps only its latest call, so whichever was
   * called last sits at the end and wins on replay. After showProgress, hideProgress,
   * showProgress, the queue ends with showProgress and a reattached view shows the spinner.
   */
  override fun showProgress() {
    ShowProgressCommand().let {
      viewCommands.beforeApply(it)
      if(hasNotView()) return
      for (view in views)
        view.showProgress()
      viewCommands.afterApply(it)
    }
  }

  /**
   * Hide loading
   */
  inner class HideProgressCommand : ViewCommand<VinRequestsView>("hideProgress", AddToEndSingleStrategy::class.java){
    override fun apply(view: VinRequestsView) {
      view.hideProgress()
    }
  }

  override fun hideProgress() {
    HideProgressCommand().let {
      viewCommands.beforeApply(it)
      if(hasNotView()) return
      for (view in views)
        view.hideProgress()
      viewCommands.afterApply(it)
    }
  }

  inner class ShowErrorCommand(val err: String) : ViewCommand<VinRequestsView>("showError", AddToEndSingleStrategy::class.java) {
    override fun apply(view: VinRequestsView) {
      view.showError(err)
    }
  }

  /**
   * Show error
   */
  override fun showError(err: String) {
    // ShowErrorCommand uses AddToEndSingleStrategy, so the latest error stays queued and is shown
    // again each time a view attaches.
    ShowErrorCommand(err).let {
      viewCommands.beforeApply(it)
      if (hasNotView()) return
      for (view in views)
        view.showError(err)
      viewCommands.afterApply(it)
    }
  }

}
