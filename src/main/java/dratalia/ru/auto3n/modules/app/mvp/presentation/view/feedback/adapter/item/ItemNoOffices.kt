/*
 * Row of the NO_OFFICES kind that builds a message from the city and the phone.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.item

import android.text.Html
import android.text.Spanned

data class ItemNoOffices(
    private val city: String,
    val phone: String
) : Item() {
    override val type: Type get() = Type.NO_OFFICES
    /**
     * Parsed from HTML again on each read, with the phone wrapped in a colored font tag.
     */
    val text: Spanned
        get() = Html.fromHtml("К сожалению, в г. $city у нас нет офисов обслуживания.\nПожалуйста, свяжитесь с менеджером по телефону\n<font color=\"#ff6a00\">$phone</font>")
}
