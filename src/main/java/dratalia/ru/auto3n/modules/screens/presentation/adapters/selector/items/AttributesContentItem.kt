/*
 * Holds a list of string triples and an expanded/collapsed flag that starts collapsed.
 * switcherText picks its label from that flag.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items

import android.text.Spanned
import android.text.SpannedString

class AttributesContentItem(
    val id: Long,
    val mainId: String,
    val attributes: List<Triple<String, String, String>>,
    val highlight: String = ""
) : Item(ItemType.ATTRIBUTES_CONTENT) {
    /**
     * Not a constructor parameter, so every new instance starts collapsed.
     */
    private var opened = false

    fun isOpen() = opened

    fun expand() = run { opened = true }

    fun collapse() = run { opened = false }

    fun switcherText(): Spanned = SpannedString(if (!opened) "Показать больше" else "Показать меньше")
}
