package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute

interface EFilterPreset : Entity {

    fun getCount(): Long

    fun getId(): Long

    fun getName(): String

    fun getValues(): List<EAttribute>

    fun isActive(): Boolean

    /**
     * This comparison is declared apart from equals; implementations decide what counts as the
     * same.
     */
    fun sameAttributes(preset : EFilterPreset) : Boolean
}
