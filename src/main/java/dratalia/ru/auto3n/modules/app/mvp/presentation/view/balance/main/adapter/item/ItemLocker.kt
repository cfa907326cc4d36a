/*
 * A LOCKER row that holds one fixed message, chosen once in init from the Locker value it was
 * built with; text never changes afterwards.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.item

import android.text.Html
import android.text.Spanned
import android.text.SpannedString

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.BalanceView

class ItemLocker(locker: BalanceView.Locker) : Item() {
    val text: Spanned

    override val type: Type
        get() = Type.LOCKER


    init {
        // Only INVOICE and BOTH have messages and are parsed as HTML in compact mode; any other
        // Locker value yields a plain error string instead of throwing.
        text = when (locker) {
            BalanceView.Locker.INVOICE -> Html.fromHtml("Безналичная оплата производится только по банковскому переводу", Html.FROM_HTML_MODE_COMPACT)
            BalanceView.Locker.BOTH -> Html.fromHtml("На данный момент оплата принимается в магазинах Motorline", Html.FROM_HTML_MODE_COMPACT)
            else -> SpannedString("ОШИБКА")
        }
    }

}
