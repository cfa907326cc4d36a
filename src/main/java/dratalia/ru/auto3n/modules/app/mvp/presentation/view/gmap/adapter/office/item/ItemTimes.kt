/*
 * Holds the times text as HTML markup for the TIMES row. getTimes parses it into styled text on
 * each call, and has checks that the text is non-empty.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item

import android.text.Html
import android.text.Spanned

class ItemTimes(private val times: String) : Item() {

    override fun getType(): Type {
        return Type.TIMES
    }

    fun getTimes(): Spanned {
        val text = Html.fromHtml(times)
        return text
    }

    fun has(): Boolean {
        return times.length > 0
    }
}
