/*
 * Carries one office for the office list: company and office names, price, prepayment flag,
 * optional delivery estimates, an agency used for rating, and a transportation id. getType chooses
 * OFFICE or OFFICE_FROM_REG from isFromReg, and the Spanned getters format these values for
 * display. Delivery days and price stay null unless passed in or set later through
 * setDeliveryParams. deliveryVisibility reads them to choose CAN, NOT or ERROR.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item

import android.text.Html
import android.text.Spanned
import android.text.SpannedString

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.EAgency

class ItemOffice(val isOwn: Boolean,
                 private val companyName: String,
                 private val officeName: String,
                 private val price: Int = 0,
                 private val hasPredoplata: Boolean = false,
                 private var deliveryDateFrom: Int? = null,
                 private var deliveryPriceFrom: Int? = null,
                 private val isFromReg: Boolean,
                 val count: Int,
                 val transportationId: Long,
                 private val agency: EAgency) : Item() {

    override fun getType(): Type {
        return if (!isFromReg) Type.OFFICE else Type.OFFICE_FROM_REG
    }

    val title: Spanned
        get() = SpannedString("$companyName,\n$officeName")

    fun getCompanyName(): Spanned {
        return SpannedString(companyName)
    }

    fun hasRating(): Boolean {
        // A rating appears only when transportationId is 5 and the agency reports a score.
        return transportationId == 5L && agency.hasScore()
    }

    val rating: Double
        get() = agency.score.toDouble()

    fun getPrice(): Spanned {
        return if (price > 0) {
            // %,d groups thousands by the default locale, so 12500 becomes "12,500" or "12 500",
            // followed by the ruble sign entity. A zero or negative price gives empty text.
            val text = String.format("%,d &#8381;", price)
            Html.fromHtml(text)
        } else SpannedString("")
    }

    fun hasPredoplata(): Boolean {
        return hasPredoplata
    }

    val deliveryVisibility: DeliveryVisibility
        get() {
            // Both values must be set. If only one is null, the result is still NOT.
            if (deliveryDateFrom == null || deliveryPriceFrom == null) {
                return DeliveryVisibility.NOT
            }

            // -1 in either value marks a failed delivery calculation
            return if ((deliveryDateFrom == null || deliveryDateFrom != -1) && (deliveryPriceFrom == null || deliveryPriceFrom != -1)) {
                DeliveryVisibility.CAN
            } else DeliveryVisibility.ERROR

        }

    val delivery: Spanned
        get() {
            var text = "<b>Доставка от $deliveryDateFrom д.<br/>"
            text += String.format("Стоимость доставки от %,d &#8381;</b>", deliveryPriceFrom)
            return Html.fromHtml(text)
        }

    fun setDeliveryParams(days: Int, price: Int) {
        this.deliveryDateFrom = days
        this.deliveryPriceFrom = price
    }

    enum class DeliveryVisibility {
        CAN,
        NOT,
        ERROR
    }
}
