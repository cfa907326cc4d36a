/*
 * Declares the Entity contract for a shop: identity, names, location, photos, phone pairs, rating,
 * contact objects and free-text fields, most paired with a formatted text and a has-check for
 * display decisions. Two parts are mutable through the interface itself: delivery options,
 * supplied after creation through bindDeliveryVariants and read back through deliveryVariants, and
 * an own flag set through setOwn and read through hasOwn.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity

interface EShopProfile: Entity {

    val id: Long
    val agentId: Long
    val shopName: String
    val companyName: String
    val address: String
    val latitude: Double
    val longitude: Double
    val photos: List<String>
    val primaryPhones: List<Pair<String, String>>
    val additionalPhones: List<Pair<String, String>>
    val rating: Float
    val reviewsCount: Int
    val maxStars: Int
    val isSelectedOffice: Boolean
    val isDisabled: Boolean


    val deliveryVariants: List<EShopDelivery>
    /**
     * The interface's only way to supply deliveryVariants, so the delivery has-checks below are
     * declared without a source of their own.
     */
    fun bindDeliveryVariants (deliveryVariants: List<EShopDelivery>)

    val email: EEmail
    val phoneMain: EPhone
    val phoneAdditional: EPhone
    val whatsApp: EPhone
    val aboutShop: String
    val workTime: String

    fun formattedShopName(): String
    fun formattedCompanyName(): String
    fun formattedAddress(): String
    fun formattedDeliveryPickups(): String
    fun formattedEmail(): String
    fun formattedPhoneMain(): String
    fun formattedPhoneAdditional(): String
    fun formattedWhatsApp(): String
    fun formattedAboutShop(): String
    fun formattedWorkTime(): String
    fun formattedReviewsCount(): String

    fun hasShopName(): Boolean
    fun hasCompanyName(): Boolean
    fun hasAddress(): Boolean
    fun hasShopPhotos(): Boolean
    fun hasPrimaryPhones(): Boolean
    fun hasAdditionalPhones(): Boolean
    fun hasReviews(): Boolean
    fun hasOwn(): Boolean
    /**
     * Writes the flag hasOwn reads, and no property exposes it, so this pair is its only access.
     */
    fun setOwn(flag: Boolean)
    fun hasEmail(): Boolean
    fun hasPhone(): Boolean
    fun hasPhoneMain(): Boolean
    fun hasPhoneAdditional(): Boolean
    fun hasWhatsApp(): Boolean
    fun hasAboutShop(): Boolean
    fun hasWorkTime(): Boolean

    fun hasDeliveries(): Boolean
    fun hasDeliveryPickups(): Boolean
    fun hasDeliveryAuto3N(): Boolean
    fun hasDeliveryCourier(): Boolean
    fun hasPaymentVariants(): Boolean
    fun hasPaymentByCard(): Boolean
    fun hasPaymentByCash(): Boolean
    fun hasBonuses(): Boolean
}
