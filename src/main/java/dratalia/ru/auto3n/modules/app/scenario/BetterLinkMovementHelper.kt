package dratalia.ru.auto3n.modules.app.scenario

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.MotionEvent
import android.widget.TextView

/**
 * Movement method for texts with links: a tap on a link goes to the link click listener first.
 * When the listener returns true the tap is handled; otherwise (or with no listener) the link
 * opens as usual.
 */
class BetterLinkMovementHelper : LinkMovementMethod() {

    private var onLinkClickListener: ((TextView, String) -> Boolean)? = null

    fun setOnLinkClickListener(listener: (textView: TextView, url: String) -> Boolean): BetterLinkMovementHelper {
        onLinkClickListener = listener
        return this
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val span = findClickableSpan(widget, buffer, event)
            if (span is URLSpan && onLinkClickListener?.invoke(widget, span.url) == true) {
                Selection.removeSelection(buffer)
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    private fun findClickableSpan(widget: TextView, buffer: Spannable, event: MotionEvent): ClickableSpan? {
        val layout = widget.layout ?: return null
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val line = layout.getLineForVertical(y)
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        return buffer.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
    }

    companion object {

        @JvmStatic
        fun newInstance(): BetterLinkMovementHelper = BetterLinkMovementHelper()

        /**
         * Turns the text's matches of linkifyMask (a Linkify mask) into links and returns the
         * text view's movement method, setting a new one when it has none of this kind.
         */
        @JvmStatic
        fun linkify(linkifyMask: Int, textView: TextView): BetterLinkMovementHelper {
            Linkify.addLinks(textView, linkifyMask)
            return textView.movementMethod as? BetterLinkMovementHelper
                ?: newInstance().also { textView.movementMethod = it }
        }
    }
}
