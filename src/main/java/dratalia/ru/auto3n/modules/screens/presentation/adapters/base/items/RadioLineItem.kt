/*
 * Selectable text item with a caller-given id whose selected flag is switched in place by drop and
 * select.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items

class RadioLineItem(
        id: Int,
        val text: String,
        var selected: Boolean = false
) : BaseItem(id) {

    fun hasText(): Boolean {
        return text.isNotEmpty()
    }

    fun drop() {
        selected = false
    }

    fun select() {
        selected = true
    }
}
