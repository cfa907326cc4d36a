/*
 * A clickable text span that opens the document web view with a fixed title when tapped, drawn in
 * link colour but with no underline.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import dratalia.ru.auto3n.presentation.fragments.other.document_web_view.DocumentWebViewFragment

class EvaluationFragmentClickableSpan : ClickableSpan() {
    override fun onClick(textView: View) {
        DocumentWebViewFragment.start("Правила возврата")
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // This must come after super, because super turns underlining on.
        ds.isUnderlineText = false
    }
}
