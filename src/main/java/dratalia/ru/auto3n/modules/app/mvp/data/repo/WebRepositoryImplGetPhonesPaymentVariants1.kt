/*
 * Converts a list of mobile payment DTOs into presentation MobilePayment objects, one for each
 * element and in the same order. Null DTO fields are replaced with defaults rather than rejected.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.MobilePayment
import dratalia.ru.auto3n.modules.web.model.dto.balance.MobilePaymentDTO

internal object WebRepositoryImplGetPhonesPaymentVariants1 : (List<MobilePaymentDTO>) -> List<MobilePayment> {

    override fun invoke(variants: List<MobilePaymentDTO>): List<MobilePayment> {
        val result = mutableListOf<MobilePayment>()

        variants.forEach {
            // A null code, type or mobileMerchantId becomes an empty string, and a null
            // orderSinglePaymentOnly becomes false. For example, a DTO with only code set yields
            // empty type and merchantId and isOrderSinglePaymentOnly false.
            val mobilePayment = MobilePayment(
                code = it.code ?: "",
                type = it.type ?: "",
                merchantId = it.mobileMerchantId ?: "",
                isOrderSinglePaymentOnly = it.orderSinglePaymentOnly ?: false
            )

            result.add(mobilePayment)
        }

        // toList returns a new read-only copy, so callers never receive the mutable builder list.
        return result.toList()
    }
}
