/*
 * Identifies a part by OEM number, name, id, brand and brand id, defaulting to empty strings and
 * zero.
 */
package dratalia.ru.auto3n.modules.screens.data.models.garage

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EDetailOld

data class DetailOld(
    override val oem: String = "",
    override val name: String = "",
    override val detailId: Long = 0,
    override val brand: String = "",
    override val brandId: Long = 0,
) : EDetailOld {

    /**
     * Empty only if every string is empty and both ids are zero, so the default instance is empty.
     */
    override fun isEmpty(): Boolean =
        oem.isEmpty() && name.isEmpty() && brand.isEmpty() &&
                detailId == 0L && brandId == 0L
}
