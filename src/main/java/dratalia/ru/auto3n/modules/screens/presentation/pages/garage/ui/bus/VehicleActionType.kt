/*
 * Base for vehicle action kinds: subclasses override getType, and Type maps each constant to an
 * integer code.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.bus

open class VehicleActionType {
    open fun getType(): Type = Type.NONE

    enum class Type(val value: Int) {
        UPDATE_ADD_PHOTO(1),
        UPDATE_DELETE_PHOTO(2),
        UPDATE_SET_MAIN_PHOTO(3),
        NONE(0);

        companion object {
            // Lookup of enum constants by their numeric value
            val map: MutableMap<Int, Type> = HashMap()

            init {
                for (type in Type.values()) {
                    map[type.value] = type
                }
            }

            /**
             * Unknown codes fall back to NONE, e.g. fromInt(7) gives NONE while fromInt(2) gives
             * UPDATE_DELETE_PHOTO.
             */
            fun fromInt(type: Int): Type {
                return map[type] ?: NONE
            }
        }
    }
}
