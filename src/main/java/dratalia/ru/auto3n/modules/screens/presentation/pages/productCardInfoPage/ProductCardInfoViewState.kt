/*
 * Sits between the presenter and the attached pages as the view state. Each method wraps its call
 * in a command, records it in viewCommands, and forwards it to every attached view. Commands are
 * recorded even when no view is attached, so they can be replayed later. Each nested command class
 * carries its arguments and re-applies them to a view.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.productCardInfoPage

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `ProductCardInfoView$$State` : MvpViewState<ProductCardInfoView>(), ProductCardInfoView {
    override fun initView() {
        val command = InitViewCommand()
        // Under AddToEndSingleStrategy, this drops any earlier initView command and appends this
        // one.
        viewCommands.beforeApply(command)

        // The command stays recorded, so a view that attaches later still receives it on replay.
        if (hasNotView()) return
        views.forEach { it.initView() }
        viewCommands.afterApply(command)
    }

    override fun setTitle(title: String) {
        val command = SetTitleCommand(title)
        // For example, setTitle("A") then setTitle("B") while detached leaves only
        // SetTitleCommand("B") in the queue. A newly attached view therefore receives title B
        // once.
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.setTitle(title) }
        viewCommands.afterApply(command)
    }

    override fun setText(text: String) {
        val command = SetTextCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.setText(text) }
        viewCommands.afterApply(command)
    }

    /**
     * The first constructor argument is the command's tag name. The strategy class decides how
     * this command replaces earlier ones in the queue.
     */
    inner class InitViewCommand : ViewCommand<ProductCardInfoView>(
        "initView",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ProductCardInfoView) {
            view.initView()
        }
    }

    inner class SetTitleCommand(val title: String) : ViewCommand<ProductCardInfoView>(
        "setTitle",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ProductCardInfoView) {
            view.setTitle(title)
        }
    }

    inner class SetTextCommand(val text: String) : ViewCommand<ProductCardInfoView>(
        "setText",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ProductCardInfoView) {
            view.setText(text)
        }
    }
}
