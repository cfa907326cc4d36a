/*
 * Header row with a title and subtitle. The has checks report non-empty text, and the getters wrap
 * each string in a SpannedString.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items

import android.text.SpannedString

data class HeaderItem(
    val title: String,
    val subTitle: String
) : Item(ItemType.HEADER) {
    fun hasTitle() = title.length > 0

    fun hasSubTitle(): Boolean = subTitle.length > 0

    fun title() = SpannedString(title)

    fun subTitle(): SpannedString {
        return SpannedString(subTitle)
    }
}
