/*
 * Agency with an id and a name, which counts as empty whenever its id is zero or below.
 */
package dratalia.ru.auto3n.modules.screens.data.models.offices

import dratalia.ru.auto3n.modules.domain.boundaries.entities.agency.EAgency

class ServiceAgency(
    override val agentId: Long,
    override val agentName: String
) : EAgency {

    override fun isEmpty(): Boolean = agentId <= 0

}
