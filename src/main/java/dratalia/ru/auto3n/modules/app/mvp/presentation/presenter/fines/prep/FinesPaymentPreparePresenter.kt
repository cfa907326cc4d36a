/*
 * Drives the screen where the payer enters first, last and middle names before paying the fines
 * held in form.dataset, which must be a FinesPaymentInfoDataset. On first attach it shows any
 * valid preset names, then asks ucCommission for the amount and commission. Each name edit stores
 * the text and re-evaluates canPay, which also needs the cached amount and commission, so continue
 * stays disabled until the commission reply arrives. Continue strips hyphens, runs ucPayment with
 * the real names and, on success, navigates to the payment form.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.fines.prep

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.CalcCommissionCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.FinesPaymentCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req.RequestPayment
import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.hasSpecialSymbols
import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.isOnlyCyrillic
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesPaymentDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesPaymentInfoDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.prep.FinesPaymentPrepareView
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class FinesPaymentPreparePresenter(
    private val form: FinesForm,
    private var name: String = "",
    private var midName: String = "",
    private var lastName: String = "",
    private val ucPayment: FinesPaymentCase,
    private val ucCommission: CalcCommissionCase
) : MvpPresenter<FinesPaymentPrepareView>() {

    /**
     * Amount and commission from the last successful commission reply; 0.0 means no reply has
     * arrived yet, and canPay treats that as not payable.
     */
    private var cachedAmount = 0.0
    private var cachedCommission = 0.0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Preset names are checked before they are shown, and the check methods report errors as a
        // side effect, so an invalid preset still shows its error.
        if (checkName(name))
            viewState.showName(name)
        if (checkMidName(midName))
            viewState.showMiddleName(midName)
        if (checkLastName(lastName))
            viewState.showLastName(lastName)
        // Continue starts disabled; only canPay, after the commission reply or a name edit, can
        // enable it.
        viewState.disableContinue()
        viewState.hideErrorServiceUnavailable()
        // The cast throws if the form carries any other dataset type.
        prepareValues((form.dataset as FinesPaymentInfoDataset).fines)
    }

    fun changedName(name: String) {
        this.name = name
        checkName(name)
        // canPay re-runs the name checks, stopping at the first invalid one, so the error messages
        // of other fields may be updated too.
        if (canPay()) {
            viewState.enableContinue()
        } else {
            viewState.disableContinue()
        }
    }
    fun changedLastName(lastName: String) {
        this.lastName = lastName
        checkLastName(lastName)
        if (canPay()) {
            viewState.enableContinue()
        } else {
            viewState.disableContinue()
        }
    }
    fun changedMiddleName(middleName: String) {
        this.midName = middleName
        checkMidName(midName)
        if (canPay()) {
            viewState.enableContinue()
        } else {
            viewState.disableContinue()
        }
    }

    fun clickedToBack() {
        viewState.goToBack()
    }
    fun clickedToRules() {
        viewState.goToPublicRules()
    }
    fun clickedToContinue() {
        // Strip a trailing hyphen, then a leading one, from each name part
        val name = if (this.name.lastOrNull() == '-') {
            this.name.substring(0, this.name.length - 1)
        } else this.name

        val lastName = if (this.lastName.lastOrNull() == '-') {
            this.lastName.substring(0, this.lastName.length - 1)
        } else this.lastName

        val midName  = if (this.midName.lastOrNull() == '-') {
            this.midName.substring(0, this.midName.length - 1)
        } else this.midName

        // Example: "-Анна-" becomes "-Анна" and then "Анна"; a lone "-" or "--" ends up empty and
        // is reported as missing below.
        val nameFinal      = if (name.firstOrNull() == '-')     name.substring(1, name.length) else name
        val lastNameFinal = if (lastName.firstOrNull() == '-') lastName.substring(1, lastName.length) else lastName
        val midNameFinal = if (midName.firstOrNull() == '-')    midName.substring(1, midName.length) else midName

        if (nameFinal.isNotEmpty() && lastNameFinal.isNotEmpty() && midNameFinal.isNotEmpty()) {
            // Continue is disabled while the request runs to block repeat taps; both outcomes
            // re-enable it.
            viewState.disableContinue()
            viewState.hideErrorServiceUnavailable()
            viewState.showProgress()
            // Same dispose, refresh, set, execute order as in prepareValues.
            ucPayment.dispose()
            ucPayment.refresh()
            ucPayment.set(RequestPayment(nameFinal, lastNameFinal, midNameFinal, (form.dataset as FinesPaymentInfoDataset).fines))
            ucPayment.execute(
                {
                    // Document name and number come from the first fine only, so the fines list
                    // must not be empty here.
                    viewState.goToContinue(
                        FinesForm(
                            FinesForm.FinesState.PAYMENT_FORM,
                            FinesPaymentDataset(
                                it.paymentInfo,
                                (form.dataset as FinesPaymentInfoDataset).fines[0].formattedDocName(),
                                (form.dataset as FinesPaymentInfoDataset).fines[0].docNumber
                            )
                        )
                    )
                    viewState.hideProgress()
                    viewState.enableContinue()
                },
                {
                    // On failure the names are kept and continue is re-enabled so the user can
                    // retry; only the service error is shown.
                    it.printStackTrace()
                    viewState.hideProgress()
                    viewState.enableContinue()
                    viewState.showErrorServiceUnavailable()
                }
            )
        } else {
            // Each empty part gets its own error, so several may show at once.
            if (nameFinal.isEmpty())       viewState.errorEmptyName()
            if (lastNameFinal.isEmpty()) viewState.errorEmptyLastName()
            if (midNameFinal.isEmpty())    viewState.errorEmptyMiddleName()
        }
    }

    /**
     * True only when all three stored names pass their checks and both cached values are non-zero;
     * the && chain skips later checks once one fails.
     */
    private fun canPay() = (
            checkName(name) &&
            checkLastName(lastName) &&
            checkMidName(midName) &&
            cachedCommission != 0.0 &&
            cachedAmount != 0.0
    )

    // Placeholder payer names are used only to request the commission
    private fun prepareValues(
        fines: List<EFine>,
        name: String       = "Тестовый",
        lastName: String = "Тест",
        middleName: String    = "Тестович"
    ) {
        viewState.showProgress()
        ucCommission.dispose()
        ucCommission.refresh()
        ucCommission.set(RequestPayment(name, lastName, middleName, fines))
        ucCommission.execute(
            {
                // Cached before canPay is called below, which needs both values to be non-zero.
                cachedAmount     = it.paymentInfo.amount
                cachedCommission = it.paymentInfo.commission
                viewState.showAmount(it.paymentInfo.formattedAmount())
                viewState.showCommission(it.paymentInfo.formattedCommission())
                viewState.showSum(it.paymentInfo.formattedSum())

                if (canPay()) {
                    viewState.enableContinue()
                } else {
                    viewState.disableContinue()
                }

                viewState.hideProgress()
            },
            {
                it.printStackTrace()
                viewState.hideProgress()
                // Continue is hidden as well as disabled; the cached values stay 0.0, so later
                // name edits keep it disabled too.
                viewState.hideContinue()
                viewState.disableContinue()
                viewState.showErrorServiceUnavailable()
            }
        )
    }

    /**
     * Rejects an empty string or a lone hyphen as missing, then anything that is not only Cyrillic
     * or that has special symbols; otherwise it clears the field's error, so the view is updated
     * on every call.
     */
    private fun checkName(name: String): Boolean {
        if (name.isEmpty() || name == "-") {
            viewState.errorEmptyName()
            return false
        } else if (name.isOnlyCyrillic().not() || name.hasSpecialSymbols()) {
            viewState.errorNotCyrillicName()
            return false
        }
        viewState.removeNameError()
        return true
    }

    /**
     * Same rules as checkName, reported on the middle-name field.
     */
    private fun checkMidName(name: String): Boolean {
        if (name.isEmpty() || name == "-") {
            viewState.errorEmptyMiddleName()
            return false
        } else if (name.isOnlyCyrillic().not() || name.hasSpecialSymbols()) {
            viewState.errorNotCyrillicMiddleName()
            return false
        }
        viewState.removeMiddleNameError()
        return true
    }

    /**
     * Same rules as checkName, reported on the last-name field.
     */
    private fun checkLastName(name: String): Boolean {
        if (name.isEmpty() || name == "-") {
            viewState.errorEmptyLastName()
            return false
        } else if (name.isOnlyCyrillic().not() || name.hasSpecialSymbols()) {
            viewState.errorNotCyrillicLastName()
            return false
        }
        viewState.removeLastNameError()
        return true
    }

}
