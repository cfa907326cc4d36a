/*
 * Flat read-only address record: free text plus parsed parts from country down to apartment,
 * matching numeric ids, coordinates, zip code, and main and empty flags.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.common

interface EAddressInfo {

    val areaId: Int
    val latitude: Double
    val longitude: Double
    val address: String
    val comment: String
    val countryCode: String
    val country: String
    val region: String
    val area: String
    val settlement: String
    val streetCanonical: String
    val street: String
    val streetShort: String
    val house: String
    val apartment: String
    val zipCode: Int
    val type: String
    val id: Int
    val regionId: Int
    val countryId: Int
    val streetId: Int
    val settlementId: Int
    val houseId: Int
    val name: String
    val main: Boolean
    val geoPrecision: Int
    val selectedAgentId: String
    val directions: String
    /**
     * A plain property rather than Entity.isEmpty, since this interface does not extend Entity.
     */
    val empty: Boolean

}
