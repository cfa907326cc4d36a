package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EFilterParam : Entity {

    /**
     * Ids are Long here, unlike the Int ids of catalog groups.
     */
    fun getId(): Long

    fun getName(): String
}
