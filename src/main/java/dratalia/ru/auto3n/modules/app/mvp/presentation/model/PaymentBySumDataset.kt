/*
 * Payment input that carries the amount to pay as an Int value.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model

data class PaymentBySumDataset(
    val value: Int
) : PaymentDataset()
