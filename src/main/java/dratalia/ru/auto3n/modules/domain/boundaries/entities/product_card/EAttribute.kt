/*
 * Product attribute that carries both a single value with its valueId and a list of parameter
 * values. The name and attributeName fields are kept separately.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EParameter

interface EAttribute : Entity {
    val attributeId: Long
    val name: String
    val listed: Boolean
    val attributeName: String
    val value: String
    val valueId: Long
    val values: List<EParameter>
    /** unique composed id */
    val id: Long
}
