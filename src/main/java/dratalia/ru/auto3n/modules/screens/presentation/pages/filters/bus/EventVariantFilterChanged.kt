package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.bus

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute

/**
 *  Событие отправляется всякий раз когда определенный вариант фильтра поменял свое значение выделен/не выделен
 */
data class EventVariantFilterChanged(
    val attribute: EFilterAttribute,
    override val tag: String
) : FiltersEvent(tag)
