/*
 * Holds fixed heading text for the filter list, always typed as TITLE.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items

/**
 * Заголовок в списке фильтров
 */

class ItemAsTitle(private val text: String): Item() {

    override val type: Type
        get() = Type.TITLE

    fun getTitle(): String = text

}
