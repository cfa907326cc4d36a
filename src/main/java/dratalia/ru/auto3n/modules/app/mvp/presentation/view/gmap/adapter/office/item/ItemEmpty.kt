/*
 * Builds the EMPTY row for a city with no offices. text puts the city name in bold inside a fixed
 * Russian message, and getPhone returns the phone unstyled.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item

import android.text.Html
import android.text.Spanned
import android.text.SpannedString

class ItemEmpty(private val city: String,
                private val phone: String) : Item() {

    override fun getType(): Type {
        return Type.EMPTY
    }

    /**
     * The text is rebuilt on every read, and Html.fromHtml turns the <b> tags into bold spans.
     */
    val text: Spanned
        get() {
            val text = "К сожалению, в г. <b>$city</b> у нас нет офисов обслуживания, " +
                    "выберите на карте ближайший офис или свяжитесь с менеджером по телефону"
            return Html.fromHtml(text)
        }

    fun getPhone(): Spanned {
        return SpannedString(phone)
    }
}
