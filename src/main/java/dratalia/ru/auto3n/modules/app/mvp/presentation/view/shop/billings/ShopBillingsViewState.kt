/*
 * Records every call a presenter makes on ShopBillingsView and forwards it to each attached view,
 * keeping a replay queue in the Moxy base class so a view attached later gets the same screen.
 * Each interface method builds a matching inner command object that holds its arguments. It passes
 * the command to viewCommands.beforeApply, which places it according to its strategy. If any view
 * is attached, it then calls the same method on every view and ends with viewCommands.afterApply.
 * Every command except the back-navigation one uses AddToEndSingleStrategy; that one uses
 * OneExecutionStateStrategy.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.billings

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements ShopBillingsView itself, so it can be called wherever that view is expected; views
 * and viewCommands come from MvpViewState and are shared by every method below.
 */
class `ShopBillingsView$$State` : MvpViewState<ShopBillingsView>(), ShopBillingsView {

    /**
     * Every forwarding method below follows this sequence; the command must enter the queue before
     * the attached-view check, otherwise a call made while no view is attached would be lost
     * instead of replayed on attach.
     */
    override fun hideProgress() {
        val command = HideProgressCommand()
        // Under AddToEndSingleStrategy an earlier queued command of the same kind is dropped and
        // this one is appended, so the queue never holds two hideProgress commands.
        viewCommands.beforeApply(command)
        // With no view attached the method stops here and skips afterApply; the command stays in
        // the queue and is applied when a view attaches.
        if (hasNotView()) {
            return
        }
        // Several views may be attached; each receives the call directly, not through the command
        // object.
        for (view in views) {
            view.hideProgress()
        }
        // AddToEndSingleStrategy leaves the command queued after this hook, so it is replayed to
        // any view that attaches later.
        viewCommands.afterApply(command)
    }

