/*
 * Describes a part by brand name and id, detail id, name, OEM code and a float score.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.parts

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity

interface EDetail : Entity {
    val brand: String
    val brandId: Long

    val detailId: Long

    val name: String

    val oem: String

    val score: Float
}
