/*
 * Text helpers for display. append joins two values with a comma, unless one is empty or they are
 * equal ignoring case. highlight wraps the first occurrence of a search term in a colored font tag
 * and parses the result as HTML. fromHtml parses markup in legacy mode.
 */
package dratalia.ru.auto3n.modules.screens.presentation.utils

import android.text.Html
import android.text.Spanned
import android.text.SpannedString

object StringExtensions {
    fun String.append(value: String): String {
        if (isEmpty()) return value
        if (value.isEmpty()) return this
        if (value.lowercase() == lowercase()) return this
        return "$this, $value"
    }

    fun String.highlight(highlight: String, flag: HighlightFlags = HighlightFlags.START_POSITION): Spanned {
        return highlight(highlight, "#ff6a00", flag)
    }

    fun String.highlight(highlight: String, color: String, flag: HighlightFlags = HighlightFlags.START_POSITION): Spanned {
        if (highlight.isEmpty()) return SpannedString(this)
        // Only the receiver is lowercased, so the term must already be lowercase to match. The
        // indexes found in the lowercase copy are used to cut the original text.
        val find = lowercase()
        val start = find.indexOf(highlight)
        val stop = find.indexOf(highlight) + highlight.length

        // START_POSITION requires the term at index 0, while BODY_POSITION accepts it anywhere and
        // uses its first occurrence.
        val isOk = when (flag) {
            HighlightFlags.START_POSITION -> find.startsWith(highlight)
            HighlightFlags.BODY_POSITION -> find.contains(highlight)
        }

        return if (isOk) {
            val prefix = substring(0, start)
            val highlighted = substring(start, stop)
            val suffix = substring(stop)

            return Html.fromHtml("$prefix<font color='$color'>$highlighted</font>$suffix", 0)
        } else SpannedString(this)

    }

    enum class HighlightFlags {
        BODY_POSITION,
        START_POSITION
    }
}

/**
 * Reads the string as HTML markup (<br>, <b>, <font color>) into styled text.
 */
fun String.fromHtml(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
