/*
 * Text row whose content is either plain or HTML-coloured where the highlight occurs.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items

import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import java.util.Locale

data class TextContentItem(
    val id: Long,
    val text: String,
    val highlight: String = ""
) : Item(ItemType.TEXT_CONTENT) {

    /**
     * The highlight is matched against the lowercased text, so the match ignores case only when
     * the highlight is already lowercase. For example, text "Brake Pads" with highlight "pads"
     * gives start 6 and end 10, tagging "Pads" in its original case.
     */
    fun content(): Spanned {
        return if (highlight.isEmpty()) {
            SpannedString(text)
        } else {
            val lowercase = text.lowercase(Locale.ROOT)
            val start = lowercase.indexOf(highlight)
            val end = start + highlight.length
            val fPart = text.substring(0, start)
            val sPart = text.substring(start, end)
            val lPart = text.substring(end)
            val spannedText = fPart + "<font color='#ff6a00'>${sPart}</font>" + lPart
            Html.fromHtml(spannedText, 0)
        }
    }
}
