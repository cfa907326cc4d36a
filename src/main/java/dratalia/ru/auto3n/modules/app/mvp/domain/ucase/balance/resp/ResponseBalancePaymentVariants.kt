/*
 * Holds the allowed payment variant strings, plus denied variants and mobile payments that default
 * to empty lists.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.balance.resp

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.MobilePayment

data class ResponseBalancePaymentVariants(
    val paymentVariants: List<String>,
    val deniedPaymentVariants: List<String> = emptyList(),
    val mobilePayments: List<MobilePayment> = emptyList()
)
