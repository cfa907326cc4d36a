/*
 * Entity pairing a numeric agent id with an agent name.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.agency

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EAgency : Entity {

    val agentId: Long
    val agentName: String

}
