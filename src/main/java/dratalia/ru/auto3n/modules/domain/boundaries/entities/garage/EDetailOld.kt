/*
 * Identifies a part by name, OEM string, brand name and numeric brand and detail ids, and is what
 * EApplicability points to.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.garage

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EDetailOld: Entity {
    val name: String
    val oem: String
    val brand: String
    val brandId: Long
    val detailId: Long
}
