/*
 * Enumerates the dropdown kinds with a stable integer id each, and resolves an id back to its
 * constant through a lookup table filled once when the companion loads.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix

import java.util.HashMap

enum class DropMatrix(val id: Int) {
    NONE(0),
    BASKET(1),
    CATALOGS(2),
    VEHICLE_BRAND_SELECTOR(3),
    VEHICLE_MODEL_SELECTOR(4),
    VEHICLE_MODEL_TYPE_SELECTOR(5),
    VEHICLE_MODIFICATION_SELECTOR(6),
    VEHICLE_BIND_MODIFICATION_SELECTOR(7);

    companion object {
        val map: MutableMap<Int, DropMatrix> = HashMap()
        init {
            for (matrix in DropMatrix.values()) {
                map[matrix.id] = matrix
            }
        }
        /**
         * An unknown id, such as 8, falls back to NONE rather than throwing.
         */
        fun byId(id: Int): DropMatrix {
            return map[id] ?: NONE
        }
    }
}
