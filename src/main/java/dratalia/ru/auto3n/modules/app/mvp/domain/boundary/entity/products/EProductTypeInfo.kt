/*
 * Describes a product type by id and name, lists its attributes as data-layer Attribute objects,
 * and flags whether applicability and VIN applicability are supported.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.products

import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.common.Attribute
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity

interface EProductTypeInfo : Entity {
    val id: Int

    val name: String

    val attributes: List<Attribute>

    val isVinApplicabilitySupported: Boolean

    val isApplicabilitySupported: Boolean
}
