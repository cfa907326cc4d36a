/*
 * Implements EShopProfile as an immutable holder of a shop's details, payment and return options,
 * location, contact flags and rating. Every property has a default, so callers can pass only the
 * fields they have, by name, and leave the rest as zero, false, an empty string or an empty list.
 */
package dratalia.ru.auto3n.modules.screens.data.models.shopProfile

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shopProfile.EShopProfile

/**
 * This is a plain class and not a data class, so equals compares identity: two profiles with
 * identical fields are unequal, and there is no copy for changing a single field. No value is
 * checked on construction, so an id of 0 or a score outside any range is accepted as given.
 */
class ShopProfile(
    override val id: Long = 0,
    override val name: String = "",
    override val agentId: Long = 0,
    override val sellerCounteragentId: Long = 0,
    override val transportationPointId: Long = 0,
    override val sellerCounteragentName: String = "",
    override val bodyText: String = "",
    override val cardPayment: Boolean = false,
    override val cashPayment: Boolean = false,
    override val openingAllowed: Boolean = false,
    override val returnAllowed: Boolean = false,
    override val disabled: Boolean = false,
    override val latitude: Double = 0.0,
    override val longitude: Double = 0.0,
    override val locationURL: String = "",
    override val mobileLocationURL: String = "",
    override val previewText: String = "",
    override val previewImageUrl: String = "",
    override val workTime: String = "",
    override val zipCode: String = "",
    override val mediaIds: List<String> = emptyList(),
    override val contactName: String = "",
    override val emailAllowed: Boolean = false,
    override val phoneAllowed: Boolean = false,
    override val score: Double = 0.0,
    override val reviewCount: Int = 0,
    override val addresses: List<String> = emptyList(),
    override val records: List<String> = emptyList()
) : EShopProfile {

    companion object {
        /**
         * Passes every default explicitly, giving the same values as ShopProfile() with no
         * arguments. Each call builds a new instance, and because equality is by identity two
         * empty profiles do not compare equal.
         */
        fun empty(): ShopProfile {
            return ShopProfile(
                id = 0,
                name = "",
                agentId = 0,
                sellerCounteragentId = 0,
                transportationPointId = 0,
                sellerCounteragentName = "",
                bodyText = "",
                cardPayment = false,
                cashPayment = false,
                openingAllowed = false,
                returnAllowed = false,
                disabled = false,
                latitude = 0.0,
                longitude = 0.0,
                locationURL = "",
                mobileLocationURL = "",
                previewText = "",
                previewImageUrl = "",
                workTime = "",
                zipCode = "",
                mediaIds = emptyList(),
                contactName = "",
                emailAllowed = false,
                phoneAllowed = false,
                score = 0.0,
                reviewCount = 0,
                addresses = emptyList(),
                records = emptyList()
            )
        }
    }
}
