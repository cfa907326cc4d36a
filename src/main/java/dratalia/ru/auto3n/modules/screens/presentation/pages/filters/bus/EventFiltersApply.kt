/*
 * Carries the chosen filter attributes and filter type to the bus whose tag matches.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.bus

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.screens.data.models.filters.FiltersType

/**
 * The promotions product type id is declared in the class body, so equals, hashCode and copy
 * ignore it.
 */
data class EventFiltersApply(
    val attributes: Set<EFilterAttribute>,
    val filtersType: FiltersType,
    override val tag: String
) : FiltersEvent(tag) {

    /**
     *  Id выбранного типа товара, используемый для фильтрации промоакций
     */
    var productTypeSpecialForPromotionsId: Long = 0L
}
