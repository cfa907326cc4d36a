/*
 * Pairs a code string with its kind and turns it into a labelled display string. Integer kinds are
 * mapped through Type.from. The entity counts as empty whenever the code string is empty, whatever
 * its kind.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

data class VehicleCode(val type: Type = Type.NONE, val code: String = "") : Entity {

    enum class Type(val value: Int) {
        NONE(0),
        VIN(1),
        FRAME(2),
        CHASSIS(3)
        ;

        companion object {

            /**
             * Filled once from values(), keyed by each constant's int; an unknown int such as 7
             * misses here and from returns NONE.
             */
            val map: Map<Int, Type> = HashMap<Int, Type>().apply {
                Type.values().forEach { put(it.value, it) }
            }

            fun from(type: Int): Type {
                return map[type] ?: NONE
            }
        }
    }

    override fun isEmpty(): Boolean {
        return code.isEmpty()
    }

    /**
     * A VIN code "X" gives "VIN: X"; type NONE gives an empty string even when code is set.
     */
    fun formatted(): String {
        return when (type) {
            Type.VIN -> "VIN: $code"
            Type.FRAME -> "FRAME: $code"
            Type.CHASSIS -> "CHASSIS: $code"
            else -> ""
        }
    }

    companion object {
        @JvmStatic
        fun empty() = VehicleCode(Type.NONE, "")
    }
}
