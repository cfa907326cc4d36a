/*
 * Holds an order's price and shipping details read from JSON. It covers the goods, delivery and
 * total sums, the transport company and point, and the shipment date and interval.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.order_price

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Expects JSON wrapped as {"OrderPriceInfo": {...}}. Unknown keys are skipped, and absent keys
 * keep their zero or empty-string defaults.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("OrderPriceInfo")
data class OrderPriceInfoDTO(
        val shipmentInterval: Int = 0,
        val sumPrice: Double = 0.0,
        val transportationPointId: Int = 0,
        val goodsPrice: Double = 0.0,
        val transportationPointName: String = "",
        val transportationCompanyId: Int = 0,
        val deliveryPrice: Double = 0.0,
        val shipmentDate: String = "",
        val transportationCompanyName: String = ""
)
