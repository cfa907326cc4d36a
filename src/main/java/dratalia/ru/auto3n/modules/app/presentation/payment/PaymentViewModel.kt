/*
 * Holds the payment screen's state in LiveData and drives it from the payment API. getVariants
 * subtracts the denied payment variants from all variants and picks a state. onClickSbp requests
 * an SBP payment link. checkPaymentSbp then polls that request's status while a countdown runs,
 * and each of the two jobs cancels the other when it finishes first. The job handles live in the
 * companion object, so every instance of this ViewModel shares them.
 */
package dratalia.ru.auto3n.modules.app.presentation.payment

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import dratalia.ru.auto3n.data.network.payment.PaymentApiService
import dratalia.ru.auto3n.data.network.payment.PaymentDataRequestDTO

class PaymentViewModel : ViewModel() {
    private val _state = MutableLiveData<PaymentState>()
    val state: LiveData<PaymentState>
        get() = _state

    fun getVariants() {
        val paymentApiService = PaymentApiService.create()
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            _state.value = ErrorSbp("Нет соединения")
        }
        viewModelScope.launch(exceptionHandler) {
            val allVariantList = paymentApiService.getPaymentVariants()
            val deniedVariantList = paymentApiService.getDeniedPaymentVariants()
            // removeAll drops each element equal to any denied entry, for example [sbrf, sbrf-qr,
            // invoice] minus [sbrf] gives [sbrf-qr, invoice].
            val availableVariantList = allVariantList.toMutableList().apply {
                removeAll(deniedVariantList)
            }
                .toList()
            // These checks run in order and each assignment replaces the last, so the final value
            // comes from the last matching branch; the example above ends as AvailableBankBill.
            if (availableVariantList.contains(SBRF)) _state.value =
                AvailableBankCard
            if (availableVariantList.contains(SBRF_QR)) _state.value =
                AvailableSbp
            if (availableVariantList.contains(INVOICE)) _state.value =
                AvailableBankBill
            if (availableVariantList.isEmpty())
                _state.value =
                    Info("На данный момент оплата принимается в магазинах AUTO3N")
            // For example, [sbrf, invoice] minus [sbrf] leaves only [invoice] with a non-empty
            // denied list, so InfoBankTransferOnly overrides AvailableBankBill.
            if (availableVariantList.contains(INVOICE) && availableVariantList.size == 1 && deniedVariantList.isNotEmpty())
                _state.value =
                    InfoBankTransferOnly
        }
    }

    fun onClickSbp(isBalance: Boolean, sum: Int, orderId: Int) {
        // Progress is set synchronously before the request starts, so it shows until ShowSbp or an
        // error replaces it.
        _state.value = Progress
        val paymentApiService = PaymentApiService.create()
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            _state.value =
                ErrorSbp("Не удалось инициировать оплату, попробуйте повторить позже")
        }
        viewModelScope.launch(exceptionHandler) {
            val paymentSbpResponse =
                if (isBalance) {
                    Log.i("СБП", "${sum.toDouble()} $SBRF_QR")
                    paymentApiService.getBalancePaymentLink(
                        PaymentDataRequestDTO(
                            sum.toDouble(),
                            SBRF_QR,
                            ""
                        )
                    )
                } else paymentApiService.getOrderPaymentLink(orderId.toString(), SBRF_QR)
            _state.value = ShowSbp(
                paymentSbpResponse.data,
                paymentSbpResponse.requestId
            )
        }
    }

    fun checkPaymentSbp(paymentRequestId: Long) {
        val paymentApiService = PaymentApiService.create()
        // Cancelling the previous jobs first keeps at most one polling loop and one countdown
        // alive.
        checkPaymentSbp?.cancel()
        countdownPaymentSbp?.cancel()
        // A failed status request is skipped inside the loop; any other failure restarts the whole check
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            // The recursive call also restarts the countdown from the full COUNTDOWN.
            checkPaymentSbp(paymentRequestId)
        }
        countdownPaymentSbp = viewModelScope.launch {
            // With a 10 s pause and a 10 s interval, at most about twelve status requests fit in
            // these 120 s.
            delay(COUNTDOWN)
            _state.value =
                CountdownEndSbp
            checkPaymentSbp?.cancel()
            Log.i("СБП", "COUNTDOWN END")
        }

        checkPaymentSbp = viewModelScope.launchPeriodic(
            pauseBeforeRequestMillis = PAUSE_BEFORE_REQUEST,
            intervalBetweenRequestMillis = INTERVAL_BETWEEN_REQUEST,
            context = exceptionHandler
        ) {
            val paymentStateResponse = try {
                paymentApiService.getPaymentRequest(paymentRequestId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                // This ends only the current action; the loop still waits the interval and tries
                // again.
                return@launchPeriodic
            }
            Log.i("СБП", paymentStateResponse.status)
            // Only the exact status "COMPLETED" stops polling; any other status keeps polling
            // until the countdown ends it.
            if (paymentStateResponse.status == "COMPLETED") {
                _state.value =
                    CompletedSbp
                countdownPaymentSbp?.cancel()
                checkPaymentSbp?.cancel()
            }
        }
    }

    // Runs action repeatedly after an initial pause until the scope is cancelled
    private fun CoroutineScope.launchPeriodic(
        pauseBeforeRequestMillis: Long = 0,
        intervalBetweenRequestMillis: Long,
        context: CoroutineContext = this.coroutineContext,
        action: suspend () -> Unit
    ) = launch(context) {
        delay(pauseBeforeRequestMillis)
        // Cancellation also interrupts either delay, so the loop can stop mid-wait.
        while (isActive) {
            action()
            delay(intervalBetweenRequestMillis)
        }
    }

    companion object {
        const val PAYLER = "payler"
        const val SBRF = "sbrf"
        const val INVOICE = "invoice"
        const val SBRF_QR = "sbrf-qr"
        const val PAUSE_BEFORE_REQUEST = 10000L
        const val INTERVAL_BETWEEN_REQUEST = 10000L
        const val COUNTDOWN = 120000L
        private var countdownPaymentSbp: Job? = null
        private var checkPaymentSbp: Job? = null
    }
}
