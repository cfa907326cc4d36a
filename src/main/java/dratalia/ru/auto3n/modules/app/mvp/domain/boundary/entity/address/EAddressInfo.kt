/*
 * Contract for an address entity: text parts from country down to house, with several street
 * spellings, numeric ids for each administrative level, coordinates, a selected agent id, and an
 * AddressInfo object exposed as old.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.address

import dratalia.ru.auto3n.modules.app.models.data.pojo.AddressInfo
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity

interface EAddressInfo: Entity {
    val zipCode: String
    val country: String
    val region: String
    val settlement: String
    val areaId: Long
    val settlementId: Long
    val streetId: Long
    val houseId: String
    val street: String
    val streetShort: String
    val streetCanonical: String
    val house: String
    val longitude: Double
    val latitude: Double
    val countryCode: String
    val countryId: Long
    val area: String
    val regionId: Long
    val selectedAgentId: Long
    val old: AddressInfo
}
