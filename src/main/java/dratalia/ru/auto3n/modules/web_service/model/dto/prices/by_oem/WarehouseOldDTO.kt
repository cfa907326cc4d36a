/*
 * Maps a warehouse to its name, id and delivery point. The JSON arrives wrapped as {"Warehouse":
 * {...}}.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.offices.list.response.DeliveryPointDTO

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
/**
 * Missing fields keep the defaults: an empty name, id 0 and a default DeliveryPointDTO. An
 * explicit JSON null still yields null.
 */
@JsonTypeName("Warehouse")
data class WarehouseOldDTO(
    val name: String? = "",
    val id: Int? = 0,
    val deliveryPoint: DeliveryPointDTO? = DeliveryPointDTO()
)
