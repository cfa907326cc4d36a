/*
 * Marks a separator entry in the filter list, carrying only its type.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items

public class ItemAsSeparator
    : Item()
{

    override val type: Type
        get() = Type.SEPARATOR


}
