package dratalia.ru.auto3n.data.network.office

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.KavichkiChangeStringNullableDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer

/**
 * One pickup point, wrapped as {"DeliveryTransportationPointInfo": {...}}, with the agencies that
 * serve it. Unknown fields are skipped and absent ones keep their defaults.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("DeliveryTransportationPointInfo")
data class DeliveryTransportationPointInfoDTO(
    val id: Long = 0L,
    @JsonDeserialize(using = KavichkiChangeStringNullableDeserializer::class)
    val name: String = "",
    @JsonDeserialize(using = KavichkiChangeStringNullableDeserializer::class)
    val address: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val phones: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val worktime: String = "",
    val cardPayment: Boolean = false,
    val cashPayment: Boolean = false,
    val settlementId: Long = 0L,
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val settlementName: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val settlementType: String = "",
    val transportCompanyId: Long = 0L,
    @JsonDeserialize(using = KavichkiChangeStringNullableDeserializer::class)
    val transportCompanyName: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val transportCompanyType: String = "",
    val agenciesAllowed: List<DeliveryAgencyAllowedInfoDTO> = emptyList(),
    val isApr: Boolean = false
)
