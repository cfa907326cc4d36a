/*
 * Payment input that identifies what to pay by an order id.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model

data class PaymentByOrderIdDataset(
    val orderId: Int
) : PaymentDataset()
