/*
 * Toolbar row data read by ToolbarHolder: a title and subtitle with non-empty checks and
 * SpannedString getters, plus a mutable garageAvailable flag that decides whether the marker is
 * shown.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items

import android.text.SpannedString

class ToolbarItem(
    val title: String,
    val subTitle: String,
    var garageAvailable: Boolean = false
) : Item(ItemType.TOOLBAR) {
    fun hasTitle(): Boolean = title.isNotEmpty()

    fun hasSubTitle(): Boolean = subTitle.isNotEmpty()

    fun title(): SpannedString {
        return SpannedString(title)
    }

    fun subTitle(): SpannedString {
        return SpannedString(subTitle)
    }
}
