/*
 * Sits between the presenter and the attached dialogs and turns each view call into a command
 * object. Each command is passed to viewCommands before delivery, so a call made while no view is
 * attached is still queued and replayed when one attaches. All commands use SingleStateStrategy,
 * so the queue holds only the latest command. For example, a showSelect issued after enableApply
 * replaces it, and a reattached view receives just that showSelect.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.story

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.SingleStateStrategy

class `SortVariantsView$$State` : MvpViewState<SortVariantsView>(), SortVariantsView {

    /**
     * @see SortVariantsView.initializeViews
     */
    inner class InitializeViewsCommand
        : ViewCommand<SortVariantsView>("initializeViews", SingleStateStrategy::class.java) {
        // Replay from the queue goes through this apply rather than the outer method.
        override fun apply(view: SortVariantsView) { view.initializeViews() }
    }
    override fun initializeViews() {
        InitializeViewsCommand().apply {
            // Queuing comes before the view check so that calls made with no view attached are not
            // lost.
            viewCommands.beforeApply(this)
            // With no view attached, this return skips both delivery and afterApply, leaving the
            // command only in the queue.
            if (hasNotView()) return
            views.forEach { it.initializeViews() }
            // afterApply runs only after every attached view has handled the call.
            viewCommands.afterApply(this)
        }
    }

    /**
     * @see SortVariantsView.initializeListeners
     */
    inner class InitializeListenersCommand
        : ViewCommand<SortVariantsView>("initializeListeners", SingleStateStrategy::class.java) {
        override fun apply(view: SortVariantsView) { view.initializeListeners() }
    }
    override fun initializeListeners() {
        InitializeListenersCommand().apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            views.forEach { it.initializeListeners() }
            viewCommands.afterApply(this)
        }
    }

    /**
     * @see SortVariantsView.enableApply
     */
    inner class EnableApplyCommand
        : ViewCommand<SortVariantsView>("enableApply", SingleStateStrategy::class.java) {
        override fun apply(view: SortVariantsView) { view.enableApply() }
    }
    override fun enableApply() {
        EnableApplyCommand().apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            views.forEach { it.enableApply() }
            viewCommands.afterApply(this)
        }
    }

    /**
     * @see SortVariantsView.disableApply
     */
    inner class DisableApplyCommand
        : ViewCommand<SortVariantsView>("disableApply", SingleStateStrategy::class.java) {
        override fun apply(view: SortVariantsView) { view.disableApply() }
    }
    override fun disableApply() {
        DisableApplyCommand().apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            views.forEach { it.disableApply() }
            viewCommands.afterApply(this)
        }
    }

    /**
     * @see SortVariantsView.showSelect
     */
    inner class ShowSelectCommand(val type: SortVariantsView.Type)
        : ViewCommand<SortVariantsView>("showSelect", SingleStateStrategy::class.java) {
        /**
         * The stored type lets a replayed command pass the same variant that was first requested.
         */
        override fun apply(view: SortVariantsView) { view.showSelect(type) }
    }
    override fun showSelect(type: SortVariantsView.Type) {
        ShowSelectCommand(type).apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            // Each attached view receives the call with the same type.
            views.forEach { it.showSelect(type) }
            viewCommands.afterApply(this)
        }
    }

    /**
     * @see SortVariantsView.doCancel
     */
    inner class DoCancelCommand
        : ViewCommand<SortVariantsView>("doCancel", SingleStateStrategy::class.java) {
        override fun apply(view: SortVariantsView) { view.doCancel() }
    }
    override fun doCancel() {
        DoCancelCommand().apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            views.forEach { it.doCancel() }
            viewCommands.afterApply(this)
        }
    }

    /**
     * @see SortVariantsView.doApply
     */
    inner class DoApplyCommand(val type: SortVariantsView.Type)
        : ViewCommand<SortVariantsView>("doApply", SingleStateStrategy::class.java) {
        /**
         * A replay of this command calls doApply again on a view that attaches later, with the
         * stored type.
         */
        override fun apply(view: SortVariantsView) { view.doApply(type) }
    }
    override fun doApply(type: SortVariantsView.Type) {
        DoApplyCommand(type).apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            // Every attached dialog gets doApply, and each one sends its own result and dismisses
            // itself.
            views.forEach { it.doApply(type) }
            viewCommands.afterApply(this)
        }
    }
}
