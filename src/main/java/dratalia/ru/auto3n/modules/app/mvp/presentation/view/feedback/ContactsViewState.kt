/*
 * Mirrors every ContactsView call into Moxy's command queue so the presenter can address the view
 * whether or not one is attached. Each method wraps its arguments in a matching command and lets
 * viewCommands file it by the command's strategy. If views are attached, it calls each one
 * directly and then runs afterApply for the strategy's bookkeeping. When a view attaches later,
 * the queued commands' apply methods replay on it.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Each command's strategy here matches the one declared on the same ContactsView method; keeping
 * them aligned decides which calls are replayed and which run once.
 */
class `ContactsView$$State` : MvpViewState<ContactsView>(), ContactsView {

    override fun doShowAsOffice(office: EOffice, phoneOwn: String, emailOwn: String, phoneSupport: String) {
        DoShowAsOfficeCommand(office, phoneOwn, emailOwn, phoneSupport).also {
            // beforeApply runs first so the command is queued even with no view attached; under
            // AddToEndSingleStrategy it also removes an earlier DoShowAsOfficeCommand, so only the
            // newest office is replayed.
            viewCommands.beforeApply(it)

            // Returning here leaves the command queued; it reaches a view later through
            // DoShowAsOfficeCommand.apply.
            if (hasNotView()) return

            // Every entry in views is dereferenced with !!, so none may be null.
            views.forEach { view -> view!!.doShowAsOffice(office, phoneOwn, emailOwn, phoneSupport) }
            viewCommands.afterApply(it)
        }
    }

    override fun doShowAsSelection(phoneOwn: String, emailOwn: String, phoneSupport: String) {
        // Example: doShowAsSelection followed by doShowAsOffice leaves one of each queued,
        // selection first. A reattaching view replays both and ends on the office layout, because
        // AddToEndSingleStrategy replaces only commands of its own class.
        DoShowAsSelectionCommand(phoneOwn, emailOwn, phoneSupport).also {
            viewCommands.beforeApply(it)

            if (hasNotView()) return

            views.forEach { view -> view!!.doShowAsSelection(phoneOwn, emailOwn, phoneSupport) }
            viewCommands.afterApply(it)
        }
    }

    override fun doShowAsNoOffices(city: String, phone: String, phoneOwn: String, emailOwn: String, phoneSupport: String) {
        DoShowAsNoOfficesCommand(city, phone, phoneOwn, emailOwn, phoneSupport).also {
            viewCommands.beforeApply(it)

            if (hasNotView()) return

            views.forEach { view -> view!!.doShowAsNoOffices(city, phone, phoneOwn, emailOwn, phoneSupport) }
            viewCommands.afterApply(it)
        }
    }

    override fun goToMap() {
        GoToMapCommand().also {
            // OneExecutionStateStrategy adds the command to the end of the queue here, even when
            // no view is attached.
            viewCommands.beforeApply(it)

            if (hasNotView()) return

            // Inside this lambda it is the view, shadowing the outer command; the command is used
            // again by afterApply below.
            views.forEach { it!!.goToMap() }
            // For one-shot commands afterApply removes the command once it has run, so a reattach
            // does not open the map again. Because the early return skips this step, a goToMap
            // sent while detached waits in the queue and runs once on the next attach.
            viewCommands.afterApply(it)
        }
    }

    override fun goToBack() {
        GoToBackCommand().also {
            viewCommands.beforeApply(it)

            if (hasNotView()) return

            views.forEach { it!!.goToBack() }
            viewCommands.afterApply(it)
        }
    }

    override fun goToCall(phone: String) {
        // The phone number is captured in the command, so a delayed run dials the same number that
        // was passed here.
        GoToCallCommand(phone).also {
            viewCommands.beforeApply(it)

            if (hasNotView()) return

            views.forEach { view -> view!!.goToCall(phone) }
            viewCommands.afterApply(it)
        }
    }

    override fun goToCallRequest(phone: String) {
        GoToCallRequestCommand(phone).also {
            viewCommands.beforeApply(it)

            if (hasNotView()) return

            views.forEach { view -> view!!.goToCallRequest(phone) }
            viewCommands.afterApply(it)
        }
    }

