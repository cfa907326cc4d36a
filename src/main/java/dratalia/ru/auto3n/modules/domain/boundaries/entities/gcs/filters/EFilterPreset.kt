/*
 * Filter preset Entity with a Long id, a name, a Long count, its attribute values and an active
 * flag.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute

interface EFilterPreset : Entity {

    val count: Long

    val id: Long

    val name: String

    val values: List<EAttribute>

    val isActive: Boolean

    /**
     * Compares this preset's attributes with another preset's; the matching rule belongs to each
     * implementation.
     */
    fun sameAttributes(preset : EFilterPreset) : Boolean
}
