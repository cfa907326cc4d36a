/*
 * Holds one office address as an immutable value, pairing each level's name with a numeric id from
 * country down to house, plus latitude and longitude.
 */
package dratalia.ru.auto3n.domain.entity.office

/**
 * Only area, house, geoPrecision and selectedAgentId are nullable and default to null, so callers
 * may omit them; every other field must be given.
 */
data class AddressInfo(
    val zipCode: String,
    val country: String,
    val countryCode: String,
    val countryId: Long,
    val region: String,
    val regionId: Long,
    val area: String? = null,
    val areaId: Long? = null,
    val settlement: String,
    val settlementId: Long,
    val street: String,
    val streetId: Long,
    val streetCanonical: String,
    val streetShort: String,
    val house: String? = null,
    val houseId: Long? = null,
    val latitude: Double,
    val longitude: Double,
    val geoPrecision: Long? = null,
    val empty: Boolean,
    val selectedAgentId: Long? = null,
)
