/*
 * An underline span whose drawing turns underlining off, so covered text shows no underline.
 */
package dratalia.ru.auto3n.modules.app.utils.extensions

import android.text.TextPaint
import android.text.style.UnderlineSpan

internal class NoUnderlineSpan : UnderlineSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
