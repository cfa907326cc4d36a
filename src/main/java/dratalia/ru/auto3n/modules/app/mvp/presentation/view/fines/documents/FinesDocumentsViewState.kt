/*
 * Stands between FinesDocumentsPresenter and any attached FinesDocumentsView. Each interface
 * method wraps its arguments in a ViewCommand, records it with viewCommands, forwards the call to
 * every attached view and then lets viewCommands settle the command. With no view attached the
 * call stops after recording, so the command waits in the queue and its apply replays it on the
 * next attached view. The strategy class given to each ViewCommand decides whether it is kept:
 * navigation uses one-execution, while list, button and progress state use add-to-end-single.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EDocument
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `FinesDocumentsView$$State` : MvpViewState<FinesDocumentsView>(), FinesDocumentsView {
    /**
     * Order matters here. beforeApply comes before the attach check so that a call made with no
     * view is still queued, and afterApply runs only after the views have seen the command.
     */
    override fun goToBack() {
        val value: ViewCommand<FinesDocumentsView?> = GoToBackCommand()
        viewCommands!!.beforeApply(value)
        if (hasNotView()) {
            return
        }
        // views holds every attached view, so a presenter with two views reaches both of them.
        for (view in views!!) {
            view!!.goToBack()
        }
        // Under the one-execution strategy, afterApply removes the command from the queue so it is
        // not replayed on re-attach.
        viewCommands!!.afterApply(value)
    }

    /**
     * Used when the queue is replayed to a newly attached view; it carries no arguments.
     */
    inner class GoToBackCommand :
        ViewCommand<FinesDocumentsView?>("goToBack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FinesDocumentsView?) {
            view!!.goToBack()
        }
    }

    override fun goToStsUpdate(form: FinesForm) {
        val value: ViewCommand<FinesDocumentsView?> = GoToStsUpdateCommand(form)
        viewCommands!!.beforeApply(value)
        if (hasNotView()) {
            return
        }
        for (view in views!!) {
            view!!.goToStsUpdate(form)
        }
        viewCommands!!.afterApply(value)
    }

    /**
     * Keeps the form passed in, so a replay after re-attach navigates with the same form object.
     */
    inner class GoToStsUpdateCommand(val form: FinesForm) :
        ViewCommand<FinesDocumentsView?>("goToStsUpdate", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FinesDocumentsView?) {
            view!!.goToStsUpdate(form)
        }
    }

    override fun goToNewDocument(form: FinesForm) {
        val value: ViewCommand<FinesDocumentsView?> = GoToNewDocumentCommand(form)
        viewCommands!!.beforeApply(value)
        if (hasNotView()) {
            return
        }
        for (view in views!!) {
            view!!.goToNewDocument(form)
        }
        viewCommands!!.afterApply(value)
    }

    inner class GoToNewDocumentCommand(val form: FinesForm) :
        ViewCommand<FinesDocumentsView?>("goToNewDocument", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FinesDocumentsView?) {
            view!!.goToNewDocument(form)
        }
    }

    override fun goToPayByReceipt(form: FinesForm) {
        val value: ViewCommand<FinesDocumentsView?> = GoToPayByReceiptCommand(form)
        viewCommands!!.beforeApply(value)
        if (hasNotView()) {
            return
        }
        for (view in views!!) {
            view!!.goToPayByReceipt(form)
        }
        viewCommands!!.afterApply(value)
    }

    inner class GoToPayByReceiptCommand(val form: FinesForm) :
        ViewCommand<FinesDocumentsView?>("goToPayByReceipt", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FinesDocumentsView?) {
            view!!.goToPayByReceipt(form)
        }
    }

    /**
     * Under add-to-end-single, a new call removes the earlier queued updateAsDocuments and appends
     * this one, so re-attach redraws only the latest list. An updateAsNoDocuments queued before it
     * stays in the queue and replays first.
     */
    override fun updateAsDocuments(documents: List<EDocument>) {
        val value: ViewCommand<FinesDocumentsView?> = UpdateAsDocumentsCommand(documents)
        viewCommands!!.beforeApply(value)
        if (hasNotView()) {
            return
        }
        for (view in views!!) {
            view!!.updateAsDocuments(documents)
        }
        viewCommands!!.afterApply(value)
    }

    /**
     * Holds the list reference it was given, so a replay shows that list as it stands at replay
     * time.
     */
    inner class UpdateAsDocumentsCommand(val documents: List<EDocument>) :
        ViewCommand<FinesDocumentsView?>("updateAsDocuments", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FinesDocumentsView?) {
            view!!.updateAsDocuments(documents)
        }
    }

    /**
     * Replaying this command switches to the no-documents text even if an older document list sits
     * earlier in the queue.
     */
    override fun updateAsNoDocuments() {
        val value: ViewCommand<FinesDocumentsView?> = UpdateAsNoDocumentsCommand()
        viewCommands!!.beforeApply(value)
        if (hasNotView()) {
            return
        }
        for (view in views!!) {
            view!!.updateAsNoDocuments()
        }
        viewCommands!!.afterApply(value)
    }

    inner class UpdateAsNoDocumentsCommand :
        ViewCommand<FinesDocumentsView?>("updateAsNoDocuments", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FinesDocumentsView?) {
            view!!.updateAsNoDocuments()
        }
    }

    /**
     * hideCheckFines and showCheckFines are separate commands, so both can sit in the queue at
     * once. The one appended last replays last and decides the button's final visibility.
     */
    override fun hideCheckFines() {
        val value: ViewCommand<FinesDocumentsView?> = HideCheckFinesCommand()
        viewCommands!!.beforeApply(value)
        if (hasNotView()) {
            return
        }
        for (view in views!!) {
            view!!.hideCheckFines()
        }
        viewCommands!!.afterApply(value)
    }

    inner class HideCheckFinesCommand :
        ViewCommand<FinesDocumentsView?>("hideCheckFines", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FinesDocumentsView?) {
            view!!.hideCheckFines()
        }
    }

    override fun showCheckFines() {
        val value: ViewCommand<FinesDocumentsView?> = ShowCheckFinesCommand()
        viewCommands!!.beforeApply(value)
        if (hasNotView()) {
            return
        }
        for (view in views!!) {
            view!!.showCheckFines()
        }
        viewCommands!!.afterApply(value)
    }

    inner class ShowCheckFinesCommand :
        ViewCommand<FinesDocumentsView?>("showCheckFines", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FinesDocumentsView?) {
            view!!.showCheckFines()
        }
    }

    override fun hideNewDocument() {
        val value: ViewCommand<FinesDocumentsView?> = HideNewDocumentCommand()
        viewCommands!!.beforeApply(value)
        if (hasNotView()) {
            return
        }
        for (view in views!!) {
            view!!.hideNewDocument()
        }
        viewCommands!!.afterApply(value)
    }

    inner class HideNewDocumentCommand :
        ViewCommand<FinesDocumentsView?>("hideNewDocument", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FinesDocumentsView?) {
            view!!.hideNewDocument()
        }
    }

    override fun showNewDocument() {
        val value: ViewCommand<FinesDocumentsView?> = ShowNewDocumentCommand()
        viewCommands!!.beforeApply(value)
        if (hasNotView()) {
            return
        }
        for (view in views!!) {
            view!!.showNewDocument()
        }
        viewCommands!!.afterApply(value)
    }

    inner class ShowNewDocumentCommand :
        ViewCommand<FinesDocumentsView?>("showNewDocument", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FinesDocumentsView?) {
            view!!.showNewDocument()
        }
    }

    /**
     * hideProgress and showProgress pair the same way: whichever was called last ends the replay
     * and sets the progress bar.
     */
    override fun hideProgress() {
        val value: ViewCommand<FinesDocumentsView?> = HideProgressCommand()
        viewCommands!!.beforeApply(value)
        if (hasNotView()) {
            return
        }
        for (view in views!!) {
            view!!.hideProgress()
        }
        viewCommands!!.afterApply(value)
    }

    inner class HideProgressCommand :
        ViewCommand<FinesDocumentsView?>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FinesDocumentsView?) {
            view!!.hideProgress()
        }
    }

    override fun showProgress() {
        val value: ViewCommand<FinesDocumentsView?> = ShowProgressCommand()
        viewCommands!!.beforeApply(value)
        if (hasNotView()) {
            return
        }
        for (view in views!!) {
            view!!.showProgress()
        }
        viewCommands!!.afterApply(value)
    }

    /**
     * Replays showProgress on re-attach; a hideProgress queued after it runs later and hides the
     * bar again.
     */
    inner class ShowProgressCommand :
        ViewCommand<FinesDocumentsView?>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FinesDocumentsView?) {
            view!!.showProgress()
        }
    }
}
