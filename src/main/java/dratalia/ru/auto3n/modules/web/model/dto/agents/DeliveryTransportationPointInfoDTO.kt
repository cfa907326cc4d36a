/*
 * Describes one delivery transportation point read from JSON: its location, phones, work time,
 * payment options, settlement, transport company and the agencies allowed there. Every property
 * has a default, so an absent field becomes zero, false, an empty string or an empty list. Because
 * every parameter is defaulted, Kotlin also generates a no-argument constructor.
 */
package dratalia.ru.auto3n.modules.web.model.dto.agents

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.KavichkiChangeStringNullableDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer

/**
 * Jackson expects the object wrapped under its type name, e.g. {"DeliveryTransportationPointInfo":
 * {"id": 5}}, and skips fields not declared here. name, address and transportCompanyName use one
 * custom deserializer; the other text fields use a second.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("DeliveryTransportationPointInfo")
data class DeliveryTransportationPointInfoDTO(
     val id : Long = 0L,
     @JsonDeserialize(using = KavichkiChangeStringNullableDeserializer::class)
     val name : String = "",
     @JsonDeserialize(using = KavichkiChangeStringNullableDeserializer::class)
     val address : String = "",
     val latitude :  Double = 0.0,
     val longitude : Double = 0.0,
     @JsonDeserialize(using = NullAsStringDeserializer::class)
     val phones : String = "",
     @JsonDeserialize(using = NullAsStringDeserializer::class)
     val worktime : String = "",
     val cardPayment : Boolean = false,
     val cashPayment : Boolean = false,
     val settlementId : Long = 0L,
     @JsonDeserialize(using = NullAsStringDeserializer::class)
     val settlementName : String = "",
     @JsonDeserialize(using = NullAsStringDeserializer::class)
     val settlementType : String = "",
     val transportCompanyId : Long = 0L,
     @JsonDeserialize(using = KavichkiChangeStringNullableDeserializer::class)
     val transportCompanyName : String = "",
     @JsonDeserialize(using = NullAsStringDeserializer::class)
     val transportCompanyType : String = "",
     val agenciesAllowed : List<AgencyDTO> = listOf(),
     val isApr : Boolean = false
)
