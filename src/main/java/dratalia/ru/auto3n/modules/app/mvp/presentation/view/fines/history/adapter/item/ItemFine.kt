/*
 * Wraps an EFine as a history-list row and turns its fields into display text. getStatus merges
 * the extinguish flag and the pay status into one Status, and getStatusName renders that Status as
 * HTML. The other getters format the description, offense date, document name and price as
 * Spanned.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history.adapter.item

import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import java.util.Date
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine
import dratalia.ru.auto3n.modules.app.utils.extensions.asSpaced

class ItemFine(val data: EFine) : Item() {

    override fun what(): What = What.FINE

    enum class Status {
        NONE, PAID, UNPAID, EXTINGUISH, PAID_EXTERNAL
    }

    /**
     * The extinguish check comes first, so an extinguished fine reads EXTINGUISH even if its
     * status is PAID. Pay statuses are compared by identity.
     */
    fun getStatus(): Status {
        return if (data.isExtinguish()) {
            Status.EXTINGUISH
        } else if (data.status === EFine.PayStatus.PAID) {
            Status.PAID
        } else if (data.status === EFine.PayStatus.UNPAID) {
            Status.UNPAID
        } else if (data.status === EFine.PayStatus.PAID_EXTERNAL) {
            Status.PAID_EXTERNAL
        } else {
            Status.NONE
        }
    }

    fun getStatusName(): Spanned {
        val def = when (getStatus()) {
            Status.PAID -> "<font color=\"#77af00\">Оплачен</font>"
            Status.PAID_EXTERNAL -> "<font color=\"#77af00\">Оплачен в другом месте</font>"
            Status.EXTINGUISH -> "<font color=\"#77af00\">Погашен</font>"
            // Unpaid fines show the entity's own formatted status, and NONE renders as empty text.
            Status.UNPAID -> data.formattedStatus()
            else -> ""
        }
        return Html.fromHtml(def)
    }

    val isExtinguish get() = data.isExtinguish()

    fun hasDocuments() = data.hasPaymentDocuments()

    fun hasDescription() = data.hasOffenseName()

    /**
     * An offense date equal to Date(0), the epoch, counts as absent.
     */
    fun hasOffenceDate() = data.offenseDate != Date(0)

    fun getDescription(): Spanned = SpannedString(data.offenceName)

    fun getOffenseDate(): Spanned = SpannedString(data.formattedOffenseDate())

    fun getDocName(): Spanned = Html.fromHtml(data.formattedDocName())

    /**
     * amountToPay wins, and the full amount is shown only when amountToPay is exactly 0.0. For
     * example, amountToPay 0.0 and amount 500.0 show amount.
     */
    fun getPrice(): Spanned = if (data.amountToPay != 0.0) {
        SpannedString("${data.amountToPay.asSpaced()} ₽")
    } else {
        SpannedString("${data.amount.asSpaced()} ₽")
    }
}
