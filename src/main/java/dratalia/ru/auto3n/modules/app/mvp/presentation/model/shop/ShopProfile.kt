/*
 * Wraps a ShopProfileDTO as an EShopProfile, replacing every null DTO field with a default such as
 * 0, an empty string, false or an empty list. Contact getters scan the DTO's records and match
 * each one by its parsed type and name. A shop made from only an id, or an id and a name, wraps an
 * empty DTO, and those values win in id and shopName. Delivery variants and the own flag are not
 * in the DTO, so callers push them in through bindDeliveryVariants and setOwn. Photo URLs are
 * built on the first read and then cached, and isSelectedOffice checks the shop against the
 * focused user's office.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.shop

import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EEmail
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EPhone
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopDelivery
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopProfile
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.web.model.dto.shop.ContactRecordDTO
import dratalia.ru.auto3n.modules.web.model.dto.shop.ShopProfileDTO

class ShopProfile(
    private val dto: ShopProfileDTO
) : EShopProfile {

    /**
     * Zero means no override; id and shopName use the dummy values only while this is above 0.
     */
    private var dummyShopId: Long = 0

    private var dummyShopName: String = ""
    /**
     * Filled lazily by photos and never cleared, so after the first non-empty build every later
     * read returns these same URLs.
     */
    private var shopImages = ArrayList<String>()
    private var hasOwn = false
    /**
     * Stays empty until bindDeliveryVariants is called, and every hasDelivery* check and
     * formattedDeliveryPickups read only what was bound last.
     */
    override var deliveryVariants: List<EShopDelivery> = listOf()
        private set

    /**
     * Every DTO-backed getter returns its default here; with a shopId of 0 or less, id falls back
     * to the empty DTO's id and the shop reads as empty.
     */
    constructor(shopId: Long) : this(ShopProfileDTO()) {
        this.dummyShopId = shopId
    }

    constructor(shopId: Long, shopName: String) : this(ShopProfileDTO()) {
        this.dummyShopId = shopId
        this.dummyShopName = shopName
    }

    override fun bindDeliveryVariants(deliveryVariants: List<EShopDelivery>) {
        this.deliveryVariants = deliveryVariants
    }

    override fun setOwn(value: Boolean) {
        hasOwn = value
    }

    override fun hasOwn(): Boolean = hasOwn

    /**
     * Keyed on id alone, so a shop built from a positive dummy id counts as not empty even though
     * its DTO is blank.
     */
    override fun isEmpty(): Boolean = id == 0L

    override fun isNotEmpty(): Boolean = !isEmpty()

    override val isDisabled: Boolean get() = dto.disabled ?: false

    /**
     * A user with a null token (not logged in) is matched by the suggested office, and a logged-in
     * user by the selected office.
     */
    override val isSelectedOffice: Boolean get() {
        val activeUser = UsersManager.getInstance().focusedUser
        val userActualOffice = if (activeUser.userToken == null) activeUser.suggestedServiceOffice
        else activeUser.selectedServiceOffice

        val userActualOfficeId = userActualOffice?.officeId ?: 0L
        val userActualOfficeDeliveryPointId = userActualOffice?.deliveryPoint?.id?.toLong() ?: 0L

        // Both ids must match, for example delivery point 7 and office 3 against
        // transportationPointId 7 and agentId 3. The zero guard means a user with no office or no
        // delivery point never matches.
        return if (userActualOfficeDeliveryPointId != 0L && userActualOfficeDeliveryPointId == dto.transportationPointId &&
            userActualOfficeId == dto.agentId
        ) {
            true
        } else {
            false
        }
    }

    override fun hasReviews(): Boolean = reviewsCount > 0

    override fun hasShopName(): Boolean = shopName.isNotEmpty()

    override fun hasCompanyName(): Boolean = companyName.isNotEmpty()

    /**
     * Accepts any PHONE-type record whatever its name, so a WhatsApp record also counts here,
     * whereas the primary and additional checks also need the name PHONE.
     */
    override fun hasPhone(): Boolean {
        dto.records?.let { records ->
            if (records.isNotEmpty()) {
                for (record: ContactRecordDTO in records) {
                    if (ContactRecordDTO.Type.fromString(record.type ?: "") == ContactRecordDTO.Type.PHONE) {
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun hasPrimaryPhones(): Boolean {
        dto.records?.let { records ->
            if (records.isNotEmpty()) {
                for (record: ContactRecordDTO in records) {
                    if (ContactRecordDTO.Type.fromString(record.type ?: "") == ContactRecordDTO.Type.PHONE
                        && ContactRecordDTO.Name.fromString(record.name ?: "") == ContactRecordDTO.Name.PHONE
                        && record.primary == true
                    ) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * The test is primary != true, so a record whose primary flag is null counts as additional,
     * not primary.
     */
    override fun hasAdditionalPhones(): Boolean {
        dto.records?.let { records ->
            if (records.isNotEmpty()) {
                for (record: ContactRecordDTO in records) {
                    if (ContactRecordDTO.Type.fromString(record.type ?: "") == ContactRecordDTO.Type.PHONE
                        && ContactRecordDTO.Name.fromString(record.name ?: "") == ContactRecordDTO.Name.PHONE
                        && record.primary != true
                    ) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Builds a new list on each read, in record order; each pair holds the formatted number first
     * and the raw value second.
     */
    override val primaryPhones: List<Pair<String, String>> get() {
        val primaryPhones = arrayListOf<Pair<String, String>>()
        dto.records?.let { records ->
            if (records.isNotEmpty()) {
                for (record: ContactRecordDTO in records) {
                    if (ContactRecordDTO.Type.fromString(record.type ?: "") == ContactRecordDTO.Type.PHONE
                        && ContactRecordDTO.Name.fromString(record.name ?: "") == ContactRecordDTO.Name.PHONE
                        && record.primary == true
                    ) {
                        val phone = Phone(record)
                        primaryPhones.add(Pair(phone.formattedValue(), phone.value))
                    }
                }
            }
        }
        return primaryPhones
    }

    /**
     * Uses the same filter as hasAdditionalPhones, so that method is true exactly when this list
     * is non-empty.
     */
    override val additionalPhones: List<Pair<String, String>> get() {
        val additionalPhones = arrayListOf<Pair<String, String>>()
        dto.records?.let { records ->
            if (records.isNotEmpty()) {
                for (record: ContactRecordDTO in records) {
                    if (ContactRecordDTO.Type.fromString(record.type ?: "") == ContactRecordDTO.Type.PHONE
                        && ContactRecordDTO.Name.fromString(record.name ?: "") == ContactRecordDTO.Name.PHONE
                        && record.primary != true
                    ) {
                        val phone = Phone(record)
                        additionalPhones.add(Pair(phone.formattedValue(), phone.value))
                    }
                }
            }
        }
        return additionalPhones
    }

    /**
     * When no record matches, email is a blank Email(), so this check and the phone checks below
     * depend on the empty objects reporting isNotEmpty as false.
     */
    override fun hasEmail(): Boolean = email.isNotEmpty

    override fun hasAddress(): Boolean = address.isNotEmpty()

    override fun hasWhatsApp(): Boolean = whatsApp.isNotEmpty

    override fun hasWorkTime(): Boolean = workTime.isNotEmpty()

    override fun hasPhoneMain(): Boolean = phoneMain.isNotEmpty

    override fun hasPhoneAdditional(): Boolean = phoneAdditional.isNotEmpty

    override fun hasDeliveries(): Boolean = deliveryVariants.isNotEmpty()

    override fun hasAboutShop(): Boolean = aboutShop.isNotEmpty()

    override fun hasDeliveryAuto3N(): Boolean {
        for (delivery: EShopDelivery in deliveryVariants) {
            if (delivery.type == EShopDelivery.Type.AUTO3N) return true
        }
        return false
    }

    override fun hasDeliveryPickups(): Boolean {
        for (delivery: EShopDelivery in deliveryVariants) {
            if (delivery.type == EShopDelivery.Type.PICKUP) return true
        }
        return false
    }

    override fun hasDeliveryCourier(): Boolean {
        for (delivery: EShopDelivery in deliveryVariants) {
            if (delivery.type == EShopDelivery.Type.COURIER) return true
        }
        return false
    }

    override fun hasBonuses(): Boolean = true

    override fun hasPaymentByCard(): Boolean = dto.cardPayment ?: false

    override fun hasPaymentByCash(): Boolean = dto.cashPayment ?: false

    /**
     * Only a present, non-empty mediaIds list counts, and that same list is what photos turns into
     * URLs.
     */
    override fun hasShopPhotos(): Boolean = dto.mediaIds != null && !dto.mediaIds!!.isEmpty()

    override fun hasPaymentVariants(): Boolean = hasPaymentByCard() || hasPaymentByCash()

    /**
     * For example, ShopProfile(42) gives 42, while a DTO-built shop gives dto.id, or 0 when that
     * is null.
     */
    override val id: Long get() = if (dummyShopId > 0L) dummyShopId else dto.id ?: 0L

    override val agentId: Long get() = dto.agentId ?: 0L

    /**
     * A null score reads as 0. maxStars fixes the scale at 5.
     */
    override val rating: Float get() = if (dto.score != null) dto.score!!.toFloat() else 0f

    override val maxStars: Int get() = 5

    /**
     * The override needs both a positive dummy id and a non-empty dummy name, so ShopProfile(42)
     * alone still reads dto.name from its empty DTO, which gives "".
     */
    override val shopName: String get() = if (dummyShopId > 0L && dummyShopName != "") {
        dummyShopName
    } else {
        dto.name ?: ""
    }

    override val reviewsCount: Int get() = dto.reviewCount ?: 0

    override val companyName: String get() = dto.sellerCounteragentName ?: ""

    /**
     * Returns the first record whose type and name both parse as EMAIL; a missing type or name is
     * passed to fromString as an empty string.
     */
    override val email: EEmail get() {
        dto.records?.let { records: List<ContactRecordDTO?> ->
            if (records.isNotEmpty()) {
                for (record: ContactRecordDTO? in records) {
                    if (ContactRecordDTO.Type.fromString(record?.type ?: "") == ContactRecordDTO.Type.EMAIL && ContactRecordDTO.Name.fromString(record?.name ?: "") == ContactRecordDTO.Name.EMAIL) {
                        return Email(record)
                    }
                }
            }
        }
        return Email()
    }

    /**
     * Takes only the first primary phone record, while primaryPhones lists every one of them.
     */
    override val phoneMain: EPhone get() {
        dto.records?.let { records: List<ContactRecordDTO?> ->
            if (records.isNotEmpty()) {
                for (record: ContactRecordDTO? in records) {
                    if (ContactRecordDTO.Type.fromString(record?.type ?: "") == ContactRecordDTO.Type.PHONE
                        && ContactRecordDTO.Name.fromString(record?.name ?: "") == ContactRecordDTO.Name.PHONE && record?.primary == true
                    ) {
                        return Phone(record)
                    }
                }
            }
        }
        return Phone()
    }

    /**
     * Takes the first PHONE record that is not marked primary, a null flag included.
     */
    override val phoneAdditional: EPhone get() {
        dto.records?.let { records: List<ContactRecordDTO?> ->
            if (records.isNotEmpty()) {
                for (record: ContactRecordDTO? in records) {
                    if (ContactRecordDTO.Type.fromString(record?.type ?: "") == ContactRecordDTO.Type.PHONE
                        && ContactRecordDTO.Name.fromString(record?.name ?: "") == ContactRecordDTO.Name.PHONE && record?.primary != true
                    ) {
                        return Phone(record)
                    }
                }
            }
        }
        return Phone()
    }

    override val latitude: Double get() = dto.latitude ?: 0.0

    override val longitude: Double get() = dto.longitude ?: 0.0

    /**
     * Only the first address entry is used, trimmed; a null list, an empty list or a null address
     * gives "".
     */
    override val address: String get() {
        dto.addresses?.let {
            if (it.isNotEmpty()) return it.first().address?.trim() ?: ""
        }
        return ""
    }

    /**
     * Needs the name WHATS_APP together with the type PHONE, so such a record never appears among
     * the primary or additional phones, which need the name PHONE.
     */
    override val whatsApp: EPhone get() {
        dto.records?.let { records: List<ContactRecordDTO?> ->
            if (records.isNotEmpty()) {
                for (record: ContactRecordDTO? in records) {
                    if (ContactRecordDTO.Name.fromString(record?.name ?: "") == ContactRecordDTO.Name.WHATS_APP
                        && ContactRecordDTO.Type.fromString(record?.type ?: "") == ContactRecordDTO.Type.PHONE
                    ) {
                        return Phone(record)
                    }
                }
            }
        }
        return Phone()
    }

    override val workTime: String get() = dto.workTime?.trim() ?: ""

    /**
     * The first read maps each media id to a URL through NetDummy.getImageUrl and stores the
     * result in shopImages. Later reads return that cached list, and with no media ids the list
     * stays empty and the build runs again each time.
     */
    override val photos: List<String> get() {
        if (shopImages.isNotEmpty()) return shopImages
        dto.mediaIds?.let {
            it.forEach { mediaId ->
                shopImages.add(NetDummy.getImageUrl(mediaId))
            }
        }
        return shopImages
    }

    override val aboutShop: String get() = dto.bodyText ?: ""

    override fun formattedShopName(): String = shopName

    override fun formattedCompanyName(): String = companyName

    /**
     * For example, 21 reviews gives "21 отзыв" and 3 gives "3 отзыва".
     */
    override fun formattedReviewsCount(): String {
        val count = reviewsCount
        return "$count ${formattedReviewWord(count)}"
    }

    override fun formattedAddress(): String = address

    override fun formattedPhoneMain(): String = phoneMain.formattedValue()

    override fun formattedPhoneAdditional(): String = phoneAdditional.formattedValue()

    override fun formattedWhatsApp(): String = whatsApp.formattedValue()

    override fun formattedEmail(): String = email.formattedValue()

    override fun formattedWorkTime(): String = workTime

    /**
     * Returns the formatted text of the first bound PICKUP variant, or "" when none is bound.
     */
    override fun formattedDeliveryPickups(): String {
        deliveryVariants.let {
            for (delivery in it) {
                if (delivery.type == EShopDelivery.Type.PICKUP) {
                    return delivery.formattedVariants()
                }
            }
        }
        return ""
    }

    override fun formattedAboutShop(): String = aboutShop

    // Russian plural form of the word "review" for the given count
    private fun formattedReviewWord(count: Int): String {
        // Counts whose last two digits are 11 to 14 keep those two digits, while other counts keep
        // only their last digit. So 12 gives "отзывов", 21 gives 1 and "отзыв", 23 gives 3 and
        // "отзыва", and 25 gives 5 and "отзывов".
        val commentCount: Int = if (count % 100 in 11..14) count % 100 else count % 10
        // Zero and 111 (kept as 11) both land on "отзывов". A negative count leaves a negative
        // remainder that fits neither range, so it falls through to "отзыв".
        return if (commentCount == 0 || commentCount in 5..14) "отзывов"
        else if (commentCount in 2..4) "отзыва"
        else "отзыв"

    }
}
