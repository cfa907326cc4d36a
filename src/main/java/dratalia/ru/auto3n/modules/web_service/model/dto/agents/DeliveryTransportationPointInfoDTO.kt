/*
 * Holds one delivery transportation point read from JSON: settlement, transport company, address,
 * coordinates, hours, payment options and allowed agencies. Any absent field keeps its empty,
 * false, zero or empty-list default.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.agents

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Unknown properties are skipped, and the object must arrive wrapped under the single key
 * DeliveryTransportationPointInf.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("DeliveryTransportationPointInf")
data class DeliveryTransportationPointInfoDTO(
    val settlementType: String = "",
    val cashPayment: Boolean = false,
    val address: String = "",
    val transportCompanyName: String = "",
    val latitude: Double = 0.0,
    val phones: String = "",
    val settlementId: Int = 0,
    val transportCompanyId: Int = 0,
    val transportCompanyType: String = "",
    val settlementName: String = "",
    val name: String = "",
    val id: Int = 0,
    val worktime: String = "",
    val cardPayment: Boolean = false,
    val longitude: Double = 0.0,
    val agenciesAllowed: List<AgencyDTO> = emptyList()
)
