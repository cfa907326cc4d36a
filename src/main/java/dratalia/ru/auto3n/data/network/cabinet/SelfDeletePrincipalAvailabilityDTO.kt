/*
 * Reports whether a principal may delete itself, alongside flags for active orders and a non-zero
 * balance, and the balance amount.
 */
package dratalia.ru.auto3n.data.network.cabinet

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * JSON sits under a SelfDeletePrincipalAvailability key, and any missing flag reads as false.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("SelfDeletePrincipalAvailability")
data class SelfDeletePrincipalAvailabilityDTO(
    val available: Boolean = false,
    val hasActiveOrders: Boolean = false,
    val hasNonZeroBalance: Boolean = false,
    val balance: Double = 0.0
)
