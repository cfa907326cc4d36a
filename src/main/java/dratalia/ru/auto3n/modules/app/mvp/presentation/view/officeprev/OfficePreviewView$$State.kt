/*
 * Moxy view state for OfficePreviewView. Each interface call becomes a command object that is
 * recorded in viewCommands and then forwarded to every attached view. While no view is attached,
 * the call stops after recording, so the command waits to be replayed when a view attaches.
 * Screen-content commands use AddToEndSingleStrategy, while navigation and call commands use
 * OneExecutionStateStrategy, matching the annotations on the interface.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.officeprev

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `OfficePreviewView$$State` : MvpViewState<OfficePreviewView>(), OfficePreviewView {
    /**
     * Every override here follows the same order: build the command, let beforeApply queue it per
     * its strategy, and return early if no view is attached. Otherwise it calls each view, then
     * afterApply, so the strategy can drop or keep the command.
     */
    override fun prepareContinueState() {
        val command = PrepareContinueStateCommand()
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so a one-execution command stays queued until a view
        // attaches.
        if (this.hasNotView()) return
        views.forEach { view -> view.prepareContinueState() }
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingle removes any earlier command of this same class before adding, so only the
     * latest call of this kind is replayed.
     */
    inner class PrepareContinueStateCommand : ViewCommand<OfficePreviewView>("prepareContinueState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OfficePreviewView) {
            view.prepareContinueState()
        }
    }

    /**
     * The three show commands are separate classes, so each keeps its own latest entry, and on
     * reattach they replay in the order they were last issued.
     */
    override fun showAsNoOffices(city: String, text: String) {
        val command = ShowAsNoOfficesCommand(city, text)
        viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        views.forEach { view -> view.showAsNoOffices(city, text) }
        viewCommands.afterApply(command)
    }

    /**
     * Holds city and text, so the same call can be repeated unchanged on a view that attaches
     * later.
     */
    inner class ShowAsNoOfficesCommand(val city: String, val text: String) : ViewCommand<OfficePreviewView>("showAsNoOffices", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OfficePreviewView) {
            view.showAsNoOffices(city, text)
        }
    }

    /**
     * Same flow as showAsNoOffices, with two text lines instead of one.
     */
    override fun showAsPhysicalOffice(city: String, text1: String, text2: String) {
        val command = ShowAsPhysicalOfficeCommand(city, text1, text2)
        viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        views.forEach { view -> view.showAsPhysicalOffice(city, text1, text2) }
        viewCommands.afterApply(command)
    }

    inner class ShowAsPhysicalOfficeCommand(val city: String, val text1: String, val text2: String) : ViewCommand<OfficePreviewView>("showAsPhysicalOffice", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OfficePreviewView) {
            view.showAsPhysicalOffice(city, text1, text2)
        }
    }

    override fun showAsInternetOffice(city: String, text: String) {
        val command = ShowAsInternetOfficeCommand(city, text)
        viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        views.forEach { view -> view.showAsInternetOffice(city, text) }
        viewCommands.afterApply(command)
    }

    inner class ShowAsInternetOfficeCommand(val city: String, val text: String) : ViewCommand<OfficePreviewView>("showAsInternetOffice", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OfficePreviewView) {
            view.showAsInternetOffice(city, text)
        }
    }

    /**
     * One-execution: the dial request is delivered once, either now or at the next attach, and is
     * then removed from the queue.
     */
    override fun goToCall(phone: String) {
        val command = GoToCallCommand(phone)
        viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        views.forEach { view -> view.goToCall(phone) }
        viewCommands.afterApply(command)
    }

    /**
     * The command name string matches the name of the method it replays.
     */
    inner class GoToCallCommand(val phone: String) : ViewCommand<OfficePreviewView>("goToCall", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OfficePreviewView) {
            view.goToCall(phone)
        }
    }

    /**
     * asBack is captured in the command, so a delayed delivery keeps the caller's choice.
     */
    override fun goToContinue(asBack: Boolean) {
        val command = GoToContinueCommand(asBack)
        viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        views.forEach { view -> view.goToContinue(asBack) }
        viewCommands.afterApply(command)
    }

    inner class GoToContinueCommand(val asBack: Boolean) : ViewCommand<OfficePreviewView>("goToContinue", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OfficePreviewView) {
            view.goToContinue(asBack)
        }
    }

    override fun goToCitySelection() {
        val command = GoToCitySelectionCommand()
        viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        views.forEach { view -> view.goToCitySelection() }
        viewCommands.afterApply(command)
    }

    inner class GoToCitySelectionCommand : ViewCommand<OfficePreviewView>("goToCitySelection", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OfficePreviewView) {
            view.goToCitySelection()
        }
    }

    override fun goToOfficeSelection() {
        val command = GoToOfficeSelectionCommand()
        viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        views.forEach { view -> view.goToOfficeSelection() }
        viewCommands.afterApply(command)
    }

    inner class GoToOfficeSelectionCommand : ViewCommand<OfficePreviewView>("goToOfficeSelection", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OfficePreviewView) {
            view.goToOfficeSelection()
        }
    }

    override fun goToPointSelection() {
        val command = GoToPointSelectionCommand()
        viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        views.forEach { view -> view.goToPointSelection() }
        viewCommands.afterApply(command)
    }

    inner class GoToPointSelectionCommand : ViewCommand<OfficePreviewView>("goToPointSelection", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OfficePreviewView) {
            view.goToPointSelection()
        }
    }

    /**
     * As with the other navigation commands, a back request made while no view is attached is
     * delivered when one attaches rather than lost.
     */
    override fun goToBack() {
        val command = GoToBackCommand()
        viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        views.forEach { view -> view.goToBack() }
        viewCommands.afterApply(command)
    }

    inner class GoToBackCommand : ViewCommand<OfficePreviewView>("goToBack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OfficePreviewView) {
            view.goToBack()
        }
    }
}
