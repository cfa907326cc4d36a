/*
 * Header row of the binder list: it keeps a plain title and returns it as unstyled spanned text.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.binder.items

import android.text.SpannedString

class HeaderItem(val title: String) : Item(ItemType.HEADER) {

    fun hasTitle(): Boolean {
        return title.isNotEmpty()
    }

    fun title(): SpannedString {
        return SpannedString(title)
    }

}
