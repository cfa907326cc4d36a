/*
 * Collects the child groups of the tree node that searchBy("2118") finds, and groups them by the
 * value of their "transmission" property. Children without that property are skipped. Each
 * resulting set is then ordered by name, with spaces removed before comparing.
 */
package dratalia.ru.auto3n.modules.screens.presentation.utils

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.ECatalogsTree
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.screens.presentation.utils.comparators.AlphanumericComparator

object CatalogsUtils {
    fun prepareKitGroupsByTransmission(tree: ECatalogsTree): HashMap<String, HashSet<EGroup>> {
        val result = HashMap<String, HashSet<EGroup>>()
        // If no node is found, an empty map is returned rather than an error.
        val group = tree.searchBy("2118") ?: return result
        if (group.isNotEmpty() && group.groups.isNotEmpty()) {
            for (kitGroup in group.groups) {
                if (!kitGroup.hasPropertyBy("transmission")) continue
                val transmissionProperty = kitGroup.getPropertyBy("transmission")!!
                if (!result.containsKey(transmissionProperty)) {
                    result[transmissionProperty] = HashSet()
                }
                result[transmissionProperty]!!.add(kitGroup)
            }
        }
        val comparator = AlphanumericComparator(true)
        for (key in result.keys) {
            val sorterdPartsList = result[key]!!.sortedWith { obj1, obj2 ->
                comparator.compare(obj1.name.replace(" ", ""), obj2.name.replace(" ", ""))
            }
            // Replacing the value of a key that already exists leaves the key set unchanged, so
            // this loop can safely assign while iterating. LinkedHashSet keeps the sorted order,
            // which a HashSet would lose.
            result[key] = LinkedHashSet(sorterdPartsList)
        }
        return result
    }
}
