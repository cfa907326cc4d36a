/*
 * A toolbar row that carries one title, with an emptiness check and a Spanned wrapper for display.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.binder.items

import android.text.SpannedString

class ToolbarItem(val title: String) : Item(ItemType.TOOLBAR) {

    fun hasTitle(): Boolean {
        return title.isNotEmpty()
    }

    fun title(): SpannedString {
        return SpannedString(title)
    }

}