    override fun goToWriteLetter(email: String) {
        GoToWriteLetterCommand(email).also {
            viewCommands.beforeApply(it)

            if (hasNotView()) return

            views.forEach { view -> view!!.goToWriteLetter(email) }
            viewCommands.afterApply(it)
        }
    }

    override fun hideProgress() {
        HideProgressCommand().also {
            // Example: showProgress then hideProgress leaves both queued in that order, so a
            // reattaching view replays them and ends with the progress hidden.
            viewCommands.beforeApply(it)

            if (hasNotView()) return

            views.forEach { it!!.hideProgress() }
            viewCommands.afterApply(it)
        }
    }

    override fun showProgress() {
        ShowProgressCommand().also {
            viewCommands.beforeApply(it)

            if (hasNotView()) return

            views.forEach { it!!.showProgress() }
            viewCommands.afterApply(it)
        }
    }

    override fun showNavigat() {
        // The command is one-shot, so the delayed showNav happens once per call, even if the view
        // is recreated.
        ShowNavigatCommand().also {
            viewCommands.beforeApply(it)

            if (hasNotView()) return

            views.forEach { it!!.showNavigat() }
            viewCommands.afterApply(it)
        }
    }

    //
    // Commands
    //

    inner class DoShowAsOfficeCommand(val office: EOffice, val phoneOwn: String, val emailOwn: String, val phoneSupport: String) : ViewCommand<ContactsView?>("doShowAsOffice", AddToEndSingleStrategy::class.java) {
        /**
         * apply is what replays a queued command on a newly attached view: it passes the captured
         * arguments to the same ContactsView method, and the view passed in must not be null.
         */
        override fun apply(view: ContactsView?) {
            view!!.doShowAsOffice(office, phoneOwn, emailOwn, phoneSupport)
        }
    }

    inner class DoShowAsSelectionCommand(val phoneOwn: String, val emailOwn: String, val phoneSupport: String) : ViewCommand<ContactsView?>("doShowAsSelection", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ContactsView?) {
            view!!.doShowAsSelection(phoneOwn, emailOwn, phoneSupport)
        }
    }

    inner class DoShowAsNoOfficesCommand(val city: String, val phone: String, val phoneOwn: String, val emailOwn: String, val phoneSupport: String) : ViewCommand<ContactsView?>("doShowAsNoOffices", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ContactsView?) {
            view!!.doShowAsNoOffices(city, phone, phoneOwn, emailOwn, phoneSupport)
        }
    }

    /**
     * The first ViewCommand argument is the command's tag and matches the ContactsView method it
     * replays.
     */
    inner class GoToMapCommand : ViewCommand<ContactsView?>("goToMap", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ContactsView?) {
            view!!.goToMap()
        }
    }

    inner class GoToBackCommand : ViewCommand<ContactsView?>("goToBack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ContactsView?) {
            view!!.goToBack()
        }
    }

    inner class GoToCallCommand(val phone: String) : ViewCommand<ContactsView?>("goToCall", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ContactsView?) {
            view!!.goToCall(phone)
        }
    }

    inner class GoToCallRequestCommand(val phone: String) : ViewCommand<ContactsView?>("goToCallRequest", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ContactsView?) {
            view!!.goToCallRequest(phone)
        }
    }

    inner class GoToWriteLetterCommand(val email: String) : ViewCommand<ContactsView?>("goToWriteLetter", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ContactsView?) {
            view!!.goToWriteLetter(email)
        }
    }

    /**
     * Progress commands use AddToEndSingleStrategy like the interface default, so at most the
     * latest showProgress and the latest hideProgress stay queued.
     */
    inner class HideProgressCommand : ViewCommand<ContactsView?>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ContactsView?) {
            view!!.hideProgress()
        }
    }

    inner class ShowProgressCommand : ViewCommand<ContactsView?>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ContactsView?) {
            view!!.showProgress()
        }
    }

    /**
     * OneExecutionStateStrategy here matches the annotation on ContactsView.showNavigat.
     */
    inner class ShowNavigatCommand : ViewCommand<ContactsView?>("showNavigat", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ContactsView?) {
            view!!.showNavigat()
        }
    }
}
