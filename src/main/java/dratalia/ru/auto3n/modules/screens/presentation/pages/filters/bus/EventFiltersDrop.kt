/*
 * A filters event with only a tag, which picks the bus that delivers it and carries nothing else.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.bus

data class EventFiltersDrop(override val tag: String) : FiltersEvent(tag)
