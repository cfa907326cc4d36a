/*
 * Models the row shown while the location is being determined, holding a progress flag and a dot
 * count.
 */
package dratalia.ru.auto3n.presentation.fragments.other.page_locality.models

import dratalia.ru.auto3n.presentation.fragments.other.page_locality.models.ItemLocation.ItemLocationType

data class ItemLocationDefine constructor(
    val isInProgress: Boolean = false,
    val dotsCount: Int = 0
) : ItemLocation {
    override val itemLocationType: ItemLocationType
        get() = ItemLocationType.DEFINE

    /**
     * Every instance shares this fixed id, while content such as "true + 2" changes with both
     * fields.
     */
    override val id = Byte.MIN_VALUE
    override val content = "$isInProgress + $dotsCount"
}
