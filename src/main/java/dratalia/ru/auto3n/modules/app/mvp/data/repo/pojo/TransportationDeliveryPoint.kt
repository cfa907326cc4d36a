/*
 * Adapts a transport company's delivery point record to the EDeliveryPoint domain interface. Most
 * values pass straight through from constructor parameters, which default to empty strings, zeros
 * or false. Integer ids are widened to Long, and the company id is mapped to a CompanyType, which
 * in turn chooses the display name. Payment, opening and returning flags are held privately and
 * exposed through the interface's methods and properties.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.EAgency
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.EDeliveryPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.enums.CompanyType

class TransportationDeliveryPoint(
        id: Int = 0,
        transportCompanyId: Int = 0,
        override val transportCompanyName: String = "",
        override val name: String = "",
        override val address: String = "",
        override val latitude: Double = 0.0,
        override val longitude: Double = 0.0,
        private val worktime: String = "",
        override val phones: String = "",
        override val inDoorNavigation: String = "",
        override val outDoorNavigation: String = "",
        private val metroStation: String = "",
        override val directions: String = "",
        override val house: String = "",
        private val cardPayment: Boolean = false,
        private val cashPayment: Boolean = false,
        private val returningAllowed: Boolean = false,
        private val openingAllowed: Boolean = false,
        override val deliveryMethodName: String = "",
        override val settlementId: Int = 0,
        override val settlement: String = "",
        override val streetId: String = "",
        override val street: String = "",
        override val zipCode: String = "",
        override var isOwn: Boolean = false,
        override val isApr: Boolean = false
) : EDeliveryPoint {

    /**
     * The Int constructor argument is widened to Long here, because the initialiser reads the
     * parameter rather than the property.
     */
    override val id: Long = id.toLong()

    override val transportCompanyId: Long = transportCompanyId.toLong()

    override val workTime: String
        get() = worktime

    /**
     * Always empty, whatever was passed in.
     */
    override val undergrounds: String
        get() = ""

    /**
     * Always zero, so this point never reports a minimum price.
     */
    override val priceMin: Int
        get() = 0

    override val companyType: CompanyType
        get() = when (transportCompanyId.toInt()) {
            1 -> CompanyType.POST
            2 -> CompanyType.PICKPOINT
            3 -> CompanyType.CARGO
            4 -> CompanyType.AUTO3N_COURIER
            5 -> CompanyType.AUTO3N_PICK_UP
            6 -> CompanyType.IML
            13 -> CompanyType.LUCH
            8 -> CompanyType.AUTO3N_REGION_COURIER_PLUGIN
            9 -> CompanyType.CDEK_PLUGIN
            11 -> CompanyType.SHIPTOR
            12 -> CompanyType.BOX_BERRY
            else -> CompanyType.OTHER
        }

    /**
     * Follows companyType, so id 4, 5 or 8 gives the shop label. Any other id, for example 9 with
     * a company name of X, gives the pickup-point label followed by X.
     */
    override val transportCompanyNamePrepared: String
        get() = when (companyType) {
            CompanyType.AUTO3N_PICK_UP,
            CompanyType.AUTO3N_COURIER,
            CompanyType.AUTO3N_REGION_COURIER_PLUGIN -> "Магазин AUTO3N"
            else -> "Пункт выдачи $transportCompanyName"
        }

    override fun hasCardPayment(): Boolean {
        return cardPayment
    }

    override fun hasCashPayment(): Boolean {
        return cashPayment
    }

    override val isOpeningAllowed: Boolean get() {
        return openingAllowed
    }

    override val isReturningAllowed: Boolean get() {
        return returningAllowed
    }

    /**
     * Always an empty list, so this point carries no agencies.
     */
    override val agencies: List<EAgency> get() {
        return emptyList()
    }
}
