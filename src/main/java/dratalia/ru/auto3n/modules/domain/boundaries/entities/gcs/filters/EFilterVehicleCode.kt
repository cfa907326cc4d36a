/*
 * Entity exposing a single string code through getCode and declaring nothing else.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EFilterVehicleCode : Entity {

    fun getCode(): String
}
