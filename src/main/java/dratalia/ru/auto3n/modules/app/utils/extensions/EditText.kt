/*
 * Sets new text with the cursor at its end, dropping focus during the change and restoring it.
 */
package dratalia.ru.auto3n.modules.app.utils.extensions

import android.widget.EditText

fun EditText.changeText(text: String) {
    val isFocused = hasFocus()

    if (isFocused) {
        clearFocus()
    }

    setText(text)
    setSelection(text.length)

    if (isFocused) {
        requestFocus()
    }
}
