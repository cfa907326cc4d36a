/*
 * Declares the read-only view of a shop profile: the seller and transportation point it belongs
 * to, descriptive and contact text, location, payment and service flags, and its rating.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.shopProfile

interface EShopProfile {
    val agentId: Long
    val sellerCounteragentId: Long
    val sellerCounteragentName: String
    val transportationPointId: Long

    val id: Long
    val name: String
    val mediaIds: List<String>
    val disabled: Boolean
    val contactName: String
    val previewText: String
    val previewImageUrl: String
    val bodyText: String
    val workTime: String
    val addresses: List<String>
    val records: List<String>
    val locationURL: String
    val mobileLocationURL: String
    /**
     * Latitude and longitude are plain doubles with no nullable form, so every profile must supply
     * both.
     */
    val latitude: Double
    val longitude: Double
    val zipCode: String
    val cashPayment: Boolean
    val cardPayment: Boolean
    val openingAllowed: Boolean
    val phoneAllowed: Boolean
    val returnAllowed: Boolean
    val emailAllowed: Boolean

    val score: Double
    val reviewCount: Int

}
