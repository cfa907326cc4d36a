/*
 * List item for a single office, reporting OFFICE_ITEM.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices.item

import android.text.Html
import android.text.Spanned
import android.text.SpannedString

/**
 * It carries point, agency and name data, and exposes price, address and the prepayment flag only
 * through getters.
 */
class ItemOffice(
    val pointId: Long,
    val agencyId: Long,
    val pointName: String,
    val officeName: String,
    val companyName: String,
    private val price: String = "",
    val deliveryDatePrice: String = "",
    private val address: String = "",
    private val hasPredoplata: Boolean = false,
    val isOwn: Boolean = false
) : Item() {

    /**
     * Price is parsed as HTML, while address is only wrapped as plain text; the empty defaults
     * give empty Spanned values.
     */
    fun getPrice(): Spanned = Html.fromHtml(price)

    fun getAddress(): Spanned = SpannedString(address)

    fun hasPredoplata(): Boolean = hasPredoplata

    override val type: Type
        get() = Type.OFFICE_ITEM
}