    /**
     * Replay form of hideProgress; its name string and strategy class go to the Moxy ViewCommand
     * base, and apply is what the queue invokes on a newly attached view.
     */
    inner class HideProgressCommand internal constructor() : ViewCommand<ShopBillingsView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.hideProgress()
        }
    }

    /**
     * Show and hide are separate command kinds, so both can sit in the queue and replay runs them
     * in queue order. For the calls showProgress, hideProgress, showProgress, the queue ends as
     * hideProgress then showProgress, and a reattached view ends with progress shown.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showProgress()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand internal constructor() : ViewCommand<ShopBillingsView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.showProgress()
        }
    }

    /**
     * Same queue behaviour as the progress pair: whichever of showContainer and hideContainer sits
     * later in the queue decides what a reattached view ends with.
     */
    override fun showContainer() {
        val command = ShowContainerCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showContainer()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowContainerCommand internal constructor() : ViewCommand<ShopBillingsView>("showContainer", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.showContainer()
        }
    }

    override fun hideContainer() {
        val command = HideContainerCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideContainer()
        }
        viewCommands.afterApply(command)
    }

    inner class HideContainerCommand internal constructor() : ViewCommand<ShopBillingsView>("hideContainer", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.hideContainer()
        }
    }

    /**
     * The one-shot command: with a view attached it runs on every view, and afterApply then drops
     * it from the queue, so a later attach does not navigate back again; with no view attached it
     * waits in the queue and runs once on the next attach.
     */
    override fun goToBack() {
        val command = GoToBackCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.goToBack()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Carries OneExecutionStateStrategy to match the override on goToBack in the interface; with
     * the default strategy, back navigation would be replayed on every reattach.
     */
    inner class GoToBackCommand internal constructor() : ViewCommand<ShopBillingsView>("goToBack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.goToBack()
        }
    }

    /**
     * Calling showErrorSW does not remove a queued hideErrorSW; it is appended after it, and
     * replay order decides the final state.
     */
    override fun showErrorSW() {
        val command = ShowErrorSWCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showErrorSW()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Error-state commands use the default strategy, so a reattached view is shown the last queued
     * error toggle again.
     */
    inner class ShowErrorSWCommand internal constructor() : ViewCommand<ShopBillingsView>("showErrorSW", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.showErrorSW()
        }
    }

    override fun hideErrorSW() {
        val command = HideErrorSWCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideErrorSW()
        }
        viewCommands.afterApply(command)
    }

    inner class HideErrorSWCommand internal constructor() : ViewCommand<ShopBillingsView>("hideErrorSW", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.hideErrorSW()
        }
    }

    /**
     * The company block pair is independent of the per-field commands: hiding the block does not
     * clear queued visualizeCompany commands, so a reattached view gets both the block state and
     * each field's last value.
     */
    override fun hideCompanyBlock() {
        val command = HideCompanyBlockCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideCompanyBlock()
        }
        viewCommands.afterApply(command)
    }

    inner class HideCompanyBlockCommand internal constructor() : ViewCommand<ShopBillingsView>("hideCompanyBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.hideCompanyBlock()
        }
    }

    /**
     * showCompanyBlock replaces only an earlier showCompanyBlock; a queued hideCompanyBlock stays
     * ahead of it.
     */
    override fun showCompanyBlock() {
        val command = ShowCompanyBlockCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showCompanyBlock()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowCompanyBlockCommand internal constructor() : ViewCommand<ShopBillingsView>("showCompanyBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.showCompanyBlock()
        }
    }

    /**
     * Hide and visualize for one field are different kinds, so they coexist in the queue. For
     * visualizeCompanyName("A"), hideCompanyName, visualizeCompanyName("B"), the queue becomes
     * hide then visualize("B"), and a reattached view ends showing "B".
     */
    override fun hideCompanyName() {
        val command = HideCompanyNameCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideCompanyName()
        }
        viewCommands.afterApply(command)
    }

    inner class HideCompanyNameCommand internal constructor() : ViewCommand<ShopBillingsView>("hideCompanyName", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.hideCompanyName()
        }
    }

    /**
     * The argument is captured in the command before any view is called, so a queued call replays
     * the value it was made with; only the latest name survives, since an earlier name command is
     * replaced.
     */
    override fun visualizeCompanyName(companyName: String?) {
        val command = VisualizeCompanyNameCommand(companyName)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.visualizeCompanyName(companyName)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Holds the value for replay; apply passes it on as stored, null included, and nothing in this
     * class checks or alters it.
     */
    inner class VisualizeCompanyNameCommand internal constructor(val companyName: String?) : ViewCommand<ShopBillingsView>("visualizeCompanyName", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.visualizeCompanyName(companyName)
        }
    }

    override fun hideCompanyAddress() {
        val command = HideCompanyAddressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideCompanyAddress()
        }
        viewCommands.afterApply(command)
    }

    inner class HideCompanyAddressCommand internal constructor() : ViewCommand<ShopBillingsView>("hideCompanyAddress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.hideCompanyAddress()
        }
    }

    /**
     * Works like visualizeCompanyName; the address is kept in its own command kind, so replacing
     * it leaves the queued name untouched.
     */
    override fun visualizeCompanyAddress(companyAddress: String?) {
        val command = VisualizeCompanyAddressCommand(companyAddress)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.visualizeCompanyAddress(companyAddress)
        }
        viewCommands.afterApply(command)
    }

    inner class VisualizeCompanyAddressCommand internal constructor(val companyAddress: String?) : ViewCommand<ShopBillingsView>("visualizeCompanyAddress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.visualizeCompanyAddress(companyAddress)
        }
    }

    /**
     * A hide is queued and replayed even if no value was ever visualized for that field.
     */
    override fun hideCompanyInn() {
        val command = HideCompanyInnCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideCompanyInn()
        }
        viewCommands.afterApply(command)
    }

    inner class HideCompanyInnCommand internal constructor() : ViewCommand<ShopBillingsView>("hideCompanyInn", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.hideCompanyInn()
        }
    }

    /**
     * Each company field has its own command kind, so the queue holds at most one visualize
     * command per field at once.
     */
    override fun visualizeCompanyInn(companyInn: String?) {
        val command = VisualizeCompanyInnCommand(companyInn)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.visualizeCompanyInn(companyInn)
        }
        viewCommands.afterApply(command)
    }

    inner class VisualizeCompanyInnCommand internal constructor(val companyInn: String?) : ViewCommand<ShopBillingsView>("visualizeCompanyInn", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.visualizeCompanyInn(companyInn)
        }
    }

    override fun hideCompanyKpp() {
        val command = HideCompanyKppCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideCompanyKpp()
        }
        viewCommands.afterApply(command)
    }

    inner class HideCompanyKppCommand internal constructor() : ViewCommand<ShopBillingsView>("hideCompanyKpp", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.hideCompanyKpp()
        }
    }

    override fun visualizeCompanyKpp(companyKpp: String?) {
        val command = VisualizeCompanyKppCommand(companyKpp)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.visualizeCompanyKpp(companyKpp)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Stores the KPP string for replay exactly as it was passed.
     */
    inner class VisualizeCompanyKppCommand internal constructor(val companyKpp: String?) : ViewCommand<ShopBillingsView>("visualizeCompanyKpp", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.visualizeCompanyKpp(companyKpp)
        }
    }

    /**
     * Bank block commands mirror the company block ones and are queued independently of them, so
     * hiding one block leaves the other's queued state unchanged.
     */
    override fun hideBankBlock() {
        val command = HideBankBlockCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideBankBlock()
        }
        viewCommands.afterApply(command)
    }

    inner class HideBankBlockCommand internal constructor() : ViewCommand<ShopBillingsView>("hideBankBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.hideBankBlock()
        }
    }

    override fun showBankBlock() {
        val command = ShowBankBlockCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showBankBlock()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowBankBlockCommand internal constructor() : ViewCommand<ShopBillingsView>("showBankBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.showBankBlock()
        }
    }

    /**
     * Hide commands carry no data, so their classes have empty constructors and apply simply calls
     * through.
     */
    override fun hideBankName() {
        val command = HideBankNameCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideBankName()
        }
        viewCommands.afterApply(command)
    }

    inner class HideBankNameCommand internal constructor() : ViewCommand<ShopBillingsView>("hideBankName", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.hideBankName()
        }
    }

    /**
     * Like every visualize method here, this one holds a nullable string and adds no formatting.
     */
    override fun visualizeBankName(bankName: String?) {
        val command = VisualizeBankNameCommand(bankName)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.visualizeBankName(bankName)
        }
        viewCommands.afterApply(command)
    }

    inner class VisualizeBankNameCommand internal constructor(val bankName: String?) : ViewCommand<ShopBillingsView>("visualizeBankName", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.visualizeBankName(bankName)
        }
    }

    override fun hideBankAddress() {
        val command = HideBankAddressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideBankAddress()
        }
        viewCommands.afterApply(command)
    }

    inner class HideBankAddressCommand internal constructor() : ViewCommand<ShopBillingsView>("hideBankAddress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.hideBankAddress()
        }
    }

    override fun visualizeBankAddress(bankAddress: String?) {
        val command = VisualizeBankAddressCommand(bankAddress)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.visualizeBankAddress(bankAddress)
        }
        viewCommands.afterApply(command)
    }

    inner class VisualizeBankAddressCommand internal constructor(val bankAddress: String?) : ViewCommand<ShopBillingsView>("visualizeBankAddress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.visualizeBankAddress(bankAddress)
        }
    }

    override fun hideBankInn() {
        val command = HideBankInnCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideBankInn()
        }
        viewCommands.afterApply(command)
    }

    inner class HideBankInnCommand internal constructor() : ViewCommand<ShopBillingsView>("hideBankInn", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.hideBankInn()
        }
    }

    /**
     * The bank INN is queued separately from the company INN, since they are different command
     * kinds.
     */
    override fun visualizeBankInn(bankInn: String?) {
        val command = VisualizeBankInnCommand(bankInn)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.visualizeBankInn(bankInn)
        }
        viewCommands.afterApply(command)
    }

    inner class VisualizeBankInnCommand internal constructor(val bankInn: String?) : ViewCommand<ShopBillingsView>("visualizeBankInn", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.visualizeBankInn(bankInn)
        }
    }

    /**
     * Independent of hideCompanyKpp in the queue; each has its own kind.
     */
    override fun hideBankKpp() {
        val command = HideBankKppCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideBankKpp()
        }
        viewCommands.afterApply(command)
    }

    inner class HideBankKppCommand internal constructor() : ViewCommand<ShopBillingsView>("hideBankKpp", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.hideBankKpp()
        }
    }

    override fun visualizeBankKpp(bankKpp: String?) {
        val command = VisualizeBankKppCommand(bankKpp)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.visualizeBankKpp(bankKpp)
        }
        viewCommands.afterApply(command)
    }

    inner class VisualizeBankKppCommand internal constructor(val bankKpp: String?) : ViewCommand<ShopBillingsView>("visualizeBankKpp", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.visualizeBankKpp(bankKpp)
        }
    }

    override fun hideBankBic() {
        val command = HideBankBicCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideBankBic()
        }
        viewCommands.afterApply(command)
    }

    inner class HideBankBicCommand internal constructor() : ViewCommand<ShopBillingsView>("hideBankBic", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.hideBankBic()
        }
    }

    /**
     * Same capture-then-forward steps; a second call before any view attaches leaves only the
     * newer BIC in the queue.
     */
    override fun visualizeBankBic(bankBic: String?) {
        val command = VisualizeBankBicCommand(bankBic)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.visualizeBankBic(bankBic)
        }
        viewCommands.afterApply(command)
    }

    inner class VisualizeBankBicCommand internal constructor(val bankBic: String?) : ViewCommand<ShopBillingsView>("visualizeBankBic", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.visualizeBankBic(bankBic)
        }
    }

    override fun hideBankCheckingAccount() {
        val command = HideBankCheckingAccountCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideBankCheckingAccount()
        }
        viewCommands.afterApply(command)
    }

    inner class HideBankCheckingAccountCommand internal constructor() : ViewCommand<ShopBillingsView>("hideBankCheckingAccount", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.hideBankCheckingAccount()
        }
    }

    /**
     * The account number string is passed through as given; nothing in this class formats or masks
     * it.
     */
    override fun visualizeBankCheckingAccount(checkingAccountNumber: String?) {
        val command = VisualizeBankCheckingAccountCommand(checkingAccountNumber)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.visualizeBankCheckingAccount(checkingAccountNumber)
        }
        viewCommands.afterApply(command)
    }

    inner class VisualizeBankCheckingAccountCommand internal constructor(val checkingAccountNumber: String?) : ViewCommand<ShopBillingsView>("visualizeBankCheckingAccount", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.visualizeBankCheckingAccount(checkingAccountNumber)
        }
    }

    override fun hideBankCorrespondentAccount() {
        val command = HideBankCorrespondentAccountCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideBankCorrespondentAccount()
        }
        viewCommands.afterApply(command)
    }

    inner class HideBankCorrespondentAccountCommand internal constructor() : ViewCommand<ShopBillingsView>("hideBankCorrespondentAccount", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.hideBankCorrespondentAccount()
        }
    }

    /**
     * A correspondent account value replaces any earlier queued correspondent account command and
     * leaves the checking account one alone.
     */
    override fun visualizeBankCorrespondentAccount(correspondentAccountNumber: String?) {
        val command = VisualizeBankCorrespondentAccountCommand(correspondentAccountNumber)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.visualizeBankCorrespondentAccount(correspondentAccountNumber)
        }
        viewCommands.afterApply(command)
    }

    inner class VisualizeBankCorrespondentAccountCommand internal constructor(val correspondentAccountNumber: String?) : ViewCommand<ShopBillingsView>("visualizeBankCorrespondentAccount", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.visualizeBankCorrespondentAccount(correspondentAccountNumber)
        }
    }

    /**
     * Last hide/visualize pair: a full queue can hold up to two commands per field, plus the
     * block, progress, container and error commands.
     */
    override fun hideBankCorrespondentName() {
        val command = HideBankCorrespondentNameCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideBankCorrespondentName()
        }
        viewCommands.afterApply(command)
    }

    inner class HideBankCorrespondentNameCommand internal constructor() : ViewCommand<ShopBillingsView>("hideBankCorrespondentName", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.hideBankCorrespondentName()
        }
    }

    /**
     * A new field needs a new interface method, a forwarding method here and a command class built
     * the same way; since this class implements ShopBillingsView, a missing override does not
     * compile.
     */
    override fun visualizeBankCorrespondentName(correspondentName: String?) {
        val command = VisualizeBankCorrespondentNameCommand(correspondentName)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.visualizeBankCorrespondentName(correspondentName)
        }
        viewCommands.afterApply(command)
    }

    /**
     * apply runs when the queue replays to an attaching view, while live calls reach views through
     * the loop above instead.
     */
    inner class VisualizeBankCorrespondentNameCommand internal constructor(val correspondentName: String?) : ViewCommand<ShopBillingsView>("visualizeBankCorrespondentName", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopBillingsView) {
            view.visualizeBankCorrespondentName(correspondentName)
        }
    }

}
