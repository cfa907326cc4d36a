/*
 * A structured address where each named part except apartment, house and zip code has a Long id
 * beside its text.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.profile

interface ERegistrationInfoAddress {

    val apartment: String
    val area: String
    val areaId: Long
    val country: String
    val countryId: Long
    val house: String
    /**
     * houseId is a String, unlike the other ids, which are Long.
     */
    val houseId: String
    val region: String
    val regionId: Long
    val settlement: String
    val settlementId: Long
    val street: String
    val streetId: Long
    val zipCode: String
}
