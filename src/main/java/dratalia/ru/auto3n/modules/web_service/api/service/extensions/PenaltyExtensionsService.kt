/*
 * Creates penalty and bill-payment endpoint clients from a ServiceFactory; both share the base
 * address passed to the constructor and forward their tokens to createService.
 */
package dratalia.ru.auto3n.modules.web_service.api.service.extensions

import dratalia.ru.auto3n.modules.web_service.api.endpoints.BillPaymentEndpoints
import dratalia.ru.auto3n.modules.web_service.api.endpoints.PenaltyEndpoints
import dratalia.ru.auto3n.modules.web_service.api.service.ServiceFactory

class PenaltyExtensionsService(private val baseAddress: String) {
    fun ServiceFactory.createPenaltyService(
        deviceToken: String = "",
        userToken: String = ""
    ): PenaltyEndpoints {
        return createService(PenaltyEndpoints::class.java, baseAddress, deviceToken, userToken)
    }

    /**
     * Same call shape as createPenaltyService; only the endpoint interface class differs.
     */
    fun ServiceFactory.createBillPaymentService(
        deviceToken: String = "",
        userToken: String = ""
    ): BillPaymentEndpoints {
        return createService(BillPaymentEndpoints::class.java, baseAddress, deviceToken, userToken)
    }
}
