/*
 * Sealed base of every filters event; each one carries the tag that a bus filters on.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.bus

import dratalia.ru.auto3n.modules.screens.presentation.base.bus.Event

sealed class FiltersEvent(open val tag: String) : Event()
