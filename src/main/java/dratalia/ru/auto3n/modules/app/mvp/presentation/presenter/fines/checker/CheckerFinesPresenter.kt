/*
 * Serves as the base presenter for fines checker screens. It forwards back, info and privacy
 * clicks to the view and enables or disables the check button as the input changes. Subclasses
 * read cacheValue, which valueEntered sets, when clickedToCheckFines chooses the anonymous or the
 * authorized path.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.checker

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.checker.CheckFinesView
import moxy.MvpPresenter

abstract class CheckerFinesPresenter<T: CheckFinesView> :
    MvpPresenter<T>() {

    protected var cacheValue: String = ""

    fun clickedToBack() {
        viewState.goToBack()
    }

    fun clickedToInfo() {
        viewState.goToInfo()
    }

    fun clickedToPrivacyRules() {
        viewState.goToPrivacyRules()
    }

    abstract fun clickedToCheckFines()

    /**
     * Editing disables checking until valueEntered stores a new value and enables it again.
     */
    open fun valueChanged() {
        viewState.disabledCheck()
        viewState.clearErrorValue()
    }

    open fun valueEntered(value: String) {
        cacheValue = value
        viewState.enabledCheck()
    }

    protected abstract fun tryAuthorizedFines()

    protected abstract fun tryAnonymousFines()

}
