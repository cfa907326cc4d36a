/*
 * Sealed catalog event type; Cache holds identity items and looks them up by id.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.bus.catalogs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EIdentityItem
import dratalia.ru.auto3n.modules.screens.data.models.gcs.IdentityItem
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.Event

sealed class CatalogsEvent : Event() {
    data class Cache(val map: List<EIdentityItem> = emptyList()) {
        /**
         * Scans the list in order and returns the first item whose numeric id matches. It never
         * returns null: with no match, or an empty list, it returns IdentityItem.empty().
         */
        fun search(id: Long): EIdentityItem {
            for (item in map) {
                if (item.id == id) {
                    return item
                }
            }
            return IdentityItem.empty()
        }

        /**
         * Does the same scan, but compares externalId instead.
         */
        fun search(id: String): EIdentityItem {
            for (item in map) {
                if (item.externalId == id) {
                    return item
                }
            }
            return IdentityItem.empty()
        }
    }
}
