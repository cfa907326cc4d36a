/*
 * Defines the commands a presenter sends to the notification settings screen. The screen has rows,
 * channel columns (SMS, email, push), info blocks, check boxes, a from/to time range, a progress
 * indicator, a save control and navigation. Every method is a one-way call with no return value.
 * The strategy annotations decide what happens to each call: some are kept and replayed on a view
 * that attaches later, some keep every call, and some run once and are then dropped.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.notifications

import java.util.Date

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * This is the default for every method without its own annotation. A new call replaces the stored
 * earlier call of the same method, so a view that attaches later gets only the latest of each.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface NotificationSettingsView: MvpView {
    /**
     * A message is shown once and then dropped, so it does not pop up again each time the view
     * reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class) fun showMessage(msg:String)
    fun showMessages()
    fun disableToSave()
    fun enableToSave()
    fun hideSave()
    fun lock()
    fun unlock()
    /**
     * Every call is kept for replay in order, so titles set for each checkId are restored.
     */
    @StateStrategyType(AddToEndStrategy::class) fun activateCheckTitleAs(checkId:Int)
    @StateStrategyType(AddToEndStrategy::class) fun undecidedCheckTitleAs(checkId:Int)
    @StateStrategyType(AddToEndStrategy::class) fun normalCheckTitleAs(checkId:Int)
    fun updateTimeFrom(time:Date)
    fun updateTimeTo(time:Date)
    fun showContent()
    fun hideContent()
    fun checkPushPermission()
    fun showPhoneInfoBlock()
    fun hidePhoneInfoBlock()
    fun showEmailInfoBlock()
    fun hideEmailInfoBlock()
    fun showPushInfoBlock()
    fun hidePushInfoBlock()
    fun showAllRow()
    fun hideAllRow()
    fun showOrdersRow()
    fun hideOrdersRow()
    fun showPaymentRow()
    fun hidePaymentRow()
    fun showActiveBonusesRow()
    fun hideActiveBonusesRow()
    fun showExpireBonusesRow()
    fun hideExpireBonusesRow()
    fun showRequestsRow()
    fun hideRequestsRow()
    fun activateSmsCol()
    fun deactivateSmsCol()
    fun activateEmailCol()
    fun deactivateEmailCol()
    fun activatePushCol()
    fun deactivatePushCol()
    fun showProgress()
    fun hideProgress()

    /**
     * Each of these two keeps only its last array for replay. Ids passed in earlier calls are not
     * replayed.
     */
    fun activateChecks(ids:Array<Int>)
    fun deactivateChecks(ids:Array<Int>)
    fun setOrdersRowChecks(isSms:Boolean,isEmail:Boolean,isPush:Boolean)
    fun setRequestsRowChecks(isSms:Boolean,isEmail:Boolean,isPush:Boolean)
    fun setPaymentRowChecks(isSms:Boolean,isEmail:Boolean,isPush:Boolean)
    fun setActiveBonusesRowChecks(isSms:Boolean,isEmail:Boolean,isPush:Boolean)
    fun setExpireBonusesRowChecks(isSms:Boolean,isEmail:Boolean,isPush:Boolean)

    /**
     * Navigation runs once, on the current view or on the next one to attach. It is then removed,
     * so a transition is never repeated.
     */
    @StateStrategyType(OneExecutionStateStrategy::class) fun goToSettings()
    @StateStrategyType(OneExecutionStateStrategy::class) fun goToRules()
    @StateStrategyType(OneExecutionStateStrategy::class) fun goToTimeSelectionFrom(date:Date)
    @StateStrategyType(OneExecutionStateStrategy::class) fun goToTimeSelectionTo(date:Date)

    @StateStrategyType(OneExecutionStateStrategy::class) fun goToBack()
}
