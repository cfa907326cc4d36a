/*
 * Pager item pairing tab settings with a fragments adapter; its own id stays zero.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items

import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.FragmentsAdapter

class TabbedPagerItem(val tabs: List<TabSettings>, val adapter: FragmentsAdapter) : BaseItem() {

    data class TabSettings(
            val id: Int,
            val text: String,
            val data: Any = Any(),
            val selected: Boolean = false
    ) {
        fun isNotEmpty(): Boolean {
            return !isEmpty()
        }

        fun isEmpty(): Boolean {
            // Empty when the id is zero or negative or the text is empty, so id 0 with text still
            // counts as empty.
            return id <= 0 || text.isEmpty()
        }
    }
}
