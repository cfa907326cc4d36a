/*
 * A feedback-page row of type SERVICE_OFFICE that describes a service office by its point, agent,
 * names and optional price, delivery, address and prepayment data. Price and address are kept as
 * raw strings and converted to Spanned text on each read. The JvmName gives Java callers
 * hasPredoplata() instead of getHasPredoplata().
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.other_page_feedback

import android.text.Html
import android.text.Spanned
import android.text.SpannedString

class ItemOffice(
        /**
         * Id филиала
         * */
        val pointId: Long,
        /**
         * Id агента
         * */
        val agencyId: Long,
        /**
         * Название филиала
         * */
        val pointName: String,
        /**
         * Название оффиса
         * */
        val officeName: String,
        /**
         * Название компании
         * */
        val companyName: String,
        private val priceHtml: String = "",
        val deliveryDatePrice: String = "",
        private val addressText: String = "",
        @get:JvmName("hasPredoplata")
        val hasPredoplata: Boolean = false,
        val isOwn: Boolean = false
) : OtherPageFeedbackItem {

    override fun getOtherPageFeedbackItemType(): OtherPageFeedbackItem.OtherPageFeedbackItemType = OtherPageFeedbackItem.OtherPageFeedbackItemType.SERVICE_OFFICE

    /**
     * Parses priceHtml anew on every access, so its markup becomes text styling and no result is
     * cached.
     */
    val price: Spanned get() = Html.fromHtml(priceHtml)
    /**
     * Wraps the address as-is, without interpreting any markup.
     */
    val address: Spanned get() = SpannedString(addressText)

    enum class DeliveryVisibility { CAN, NOT, ERROR }
}
