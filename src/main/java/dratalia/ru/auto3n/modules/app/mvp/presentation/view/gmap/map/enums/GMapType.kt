/*
 * Gives each map mode an integer code and, in the companion's init, fills a code-to-entry map that
 * fromInt reads to turn a code back into its mode.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.map.enums

enum class GMapType(value: Int) {

    OFFICES(1),
    REGISTRATION(2),
    PICK_UP_POINTS(3),
    SERVICE_OFFICE(4),
    /**
     * Codes do not follow declaration order, so an entry's ordinal is not its code.
     */
    DELIVERY_POINTS(8),
    OFFICE_SELECTION(5),
    OFFICES_V2(6),
    OFFICES_V3(7);

    val value: Int
        get() = mapValue

    private val mapValue: Int

    init {
        mapValue = value
    }

    companion object {
        val map: MutableMap<Int, GMapType> = HashMap<Int, GMapType>()

        init {

            for (value in values()) {
                map[value.mapValue] = value
            }
        }

        /**
         * Throws NullPointerException for a code with no entry, such as 0 or 9.
         */
        fun fromInt(type: Int): GMapType {
            return map[type]!!
        }

    }

}
