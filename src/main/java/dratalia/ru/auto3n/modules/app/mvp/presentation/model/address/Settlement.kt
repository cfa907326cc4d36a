/*
 * Plain settlement value with a default for every field, so Settlement() with no arguments has id
 * 0 and is therefore empty.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.address

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.ESettlement

class Settlement(
    override val id        : Long      = 0L,
    override val name      : String    = "",
    override val areaId    : Long      = 0L,
    override val regionId  : Long      = 0L,
    override val radius    : Int       = 0,
    override val areaName  : String    = "",
    override val regionName: String    = "",
    override val latitude  : Double    = 0.0,
    override val longitude : Double    = 0.0
): ESettlement {

    /**
     * Emptiness depends only on id: any id of 0 or below counts as empty whatever the name holds,
     * and isNotEmpty is the exact negation.
     */
    override fun isEmpty(): Boolean = id <= 0
    override fun isNotEmpty(): Boolean = id > 0
    /**
     * Builds a new two-element array on each access, with latitude at index 0 and longitude at
     * index 1.
     */
    override val coordinates: DoubleArray get() = doubleArrayOf(latitude, longitude)
}
