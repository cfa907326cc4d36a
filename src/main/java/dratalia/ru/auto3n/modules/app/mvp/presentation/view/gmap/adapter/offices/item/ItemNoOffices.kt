/*
 * List item for a city that has no offices: it keeps the city, phone and registration flag, and
 * returns an HTML message with the city in bold plus the phone as plain Spanned text.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices.item

import android.text.Html
import android.text.Spanned
import android.text.SpannedString

class ItemNoOffices(private val city: String, private val phone: String, val isRegistration: Boolean) :
    Item() {
    fun getCity(): Spanned = Html.fromHtml(
        "К сожалению, в <b>г. $city</b> у нас нет офисов обслуживания, выберите на карте ближайший офис или свяжитесь с менеджером по телефону"
    )

    fun getPhone(): Spanned = SpannedString(phone)

    override val type: Type
        get() = Type.NO_OFFICES_ITEM

}
