/*
 * Declares the screen contract a presenter drives: progress, three payment blocks fed from input
 * streams, a checker panel, share and action controls, and one-shot events. The interface-level
 * annotation makes AddToEndSingleStrategy the default, so unmarked methods stay queued and are
 * replayed to a view that attaches later, while the six methods marked OneExecutionStateStrategy
 * are delivered once.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.payments

import android.net.Uri
import java.io.File
import java.io.InputStream
import java.util.ArrayList
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value= AddToEndSingleStrategy::class)
interface FinesPaymentsView: MvpView {
    fun showProgress()
    fun hideProgress()
    fun hidePaymentInfo()
    fun hidePaymentOrder()
    fun hidePaymentInfoExtended()
    /**
     * Opening a file is treated as an event rather than state, so it is not repeated on the next
     * attach.
     */
    @StateStrategyType(value= OneExecutionStateStrategy::class)
    fun openPdfFile(file: File)
    fun showPaymentInfo(input: InputStream)
    fun showPaymentOrder(input: InputStream)
    fun showPaymentInfoExtended(input: InputStream)
    @StateStrategyType(value= OneExecutionStateStrategy::class)
    fun errorCantOpenPdfFile()
    fun hideInfoAndShowChecker()
    fun showInfoAndHideChecker()
    fun enableShare()
    fun disableShare()
    fun hideActions()
    fun showActions()
    @StateStrategyType(value= OneExecutionStateStrategy::class)
    fun goToBack()
    @StateStrategyType(value= OneExecutionStateStrategy::class)
    fun doCheck(transactionId:String)
    @StateStrategyType(value= OneExecutionStateStrategy::class)
    fun moveToEnd()
    @StateStrategyType(value= OneExecutionStateStrategy::class)
    fun goToShare(files:ArrayList<Uri>)
    fun checkPermission()
    fun refreshTimer()
}
