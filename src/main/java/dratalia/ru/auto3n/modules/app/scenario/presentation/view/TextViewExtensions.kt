/*
 * Shortens TextWatcher use to a single callback that receives the full text after each change.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/**
 * Calls onChanged with the whole text after every edit of the field.
 */
fun TextView.addAfterTextChanged(onChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // A null Editable is turned into an empty string, so the callback never receives null.
            onChanged(s?.toString() ?: "")
        }
    })
}
