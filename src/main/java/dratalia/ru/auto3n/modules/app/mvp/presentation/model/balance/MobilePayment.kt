/*
 * Immutable holder of a payment code, type, merchant id and single-payment flag.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance

class MobilePayment(
    val code: String, val type: String, val merchantId: String,
    val isOrderSinglePaymentOnly: Boolean
) {
    /**
     * Type is not checked, so only a blank code or merchant id counts as empty.
     */
    val isEmpty: Boolean
        get() = code.isEmpty() || merchantId.isEmpty()
}
