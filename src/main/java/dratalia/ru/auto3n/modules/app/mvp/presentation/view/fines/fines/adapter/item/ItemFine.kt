/*
 * Wraps one EFine for the list adapter, together with the document type it was found by, and
 * exposes display-ready Spanned texts and flags that mostly delegate to the fine. The type decides
 * which number is shown. getStatus folds the fine's pay status and extinguished flag into the
 * local Status enum, which getStatusName then turns into coloured HTML.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.adapter.item

import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import java.util.Date
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine

/**
 * Штраф.
 */
class ItemFine (val fine: EFine, val type: EFine.Type) : Item() {

    /**
     * Флаг отображения кружочка для возможности выбрать штраф.
     */
    var isNeedSelection = false

    enum class Status {
        NONE,
        PAID,                       // Уплачено
        UNPAID,                     // Не оплачен
        EXTINGUISH,                 // Погашен
        PAID_EXTERNAL               // Оплачен в другом месте
    }

    override fun what(): What {
        return What.FINE
    }

    fun isGoodPayStatus(): Boolean {
        return fine.isGoodPayStatus()
    }

    fun isPartialPayment(): Boolean {
        return fine.isPartialPayment
    }

    fun hasStatus(): Boolean {
        return fine.hasStatus()
    }

    fun hasDiscount(): Boolean {
        return fine.hasDiscount()
    }

    fun hasDescription(): Boolean {
        return fine.hasOffenseName()
    }

    fun hasOffenseDate(): Boolean {
        // A fine whose offense date equals the epoch (zero milliseconds) is treated as having no
        // date.
        return fine.offenseDate != Date(0)
    }

    fun hasNumber(): Boolean {
        // A number exists only when it matches the type: a receipt number for RECEIPT and a
        // document number for STS, while NONE always yields false.
        return (type == EFine.Type.RECEIPT && fine.hasReceiptNumber()) || (type == EFine.Type.STS && fine.hasDocNumber())
    }

    /**
     * Сумма штрафа.
     */
    fun getAmount(): Spanned {
        return Html.fromHtml(fine.formattedAmount())
    }

    /**
     * Описание (название штрафа).
     */
    fun getDescription(): Spanned {
        return SpannedString(fine.offenceName)
    }

    fun getOffenseDate(): Spanned {
        return SpannedString(fine.formattedOffenseDate())
    }

    fun getAmountToPay(): Spanned {
        return SpannedString(fine.formattedAmountToPay())
    }

    /**
     * Номер в зависимости от типа документа.
     */
    fun getNumber(): Spanned {
        // Parallels hasNumber: STS shows the formatted document name, RECEIPT shows the receipt
        // number, and NONE gives an empty text.
        return when (type) {
            EFine.Type.STS -> {
                SpannedString(fine.formattedDocName())
            }
            EFine.Type.RECEIPT -> {
                SpannedString(fine.formattedReceiptNumber())
            }
            EFine.Type.NONE -> {
                SpannedString("")
            }
        }
    }

    fun isChecked(): Boolean {
        return fine.isSelected
    }

    fun hasDiscountMessage(): Boolean {
        return fine.hasDiscountMessage()
    }

    fun getDiscountMessage(): Spanned {
        return Html.fromHtml(fine.formattedDiscountMessage())
    }

    /**
     * Статус штрафа.
     */
    fun getStatus(): Status {
        // The extinguished check comes first, so an extinguished fine reports EXTINGUISH whatever
        // its pay status; any other pay status falls through to NONE.
        if (fine.isExtinguish()) {
            return Status.EXTINGUISH
        }

        if (fine.status == EFine.PayStatus.PAID) {
            return Status.PAID
        } else if(fine.status == EFine.PayStatus.PAID_EXTERNAL) {
            return Status.PAID_EXTERNAL
        } else if(fine.status == EFine.PayStatus.UNPAID) {
            return Status.UNPAID
        }

        return Status.NONE
    }

    /**
     * Название статуса.
     */
    fun getStatusName(): Spanned {
        var html = ""

        // PAID, PAID_EXTERNAL and EXTINGUISH get fixed green labels, UNPAID uses the fine's own
        // formatted status, and NONE yields an empty text.
        html = when (getStatus()) {
            Status.PAID -> {
                "<font color=\"#77af00\">Оплачен</font>"
            }
            Status.PAID_EXTERNAL -> {
                "<font color=\"#77af00\">Оплачен в другом месте</font>"
            }
            Status.EXTINGUISH -> {
                "<font color=\"#77af00\">Погашен</font>"
            }
            Status.UNPAID -> {
                fine.formattedStatus()
            }
            else -> {
                ""
            }
        }

        // The text is parsed as HTML so that the font colour tags are rendered as styling.
        return Html.fromHtml(html)
    }

    fun setSelected(isSelected: Boolean) {

    }
}
