/*
 * Copies catalog identity data onto a tree of groups by matching externalId against a flat list of
 * identity items. The groups are changed in place and then returned in their original order, so
 * the caller's objects carry the new values too.
 */
package dratalia.ru.auto3n.modules.screens.data.morphers.mergers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.CatalogsMapItemType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EIdentityItem
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mergers.GCSMergers
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Group

internal class GCSMergersImpl : GCSMergers {

    /**
     * For each group, the first item with an equal externalId supplies the group's id and
     * catalogsMapItemType; groups with no match are still returned unchanged.
     */
    override fun merge(groups: List<EGroup>, map: List<EIdentityItem>): List<EGroup> {
        val result = mutableListOf<EGroup>()
        groups.forEach { group ->
            for (item in map) {
                if (group.externalId == item.externalId) {
                    (group as Group).let { g ->
                        g.id = item.id
                        g.catalogsMapItemType = item.catalogsMapItemType
                        // Only the matched top-level group gets the new id; its nested groups
                        // receive just the type.
                        includeToChildCatalogsMapItemType(group.groups, item.catalogsMapItemType)
                    }
                    break
                }
            }
            result += group
        }
        return result
    }

    /**
     * Walks depth-first and sets the type on every descendant at any depth; a cast to Group fails
     * with ClassCastException for any other EGroup implementation.
     */
    private fun includeToChildCatalogsMapItemType(groups: List<EGroup>, type: CatalogsMapItemType) {
        groups.forEach {
            includeToChildCatalogsMapItemType(
                it.groups,
                type
            )
            (it as Group).catalogsMapItemType = type
        }
    }
}
