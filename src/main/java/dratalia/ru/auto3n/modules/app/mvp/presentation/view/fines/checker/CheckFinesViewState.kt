/*
 * Implements CheckFinesView as a Moxy view state that stands between the presenter and the real
 * views. Each method turns its call into a command object and passes it to
 * viewCommands.beforeApply, where the command's strategy updates the replay queue. It then stops
 * if no view is attached. Otherwise it calls the same method on every attached view and passes the
 * command to afterApply. The inner command classes hold the method name as tag and the strategy
 * class. Their apply repeats the call on any view that attaches later, which is how state survives
 * view recreation.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.checker

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * The presenter holds this object in place of the view, so calls made while no fragment is
 * attached are queued, not lost.
 */
class `CheckFinesView$$State` : MvpViewState<CheckFinesView>(), CheckFinesView {
    override fun showProgress() {
        val command = ShowProgressCommand()

        // The command is queued before the view check, so it is recorded even when nothing is
        // attached and is replayed on the next attach.
        viewCommands.beforeApply(command)

        // With no view, the call stops here. The queued command is all that remains, and it runs
        // when a view attaches.
        if (hasNotView()) {
            return
        }

        // More than one view can be attached at once, and each one gets the call.
        views.forEach {
            it.showProgress()
        }

        // For OneExecutionStateStrategy commands, this step removes the command from the queue
        // once it has run, so navigation is not repeated on the next attach.
        viewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.hideProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun clearErrorValue() {
        val command = ClearErrorValueCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.clearErrorValue()
        }

        viewCommands.afterApply(command)
    }

    override fun errorEmptyValue() {
        val command = ErrorEmptyValueCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.errorEmptyValue()
        }

        viewCommands.afterApply(command)
    }

    override fun errorSearchValue() {
        val command = ErrorSearchValueCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.errorSearchValue()
        }

        viewCommands.afterApply(command)
    }

    override fun disabledCheck() {
        val command = DisabledCheckCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.disabledCheck()
        }

        viewCommands.afterApply(command)
    }

    override fun enabledCheck() {
        val command = EnabledCheckCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.enabledCheck()
        }

        viewCommands.afterApply(command)
    }

    override fun goToBack() {
        val command = GoToBackCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.goToBack()
        }

        viewCommands.afterApply(command)
    }

    override fun goToInfo() {
        val command = GoToInfoCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.goToInfo()
        }

        viewCommands.afterApply(command)
    }

    override fun goToPrivacyRules() {
        val command = GoToPrivacyRulesCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.goToPrivacyRules()
        }

        viewCommands.afterApply(command)
    }

    override fun goToNext(form: FinesForm) {
        // The form is captured inside the command, so a view that attaches later gets the same
        // form object that was passed here.
        val command = GoToNextCommand(form)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.goToNext(form)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Tag "showProgress" matches HideProgressCommand's strategy but not its tag. Both can sit in
     * the queue and are replayed in call order, so the later one wins on screen.
     */
    inner class ShowProgressCommand : ViewCommand<CheckFinesView>(
        "showProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CheckFinesView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<CheckFinesView>(
        "hideProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CheckFinesView) {
            view.hideProgress()
        }
    }

    inner class ClearErrorValueCommand : ViewCommand<CheckFinesView>(
        "clearErrorValue",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CheckFinesView) {
            view.clearErrorValue()
        }
    }

    inner class ErrorEmptyValueCommand : ViewCommand<CheckFinesView>(
        "errorEmptyValue",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CheckFinesView) {
            view.errorEmptyValue()
        }
    }

    inner class ErrorSearchValueCommand : ViewCommand<CheckFinesView>(
        "errorSearchValue",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CheckFinesView) {
            view.errorSearchValue()
        }
    }

    inner class DisabledCheckCommand : ViewCommand<CheckFinesView>(
        "disabledCheck",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CheckFinesView) {
            view.disabledCheck()
        }
    }

    inner class EnabledCheckCommand : ViewCommand<CheckFinesView>(
        "enabledCheck",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CheckFinesView) {
            view.enabledCheck()
        }
    }

    /**
     * Navigation commands use OneExecutionStateStrategy: queued while no view exists, run once on
     * the first attach, then removed.
     */
    inner class GoToBackCommand : ViewCommand<CheckFinesView>(
        "goToBack",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: CheckFinesView) {
            view.goToBack()
        }
    }

    inner class GoToInfoCommand : ViewCommand<CheckFinesView>(
        "goToInfo",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: CheckFinesView) {
            view.goToInfo()
        }
    }

    inner class GoToPrivacyRulesCommand : ViewCommand<CheckFinesView>(
        "goToPrivacyRules",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: CheckFinesView) {
            view.goToPrivacyRules()
        }
    }

    /**
     * The form is exposed as a plain JVM field and given back unchanged to goToNext when replayed.
     */
    inner class GoToNextCommand(@JvmField val form: FinesForm) : ViewCommand<CheckFinesView>(
        "goToNext",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: CheckFinesView) {
            view.goToNext(form)
        }
    }
}
