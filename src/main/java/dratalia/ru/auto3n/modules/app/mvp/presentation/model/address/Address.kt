/*
 * Adapts an AddressInfoDTO to the EAddressInfo interface and also builds an AddressInfo object
 * from the same data. Each interface property is a getter that reads the DTO on every access,
 * while old is assembled once in the init block. Inside old the components are linked by ids: area
 * and settlement point to their region, region to its country, street to its settlement.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.address

import dratalia.ru.auto3n.modules.app.models.data.pojo.AddressInfo
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.address.EAddressInfo
import dratalia.ru.auto3n.modules.web.model.dto.common.AddressInfoDTO

class Address (
    private val dto: AddressInfoDTO
) : EAddressInfo {

    /**
     * These getters delegate to dto rather than copy it, so they return whatever the DTO holds at
     * the moment of the call.
     */
    override val area: String get() = dto.area
    override val areaId: Long get() = dto.areaId
    override val house: String get() = dto.house
    override val houseId: String get() = dto.houseId
    override val region: String get() = dto.region
    override val regionId: Long get() = dto.regionId
    override val street: String get() = dto.street
    override val streetId: Long get() = dto.streetId
    override val zipCode: String get() = dto.zipCode
    override val country: String get() = dto.country
    override val countryId: Long get() = dto.countryId
    override val latitude: Double get() = dto.latitude
    override val longitude: Double get() = dto.longitude
    override val settlement: String get() = dto.settlement
    override val settlementId: Long get() = dto.settlementId
    override val streetShort: String get() = dto.streetShort
    override val countryCode: String get() = dto.countryCode
    override val selectedAgentId: Long get() = dto.selectedAgentId
    override val streetCanonical: String get() = dto.streetCanonical
    /**
     * Assigned once in init, so unlike the getters above it is a snapshot of the DTO taken at
     * construction.
     */
    override val old: AddressInfo

    init {
        old = AddressInfo().apply {
            // Long ids are narrowed with toInt(), which keeps only the low 32 bits, so an id of
            // 4294967297 becomes 1.
            area = dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Area(
                dto.areaId.toInt(),
                dto.area,
                dto.regionId.toInt()
            )
            region = dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Region(
                dto.regionId.toInt(),
                dto.region,
                dto.countryId.toInt()
            )
            country = dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Country(
                dto.countryId.toInt(),
                dto.country,
                dto.countryCode
            )
            // Besides its own and its parents' ids, the settlement receives copies of the area
            // name, region name and country code.
            settlement = dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement(
                dto.settlementId.toInt(),
                dto.settlement,
                dto.areaId.toInt(),
                dto.regionId.toInt()
            ).apply {
                areaName = dto.area
                regionName = dto.region
                code = dto.countryCode
            }
            // The street refers to its settlement by id and also carries the short and canonical
            // forms of the street name.
            street = dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Street(
                dto.streetId.toInt(),
                dto.street,
                dto.settlementId.toInt()
            ).apply {
                shortName = dto.streetShort
                canonicalName = dto.streetCanonical
            }
            // House is built from the house text and the house id in string form.
            house = dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.House(
                dto.house,
                dto.houseId.toString()
            )
            // The zip code is copied only when it is a plain decimal integer; otherwise the
            // AddressInfo default is kept.
            dto.zipCode.toIntOrNull()?.let { zipCode = it }
        }
    }
}
