/*
 * Transportation point model holding location, contacts, payment options, settlement and
 * transport-company data, plus the agencies allowed at the point. transportCompanyId decides
 * companyType, which in turn selects isPhysic and the label in transportCompanyNamePrepared. The
 * company name and the own flag are the only mutable state. Minimum price and ownership are
 * aggregated from the allowed agencies.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.point

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.EAgency
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.ETransportationPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.enums.CompanyType

class TransportationPoint(
    override val id: Long = 0,
    override val name: String = "",
    override val address: String = "",
    override val latitude: Double = 0.0,
    override val longitude: Double = 0.0,
    override val phones: String = "",
    override val workTime: String = "",

    private val cardPayment: Boolean = false,
    private val cashPayment: Boolean = false,

    override val settlementId: Long = 0,
    override val settlementName: String = "",
    override val settlementType: String = "",

    override val transportCompanyId: Long = 0,
    transportCompanyName: String = "",
    override val transportCompanyType: String = "",
    private val agenciesAllowed: List<EAgency> = listOf(),
    private var own: Boolean = false,
    override val isApr: Boolean = false

) : ETransportationPoint {

    // Backing storage for the name, changed through setTransportCompanyName
    private var companyName: String = transportCompanyName

    override val transportCompanyName: String
        get() = companyName

    override val agencies: List<EAgency>
        get() = agenciesAllowed

    /**
     * Fixed id-to-type table; 7, 10, the default 0 and any other id fall to OTHER.
     */
    override val companyType: CompanyType get() {
        return when (transportCompanyId) {
            1L -> CompanyType.POST
            2L -> CompanyType.PICKPOINT
            3L -> CompanyType.CARGO
            4L -> CompanyType.AUTO3N_COURIER
            5L -> CompanyType.AUTO3N_PICK_UP
            6L -> CompanyType.IML
            8L -> CompanyType.AUTO3N_REGION_COURIER_PLUGIN
            9L -> CompanyType.CDEK_PLUGIN
            11L -> CompanyType.SHIPTOR
            12L -> CompanyType.BOX_BERRY
            13L -> CompanyType.LUCH
            else -> CompanyType.OTHER
        }
    }

    /**
     * True only for the three AUTO3N types, matching the shop label in
     * transportCompanyNamePrepared.
     */
    override val isPhysic: Boolean get() {
        return when (companyType) {
            CompanyType.AUTO3N_PICK_UP, CompanyType.AUTO3N_COURIER, CompanyType.AUTO3N_REGION_COURIER_PLUGIN -> true
            else -> false
        }
    }

    /**
     * The default id of 0 makes a point empty, and so do negative ids.
     */
    override fun isEmpty(): Boolean = id <= 0
    override fun isNotEmpty(): Boolean = id > 0

    override fun hasCardPayment(): Boolean = cardPayment
    override fun hasCashPayment(): Boolean = cashPayment
    /**
     * Always an empty string for this model.
     */
    override val undergrounds: String get() = ""

    /**
     * Changes the name read by transportCompanyName and by the non-AUTO3N label.
     */
    override fun setTransportCompanyName(name: String) {
        companyName = name
    }

    /**
     * The three AUTO3N types get a fixed shop label; every other type shows the pickup-point
     * prefix with the current companyName.
     */
    override val transportCompanyNamePrepared: String get() {
        return when (companyType) {
            CompanyType.AUTO3N_PICK_UP, CompanyType.AUTO3N_COURIER, CompanyType.AUTO3N_REGION_COURIER_PLUGIN -> {
                "Магазин AUTO3N"
            }
            else -> {
                "Пункт выдачи $companyName"
            }
        }
    }

    /**
     * Lowest agency priceMin, e.g. agencies at 500 and 300 give 300; with no agencies the loop
     * never runs and Int.MAX_VALUE is returned.
     */
    override val priceMin: Int get() {
        var price = Int.MAX_VALUE
        for (agency in agenciesAllowed) {
            if (agency.priceMin < price)
                price = agency.priceMin
        }
        return price
    }

    /**
     * Reads true only when the own flag is set and at least one allowed agency reports isOwn, so
     * with no agencies it stays false even after being set to true.
     */
    override var isOwn: Boolean
        get() {
            if (own) {
                for (agency in agenciesAllowed) {
                    if (agency.isOwn)
                        return true
                }
            }
            return false
        }
        set(own) {
            this.own = own
        }

}
