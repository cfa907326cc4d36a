/*
 * Order list item that formats its creation date, status and total price into display strings,
 * with has-checks reporting which of those values are set.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.orders

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.EStatus
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.Status
import dratalia.ru.auto3n.modules.app.utils.extensions.asSpaced

class Order(
    val id: Long,
    val number: String,
    val comment: String,
    val status: EStatus,
    val isPayable: Boolean,
    val createdAt: Date,
    val sumPrice: Double
) {
    /**
     * Id-only order with blank strings, an empty status, no payment, the current time and zero
     * price.
     */
    constructor(id: Int) : this(id.toLong(), "", "", Status("", ""), false, Date(), 0.0)

    /**
     * The epoch, Date(0), stands for an unknown date.
     */
    fun hasDate(): Boolean = createdAt != Date(0)
    fun hasStatus(): Boolean = status.isNotEmpty()
    /**
     * Zero or negative totals count as missing.
     */
    fun hasPrice(): Boolean = sumPrice > 0

    fun formattedDate(): String {
        val sdf = SimpleDateFormat("d MMM", Locale.getDefault())
        return sdf.format(createdAt)
    }

    /**
     * Two-digit day, month and year with the Russian "from" prefix.
     */
    fun formattedDate2(): String {
        val sdf = SimpleDateFormat("dd.MM.yy", Locale.getDefault())
        return "от " + sdf.format(createdAt)
    }

    fun formattedNumber(): String = number
    fun formattedStatus(): String = status.formattedStatus()

    /**
     * toInt truncates the fraction, so 1234.99 is formatted as 1234, then the ruble sign is
     * appended.
     */
    fun formattedPrice(): String {
        return sumPrice.toInt().asSpaced() + " ₽"
    }
}
