/*
 * Combines a list of EGroup with a list of EIdentityItem and returns groups; either list may be
 * empty, but neither may be null.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.morphers.mergers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EIdentityItem

interface GCSMergers {

    fun merge(groups: List<EGroup>, map: List<EIdentityItem>): List<EGroup>

}
