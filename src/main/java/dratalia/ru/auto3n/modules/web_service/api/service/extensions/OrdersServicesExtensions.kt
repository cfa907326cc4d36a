/*
 * Creates three endpoint clients (order list, new order, payments) from a ServiceFactory, each
 * bound to the one base address held by this instance. Every method forwards its two tokens to
 * createService unchanged.
 */
package dratalia.ru.auto3n.modules.web_service.api.service.extensions

import dratalia.ru.auto3n.modules.web_service.api.endpoints.NewOrderEndpoints
import dratalia.ru.auto3n.modules.web_service.api.endpoints.OrdersListEndpoints
import dratalia.ru.auto3n.modules.web_service.api.endpoints.PaymentsEndpoints
import dratalia.ru.auto3n.modules.web_service.api.service.ServiceFactory

/**
 * The functions are member extensions, so callers must bring an instance into scope, e.g.
 * with(OrdersServicesExtensions(url)) { ... }.
 */
class OrdersServicesExtensions(private val baseAddress: String) {

    fun ServiceFactory.createOrdersService(
        deviceToken: String = "",
        userToken: String = ""
    ): OrdersListEndpoints {
        return createService(OrdersListEndpoints::class.java, baseAddress, deviceToken, userToken)
    }

    fun ServiceFactory.createNewOrderService(
        deviceToken: String = "",
        userToken: String = ""
    ): NewOrderEndpoints {
        return createService(NewOrderEndpoints::class.java, baseAddress, deviceToken, userToken)
    }

    /**
     * Omitted tokens default to empty strings and are forwarded as they are.
     */
    fun ServiceFactory.createPaymentsService(
        deviceToken: String = "",
        userToken: String = ""
    ): PaymentsEndpoints {
        return createService(PaymentsEndpoints::class.java, baseAddress, deviceToken, userToken)
    }
}
