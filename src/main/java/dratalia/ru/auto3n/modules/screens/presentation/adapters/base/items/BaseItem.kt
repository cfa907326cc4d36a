/*
 * Abstract base for adapter items whose id defaults to zero.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items

abstract class BaseItem(
        val id: Int = DEFAULT_ID_VALUE
)

private const val DEFAULT_ID_VALUE = 0
