/*
 * Single-text item with a caller-given id; hasText reports non-empty text.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items

class OneLineItem(
        id: Int,
        val text: String
) : BaseItem(id) {

    fun hasText(): Boolean {
        return text.isNotEmpty()
    }
}
