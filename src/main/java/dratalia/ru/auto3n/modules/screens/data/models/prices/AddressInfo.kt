/*
 * Presents an address DTO as EAddressInfo with non-null values, returning "", 0, 0.0 or false
 * wherever a DTO field is null. A secondary constructor stores location parts in private fields
 * instead. On each read, the getters for country, region, area, settlement, street, house,
 * apartment and address choose between the DTO and those fields. Nothing is cached.
 */
package dratalia.ru.auto3n.modules.screens.data.models.prices

import dratalia.ru.auto3n.modules.domain.boundaries.entities.common.EAddressInfo
import dratalia.ru.auto3n.modules.web_service.model.dto.shop.profile.AddressInfoDTO

/**
 * As a data class, equals, hashCode, copy and toString use only raw. Two instances that differ
 * only in their locally set fields compare equal, and copy() resets those fields to their
 * defaults.
 */
data class AddressInfo(
    private val raw: AddressInfoDTO = AddressInfoDTO()
) : EAddressInfo {

    /**
     * Backing values for the secondary-constructor path. They are assigned only in that
     * constructor and read only by the getters that fall back when raw.isNotEmpty() is false.
     */
    private var countryName: String = ""
    private var settlementIdValue: Int = 0
    private var settlementName: String = ""
    private var regionName: String = ""
    private var areaName: String = ""
    private var streetName: String = ""
    private var apartmentValue: String = ""
    private var houseValue: String = ""
    private var regionIdValue: Int = 0
    private var areaIdValue: Int = 0
    private var addressValue: String = ""

    /**
     * Delegates to the primary constructor with a default-built DTO, then fills the local fields.
     * The getters return these values only while that DTO's isNotEmpty() is false.
     */
    constructor(
        countryName: String,
        settlementId: Int,
        settlementName: String,
        regionName: String,
        regionId: Int,
        areaId: Int,
        areaName: String,
        streetName: String,
        apartment: String,
        house: String,
        address: String
    ) : this() {
        this.countryName = countryName
        this.settlementIdValue = settlementId
        this.settlementName = settlementName
        this.regionName = regionName
        this.areaName = areaName
        this.streetName = streetName
        this.apartmentValue = apartment
        this.houseValue = house
        this.regionIdValue = regionId
        this.areaIdValue = areaId
        this.addressValue = address
    }

    // Location values come from the DTO when it is filled, otherwise from the locally set fields.
    override val area: String get() = if (raw.isNotEmpty()) raw.area ?: "" else areaName
    /**
     * When raw counts as filled, a null DTO field still wins over the local value: a null
     * raw.areaId gives 0 even if areaIdValue is 5.
     */
    override val areaId: Int get() = if (raw.isNotEmpty()) raw.areaId ?: 0 else this.areaIdValue
    override val country: String get() = if (raw.isNotEmpty()) raw.country ?: "" else this.countryName
    /**
     * This field and the other getters without a branch have no local fallback. On the
     * secondary-constructor path they give the DTO's values or the defaults.
     */
    override val countryCode: String get() = raw.countryCode ?: ""
    override val countryId: Int get() = raw.countryId ?: 0
    override val zipCode: Int get() = raw.zipCode ?: 0
    override val address: String get() = if (raw.isNotEmpty()) raw.address ?: "" else this.addressValue
    override val main: Boolean get() = raw.main ?: false
    override val type: String get() = raw.type ?: ""
    override val house: String get() = if (raw.isNotEmpty()) raw.house ?: "" else this.houseValue
    override val houseId: Int get() = raw.houseId ?: 0
    override val settlement: String get() = if (raw.isNotEmpty()) raw.settlement ?: "" else this.settlementName
    override val settlementId: Int get() = if (raw.isNotEmpty()) raw.settlementId ?: 0 else this.settlementIdValue
    override val directions: String get() = raw.directions ?: ""
    override val street: String get() = if (raw.isNotEmpty()) raw.street ?: "" else this.streetName
    override val streetId: Int get() = raw.streetId ?: 0
    override val streetCanonical: String get() = raw.streetCanonical ?: ""
    override val streetShort: String get() = raw.streetShort ?: ""
    override val name: String get() = raw.name ?: ""
    override val comment: String get() = raw.comment ?: ""
    override val id: Int get() = raw.id ?: 0
    override val region: String get() = if (raw.isNotEmpty()) raw.region ?: "" else this.regionName
    override val regionId: Int get() = if (raw.isNotEmpty()) raw.regionId ?: 0 else this.regionIdValue
    override val apartment: String get() = if (raw.isNotEmpty()) raw.apartment ?: "" else this.apartmentValue
    /**
     * Reflects only the DTO's own empty flag, which is separate from the isNotEmpty() check used
     * by the branching getters.
     */
    override val empty: Boolean get() = raw.empty ?: false
    override val selectedAgentId: String get() = raw.selectedAgentId ?: ""
    override val latitude: Double get() = raw.latitude ?: 0.0
    override val longitude: Double get() = raw.longitude ?: 0.0
    override val geoPrecision: Int get() = raw.geoPrecision ?: 0

}
