/*
 * Lists the commands a presenter sends to this fines-check screen: error display, back-stack
 * clearing, three display modes, document display and save toggling.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.checker.sts

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.checker.CheckFinesView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * A repeated call replaces its own queued copy.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface CheckFinesStsView : CheckFinesView {
    fun errorSearchValue2()
    fun clearBackStack()
    fun viewAsAnonymous()
    fun viewAsAuthorized()
    fun viewAsEdit()
    fun showDocument(name: String?, value: String?)
    fun enableSave()
    fun disableSave()
}
