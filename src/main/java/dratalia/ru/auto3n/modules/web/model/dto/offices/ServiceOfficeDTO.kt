/*
 * Describes a service office as read from JSON, with its selection flags, market id, delivery
 * point and company name. Jackson expects the object wrapped under its type name and skips unknown
 * fields. The deliveryPoint and companyName values go through custom deserializers rather than the
 * default binding.
 */
package dratalia.ru.auto3n.modules.web.model.dto.offices

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import dratalia.ru.auto3n.modules.web.model.bind.NullAsEmptyDeliveryPointDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer
import dratalia.ru.auto3n.modules.web.model.dto.common.DeliveryPointDTO

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Input must
 * look like {"ServiceOffice": {...}}, not a bare object.
 */
@JsonIgnoreProperties(ignoreUnknown = true) @JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME) @JsonTypeName("ServiceOffice")
data class ServiceOfficeDTO(
        val id: Int = 0,
        val name: String = "",
        val selected: Boolean = false,
        val suggested: Boolean = false,
        val changeable: Boolean = false,
        val localMarketId: Int = 0,
        @JsonDeserialize(using = NullAsEmptyDeliveryPointDeserializer::class)
        val deliveryPoint: DeliveryPointDTO = DeliveryPointDTO(),
        @JsonDeserialize(using = NullAsStringDeserializer::class)
        val companyName: String = ""
)
