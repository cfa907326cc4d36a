/*
 * Row with a title, a subtitle, two image URIs and display flags. The has methods report either a
 * flag or whether a string is non-empty, and title can colour a highlighted substring.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items

import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import java.util.Locale

class ShortContentItem(
    val id: Long,
    val title: String,
    val subTitle: String,
    val holderUri: String,
    val placeholderUri: String,
    val highlight: String = "",
    val useSmallImages: Boolean = false,
    val hasArrow: Boolean = false,
    val hasImage: Boolean = true
) : Item(ItemType.SHORT_CONTENT) {

    fun hasImage() = hasImage

    fun hasArrow() = hasArrow

    fun hasTitle() = title.isNotEmpty()

    fun hasHolder() = holderUri.isNotEmpty()

    fun hasSubTitle() = subTitle.isNotEmpty()

    fun hasPlaceholder() = placeholderUri.isNotEmpty()

    /**
     * When a highlight is given, this finds it in the lowercased title, wraps the same span of the
     * original title in a font tag and parses the result as HTML. For example, title "Oil Filter"
     * with highlight "oil" gives start 0 and end 3, so "Oil" is tagged and keeps its case.
     */
    fun title(): Spanned {
        return if (highlight.isEmpty()) {
            SpannedString(title)
        } else {
            val lowercase = title.lowercase(Locale.ROOT)
            val start = lowercase.indexOf(highlight)
            val end = start + highlight.length
            val fPart = title.substring(0, start)
            val sPart = title.substring(start, end)
            val lPart = title.substring(end)
            val text = fPart + "<font color='#ff6a00'>${sPart}</font>" + lPart
            Html.fromHtml(text, 0)
        }
    }

    fun subTitle(): Spanned = SpannedString(subTitle)
}
