package dratalia.ru.auto3n.data.network.evaluation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/** Декодируется из объекта-обёртки с ключом AddressInfo. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("AddressInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
data class AddressInfoDTO(
    val zipCode: String? = null,
    val country: String? = null,
    val countryCode: String? = null,
    val countryId: Long? = null,
    val region: String? = null,
    val regionId: Long? = null,
    val area: String? = null,
    val areaId: Long? = null,
    val settlement: String? = null,
    val settlementId: Long? = null,
    val street: String? = null,
    val streetId: Long? = null,
    val streetCanonical: String? = null,
    val streetShort: String? = null,
    val house: String? = null,
    val houseId: Long? = null,
    val latitude: Double,
    val longitude: Double,
    val geoPrecision: Long? = null,
    val empty: Boolean,
    val selectedAgentId: Long? = null,
)
