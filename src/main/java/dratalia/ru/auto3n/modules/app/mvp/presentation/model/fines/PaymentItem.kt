/*
 * Wraps a payment DTO, defaulting a null document flag to false and a null transaction id to an
 * empty string.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.fines

import dratalia.ru.auto3n.modules.web.model.dto.fines.BillPaymentItemDTO

class PaymentItem(private val dto: BillPaymentItemDTO) {
    fun hasPaymentDocuments() = dto.hasDocument ?: false
    fun getTransactionId() = dto.transactionId ?: ""
}
