/*
 * Turns a payment response into display values. The full DTO amount is split into the fine amount
 * and the commission, and each value is formatted as a ruble string.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.fines

import kotlin.math.ceil

import dratalia.ru.auto3n.modules.app.utils.extensions.asSpaced
import dratalia.ru.auto3n.modules.web.model.dto.fines.PaymentResponseDTO

class FinesPaymentInfo constructor(
    private val dto: PaymentResponseDTO
) {
    // NET based info
    val amount: Double
        get() = (dto.amount ?: 0.0) - (dto.fee ?: 0.0)

    val commission: Double
        get() = dto.fee ?: 0.0

    val urlError: String
        get() = dto.urlAppFail ?: ""
    val sum: Double
        get() = amount + commission

    fun getUrlSuccess() = dto.urlAppSuccess ?: ""
    fun getUrlPayment() = dto.payUrl ?: ""

    // extensions formatted these info

    fun formattedSum(): String {
        return "${sum.asSpaced()} ₽"
    }

    fun formattedAmount(): String {
        return "${amount.asSpaced()} ₽"
    }

    fun formattedCommission(): String {
        return "В том числе комиссия ${commission.asSpaced()} ₽"
    }

    fun formattedCommissionPercent(): String {
        // Rounds up: 30 on 1000 gives 3 %, and 25 on 1000 gives ceil(2.5) = 3 %. With amount 0, a
        // positive fee gives Int.MAX_VALUE and a zero fee gives 0.
        return "Комиссия (${
        ceil(
            commission * 100 /
                    amount
        ).toInt()
        } %)"
    }

}
