/*
 * Sealed base of the payment inputs PaymentByOrderIdDataset and PaymentBySumDataset, so a when
 * over a PaymentDataset can be checked for exhaustiveness by the compiler.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model

sealed class PaymentDataset
