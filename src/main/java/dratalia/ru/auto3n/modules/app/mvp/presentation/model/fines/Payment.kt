/*
 * Wraps a bill payment DTO so callers can check its transaction status and look up the fines it
 * covers by bill number. contains and itemOf search the response items, while hasBillNumber
 * searches the original request items.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.fines

import dratalia.ru.auto3n.modules.web.model.dto.fines.BillPaymentDTO
import dratalia.ru.auto3n.modules.web.model.dto.fines.BillPaymentItemDTO

class Payment constructor(
    private val dto: BillPaymentDTO
) {
    val isSuccessfully
        get() = dto.transactionStatus == "SUCCESSFULLY"

    val id: Long get() = dto.id ?: -1

    /**
     * As an operator, it lets callers write billNumber in payment.
     */
    operator fun contains(billNumber: String): Boolean {
        dto.billPaymentItems.forEach {
            if (it.billNumber == billNumber) {
                return true
            }
        }

        return false
    }

    /**
     * Wraps only the first item whose bill number matches, or returns null.
     */
    fun itemOf(billNumber: String): PaymentItem? {
        dto.billPaymentItems.forEach {
            if (it.billNumber == billNumber) {
                return PaymentItem(it)
            }
        }

        return null
    }

    fun isNotEmptyBillPaymentItems(): Boolean {
        return dto.billPaymentItems.isNotEmpty()
    }

    fun setBillPaymentItems(list: List<BillPaymentItemDTO>) {
        // Replaces the list that later contains and itemOf calls search.
        dto.billPaymentItems = list
    }

    fun hasBillNumber(billNumber: String): Boolean {
        // Returns false if the request or its item list is null.
        dto.billPaymentRequest?.let { request ->
            request.billPaymentRequestItems?.let { items ->
                items.forEach {
                    if (it.billNumber == billNumber) {
                        return true
                    }
                }
            }
        }

        return false
    }
}
