/*
 * Carries an order's shipping details as Jackson reads them from JSON: address, delivery method,
 * transportation company and point, price, shipment date and interval. Missing keys keep the
 * defaults, so absent text stays empty, ids and price stay zero, and shipmentDate stays at the
 * epoch.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.orders.info

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import java.util.Date

import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer

/**
 * Keys in the input that this class does not declare are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
        include = JsonTypeInfo.As.WRAPPER_OBJECT,
        use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Shipment")
data class OrderShipmentDTO(
        val zipCode: String = "",
        val address: String = "",
        val deliveryMethodId: Int = 0,
        val deliveryMethod: String = "",
        val transportationPointId: String = "",
        val transportationPointName: String = "",
        val transportationCompanyId: Int = 0,
        val comment: String = "",
        val deliveryPrice: Double = 0.0,
        @JsonDeserialize(using = DateDeserializer::class)
        val shipmentDate: Date = Date(0),
        val transportationCompanyName: String = "",
        val shipmentIntervalDays: Int = 0
)
