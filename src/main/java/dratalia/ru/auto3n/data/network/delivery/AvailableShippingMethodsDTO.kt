/*
 * Holds the courier and self-pickup lists of transport companies from a shipping-methods response;
 * a missing or null list keeps its empty default.
 */
package dratalia.ru.auto3n.data.network.delivery

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSetter
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.annotation.Nulls

/**
 * Input must wrap these fields in an object keyed AvailableShippingMethods, and unknown keys are
 * ignored.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("AvailableShippingMethods")
@JsonIgnoreProperties(ignoreUnknown = true)
data class AvailableShippingMethodsDTO(
    @JsonSetter(nulls = Nulls.SKIP) val courier: List<TransportCompanyDTO> = emptyList(),
    @JsonSetter(nulls = Nulls.SKIP) val self: List<TransportCompanyDTO> = emptyList(),
)
