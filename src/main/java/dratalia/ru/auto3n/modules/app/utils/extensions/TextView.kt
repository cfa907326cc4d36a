package dratalia.ru.auto3n.modules.app.utils.extensions

import android.text.Spannable
import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView

/**
 * Draws the links already in the text (autoLink, Linkify) without underline. The text is changed
 * in place, so it must be called after the text is set; plain text has no links and is left as
 * it is.
 */
fun TextView.removeLinksUnderline() {
    val spannable = text as? Spannable ?: return
    spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach {
        spannable.setSpan(NoUnderlineSpan(), spannable.getSpanStart(it), spannable.getSpanEnd(it), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
