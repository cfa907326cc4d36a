/*
 * Navigation actions of the fines start screen: restore the scenario, open a fine, check by STS or
 * receipt, sign in.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.main

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm

interface MainFinesView {

    fun dropScenario()

    fun PUSHgoToFine(form: FinesForm)

    fun goToPayBySTS()

    fun goToPayByReceipt()

    fun goToAuthorization()
}
