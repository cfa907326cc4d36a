/*
 * Search row with a fixed hint and a mutable query. Each is returned wrapped in a SpannedString.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items

import android.text.SpannedString

data class SearchItem(
    val hint: String,
    var query: String = ""
) : Item(ItemType.SEARCH) {

    fun hint() = SpannedString(hint)

    fun query() = SpannedString(query)
}
